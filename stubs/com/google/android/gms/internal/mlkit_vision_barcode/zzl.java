// Stand-in for the barcode scanning library's contact record, read through fields (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzl {

    public final zzp zza;
    public final String zzb;
    public final String zzc;
    public final zzq[] zzd;
    public final zzn[] zze;
    public final String[] zzf;
    public final zzi[] zzg;

    public zzl(zzp zza, String zzb, String zzc, zzq[] zzd, zzn[] zze, String[] zzf, zzi[] zzg) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
    }
}
