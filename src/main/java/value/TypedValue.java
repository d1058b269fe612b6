package value;

/** Two strings tagged by kind: an SMS (5: message, number) or a URL bookmark (4: title, url). */
public final class TypedValue {

    public final String text;
    public final String target;
    public final int kind;

    public TypedValue(String text, String target, int kind) {
        this.text = text;
        this.target = target;
        this.kind = kind;
    }
}
