// Stand-in for the barcode scanning library's contact record, read through getters (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxs {

    private final zzxw zza;
    private final String zzb;
    private final String zzc;
    private final zzxp[] zzd;
    private final zzxu[] zze;
    private final zzxx[] zzf;
    private final String[] zzg;

    public zzxs(zzxw zza, String zzb, String zzc, zzxp[] zzd, zzxu[] zze, zzxx[] zzf, String[] zzg) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
    }

    public zzxw zza() {
        return zza;
    }

    public String zzb() {
        return zzb;
    }

    public String zzc() {
        return zzc;
    }

    public zzxp[] zzd() {
        return zzd;
    }

    public zzxu[] zze() {
        return zze;
    }

    public zzxx[] zzf() {
        return zzf;
    }

    public String[] zzg() {
        return zzg;
    }
}
