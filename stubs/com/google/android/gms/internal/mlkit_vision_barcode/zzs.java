// Stand-in for the barcode scanning library's SMS record, read through fields (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzs {

    public final String zza;
    public final String zzb;

    public zzs(String zza, String zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }
}
