// Stand-in for the Kotlin runtime's null checks and equality (kotlin.jvm.internal.Intrinsics), handing on to it.
package s6;

import kotlin.jvm.internal.Intrinsics;

public final class f_2 {
    public static void h(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void g(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void e(Object value) { Intrinsics.checkNotNull(value); }

    public static void r(String property) { Intrinsics.throwUninitializedPropertyAccessException(property); }

    public static boolean c(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}
