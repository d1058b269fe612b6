package app.functional;

/** A function of two arguments. */
public interface p_2 {
    public Object invoke(Object first, Object second);
}
