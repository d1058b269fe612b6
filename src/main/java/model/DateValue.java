package model;

/** A date as the raw string read from a barcode. */
public final class DateValue {

    public final String rawValue;

    public DateValue(String rawValue) {
        this.rawValue = rawValue;
    }
}
