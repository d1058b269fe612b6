// Stand-in for the barcode scanning library's phone record, read through fields (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzq {

    public final int zza;
    public final String zzb;

    public zzq(int zza, String zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }
}
