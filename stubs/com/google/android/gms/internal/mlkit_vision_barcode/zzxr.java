// Stand-in for the barcode scanning library's calendar event record, read through getters (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxr {

    private final zzxq zza;
    private final zzxq zzb;
    private final String zzc;
    private final String zzd;
    private final String zze;
    private final String zzf;
    private final String zzg;

    public zzxr(zzxq zza, zzxq zzb, String zzc, String zzd, String zze, String zzf, String zzg) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
    }

    public zzxq zza() {
        return zza;
    }

    public zzxq zzb() {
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
