// Stand-in for the barcode scanning library's barcode record, read through fields (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.graphics.Point;

public final class zzu {

    public final int zza;
    public final Point[] zze;
    public final zzn zzf;
    public final zzq zzg;
    public final zzr zzh;
    public final zzt zzi;
    public final zzs zzj;
    public final zzo zzk;
    public final zzk zzl;
    public final zzl zzm;
    public final zzm zzn;

    public zzu(int zza, Point[] zze, zzn zzf, zzq zzg, zzr zzh, zzt zzi, zzs zzj, zzo zzk, zzk zzl, zzl zzm, zzm zzn) {
        this.zza = zza;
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
