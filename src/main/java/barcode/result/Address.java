package barcode.result;

/** A postal address read from a barcode: address type and its lines. */
public final class Address {

    public final int type;
    public final String[] lines;

    public Address(int type, String[] lines) {
        this.type = type;
        this.lines = lines;
    }
}
