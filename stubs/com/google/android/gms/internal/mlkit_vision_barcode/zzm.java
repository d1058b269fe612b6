// Stand-in for the barcode scanning library's driver licence record, read through fields (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzm {

    public final String zza;
    public final String zzb;
    public final String zzc;
    public final String zzd;
    public final String zze;
    public final String zzf;
    public final String zzg;
    public final String zzh;
    public final String zzi;
    public final String zzj;
    public final String zzk;
    public final String zzl;
    public final String zzm;
    public final String zzn;

    public zzm(String zza, String zzb, String zzc, String zzd, String zze, String zzf, String zzg, String zzh, String zzi, String zzj, String zzk, String zzl, String zzm, String zzn) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
        this.zzh = zzh;
        this.zzi = zzi;
        this.zzj = zzj;
        this.zzk = zzk;
        this.zzl = zzl;
        this.zzm = zzm;
        this.zzn = zzn;
    }
}
