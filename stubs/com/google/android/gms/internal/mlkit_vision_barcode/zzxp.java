// Stand-in for the barcode scanning library's address record, read through getters (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxp {

    private final int zza;
    private final String[] zzb;

    public zzxp(int zza, String[] zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }

    public int zza() {
        return zza;
    }

    public String[] zzb() {
        return zzb;
    }
}
