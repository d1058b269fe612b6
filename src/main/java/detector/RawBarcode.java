package detector;

import api.BarcodeSource;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxq;
import model.DateValue;

/** A detected barcode: format 0 carries a zzyb payload, any other format a zzu payload. */
public final class RawBarcode implements BarcodeSource {

    public final int format;
    public final Object payload;

    public RawBarcode(int format, Object payload) {
        this.format = format;
        this.payload = payload;
    }

    public static DateValue toDateValue(zzxq date) {
        return date == null ? null : new DateValue(date.zza());
    }
}
