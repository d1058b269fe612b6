package barcode.result;

/** A phone number read from a barcode, with its number type. */
public final class Phone {

    public final String number;
    public final int type;

    public Phone(String number, int type) {
        this.number = number;
        this.type = type;
    }
}
