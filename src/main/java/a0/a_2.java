package a0;

/** Extras with no entries. */
public final class a_2 extends b_2 {
    public static final a_2 b = new a_2();
}
