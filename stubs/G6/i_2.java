// Stand-in for the Kotlin runtime's string search, handing on to kotlin-stdlib.
package G6;

import kotlin.text.StringsKt;

public final class i_2 {
    public static boolean t(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
