// Stand-in for the barcode scanning library's Wi-Fi record, read through getters (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzya {

    private final int zza;
    private final String zzb;
    private final String zzc;

    public zzya(int zza, String zzb, String zzc) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
    }

    public int zza() {
        return zza;
    }

    public String zzb() {
        return zzb;
    }

    public String zzc() {
        return zzc;
    }
}
