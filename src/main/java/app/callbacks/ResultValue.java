package app.callbacks;

/** A value handed on to a callback. */
public final class ResultValue {
    public final Object value;

    public ResultValue(Object value) {
        this.value = value;
    }
}
