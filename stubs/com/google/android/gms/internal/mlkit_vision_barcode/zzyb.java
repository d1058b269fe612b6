// Stand-in for the barcode scanning library's barcode record, read through getters (the library is not served here).
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.graphics.Point;

public final class zzyb {

    private final int zza;
    private final zzxr zzc;
    private final zzxs zzd;
    private final zzxt zze;
    private final zzxu zzf;
    private final zzxv zzg;
    private final zzxx zzh;
    private final zzxy zzi;
    private final zzxz zzj;
    private final zzya zzk;
    private final Point[] zzo;

    public zzyb(int zza, zzxr zzc, zzxs zzd, zzxt zze, zzxu zzf, zzxv zzg, zzxx zzh, zzxy zzi, zzxz zzj, zzya zzk, Point[] zzo) {
        this.zza = zza;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
        this.zzh = zzh;
        this.zzi = zzi;
        this.zzj = zzj;
        this.zzk = zzk;
        this.zzo = zzo;
    }

    public int zza() {
        return zza;
    }

    public zzxr zzc() {
        return zzc;
    }

    public zzxs zzd() {
        return zzd;
    }

    public zzxt zze() {
        return zze;
    }

    public zzxu zzf() {
        return zzf;
    }

    public zzxv zzg() {
        return zzg;
    }

    public zzxx zzh() {
        return zzh;
    }

    public zzxy zzi() {
        return zzi;
    }

    public zzxz zzj() {
        return zzj;
    }

    public zzya zzk() {
        return zzk;
    }

    public Point[] zzo() {
        return zzo;
    }
}
