package app.functional;

/** A function of one argument. */
public interface l_2 {
    public Object invoke(Object arg);
}
