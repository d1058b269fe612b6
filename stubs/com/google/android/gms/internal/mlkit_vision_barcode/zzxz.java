// Stand-in for the barcode scanning library's SMS record, read through getters (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxz {

    private final String zza;
    private final String zzb;

    public zzxz(String zza, String zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }

    public String zza() {
        return zza;
    }

    public String zzb() {
        return zzb;
    }
}
