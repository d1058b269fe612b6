/*
 * Subclass of b_2 whose constructors copy every entry of another instance's map a into its own,
 * defaulting to a_2.b.
 */
package a0;

import kotlin.jvm.internal.Intrinsics;

public final class c_2 extends b_2 {
    public c_2() {
        this(a_2.b);
    }

    public c_2(b_2 initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        a.putAll(initialExtras.a);
    }
}
