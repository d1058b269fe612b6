package barcode.result;

/** A geographic point read from a barcode. */
public final class GeoPoint {

    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
