// Stand-in for Kotlin runtime helpers (closeFinally, throwOnFailure, boxInt), handing on to kotlin-stdlib.
package S6;

import java.io.Closeable;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.io.CloseableKt;

public final class a_2 {
    public static void n(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void E0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Integer c(int value) {
        return Boxing.boxInt(value);
    }
}
