// Stand-in for the Kotlin runtime's result box.
package o6;

public final class f_2 {
    public final Object a;

    public f_2(Object a) {
        this.a = a;
    }
}
