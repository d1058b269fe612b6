// Stand-in for the barcode scanning library's e-mail record, read through fields (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzn {

    public final int zza;
    public final String zzb;
    public final String zzc;
    public final String zzd;

    public zzn(int zza, String zzb, String zzc, String zzd) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
    }
}
