// Stand-in for the barcode scanning library's Wi-Fi record, read through fields (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzt {

    public final String zza;
    public final String zzb;
    public final int zzc;

    public zzt(String zza, String zzb, int zzc) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
    }
}
