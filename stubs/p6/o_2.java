// Stand-in for the Kotlin runtime's empty map.
package p6;

import java.util.Collections;
import java.util.Map;

public final class o_2 {
    public static final Map a = Collections.emptyMap();
}
