// Stand-in for the barcode scanning library's URL bookmark record, read through fields (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzr {

    public final String zza;
    public final String zzb;

    public zzr(String zza, String zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }
}
