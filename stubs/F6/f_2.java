// Stand-in for the Kotlin runtime's sequence-to-list, handing on to kotlin-stdlib.
package F6;

import java.util.List;

import kotlin.sequences.SequencesKt;

public final class f_2 {
    public static List O(d_2 sequence) {
        return SequencesKt.toList(sequence);
    }
}
