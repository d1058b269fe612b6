// Stand-in for the Kotlin runtime's sequence that can be iterated only once, handing on to kotlin-stdlib.
package F6;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class a_2 implements d_2 {
    public final Sequence once;

    public a_2(d_2 sequence) {
        this.once = SequencesKt.constrainOnce(sequence);
    }

    @Override
    public Iterator iterator() {
        return once.iterator();
    }
}
