// Stand-in for the barcode scanning library's geo point record, read through getters (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxv {

    private final double zza;
    private final double zzb;

    public zzxv(double zza, double zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }

    public double zza() {
        return zza;
    }

    public double zzb() {
        return zzb;
    }
}
