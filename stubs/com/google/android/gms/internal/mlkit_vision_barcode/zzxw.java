// Stand-in for the barcode scanning library's person name record, read through getters (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxw {

    private final String zza;
    private final String zzb;
    private final String zzc;
    private final String zzd;
    private final String zze;
    private final String zzf;
    private final String zzg;

    public zzxw(String zza, String zzb, String zzc, String zzd, String zze, String zzf, String zzg) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
    }

    public String zza() {
        return zza;
    }

    public String zzb() {
        return zzb;
    }

    public String zzc() {
        return zzc;
    }

    public String zzd() {
        return zzd;
    }

    public String zze() {
        return zze;
    }

    public String zzf() {
        return zzf;
    }

    public String zzg() {
        return zzg;
    }
}
