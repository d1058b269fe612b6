// Stand-in for the barcode scanning library's date record, read through fields (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzj {

    public final String zzh;

    public zzj(String zzh) {
        this.zzh = zzh;
    }
}
