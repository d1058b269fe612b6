// Stand-in for the barcode scanning library's address record, read through fields (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzi {

    public final int zza;
    public final String[] zzb;

    public zzi(int zza, String[] zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }
}
