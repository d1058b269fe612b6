// Stand-in for the Kotlin runtime's collection size helper, handing on to kotlin-stdlib.
package p6;

import kotlin.collections.CollectionsKt;

public final class i_2 {
    public static int M(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
