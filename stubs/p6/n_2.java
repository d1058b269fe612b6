// Stand-in for the Kotlin runtime's empty list.
package p6;

import java.util.Collections;
import java.util.List;

public final class n_2 {
    public static final List a = Collections.emptyList();
}
