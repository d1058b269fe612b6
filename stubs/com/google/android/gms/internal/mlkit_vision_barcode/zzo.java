// Stand-in for the barcode scanning library's geo point record, read through fields (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzo {

    public final double zza;
    public final double zzb;

    public zzo(double zza, double zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }
}
