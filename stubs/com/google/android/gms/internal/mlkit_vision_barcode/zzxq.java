// Stand-in for the barcode scanning library's date record, read through getters (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxq {

    private final String zza;

    public zzxq(String zza) {
        this.zza = zza;
    }

    public String zza() {
        return zza;
    }
}
