// Stand-in for the barcode scanning library's calendar event record, read through fields (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzk {

    public final String zza;
    public final String zzb;
    public final String zzc;
    public final String zzd;
    public final String zze;
    public final zzj zzf;
    public final zzj zzg;

    public zzk(String zza, String zzb, String zzc, String zzd, String zze, zzj zzf, zzj zzg) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
    }
}
