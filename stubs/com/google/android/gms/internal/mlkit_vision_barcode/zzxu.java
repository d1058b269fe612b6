// Stand-in for the barcode scanning library's e-mail record, read through getters (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxu {

    private final int zza;
    private final String zzb;
    private final String zzc;
    private final String zzd;

    public zzxu(int zza, String zzb, String zzc, String zzd) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
    }

    public int zza() {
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
}
