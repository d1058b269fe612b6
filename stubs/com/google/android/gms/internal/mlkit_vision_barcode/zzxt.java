// Stand-in for the barcode scanning library's driver licence record, read through getters (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzxt {

    private final String zza;
    private final String zzb;
    private final String zzc;
    private final String zzd;
    private final String zze;
    private final String zzf;
    private final String zzg;
    private final String zzh;
    private final String zzi;
    private final String zzj;
    private final String zzk;
    private final String zzl;
    private final String zzm;
    private final String zzn;

    public zzxt(String zza, String zzb, String zzc, String zzd, String zze, String zzf, String zzg, String zzh, String zzi, String zzj, String zzk, String zzl, String zzm, String zzn) {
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

    public String zza() {
        return zza;
    }

    public String zzb() {
        return zzb;
    }

    public String zzc() {
        return zzc;
    }

    public String zzd() {
        return zzd;
    }

    public String zze() {
        return zze;
    }

    public String zzf() {
        return zzf;
    }

    public String zzg() {
        return zzg;
    }

    public String zzh() {
        return zzh;
    }

    public String zzi() {
        return zzi;
    }

    public String zzj() {
        return zzj;
    }

    public String zzk() {
        return zzk;
    }

    public String zzl() {
        return zzl;
    }

    public String zzm() {
        return zzm;
    }

    public String zzn() {
        return zzn;
    }
}
