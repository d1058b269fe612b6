// Stand-in for the Kotlin runtime's sequence mapped through a function, handing on to kotlin-stdlib.
package F6;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import app.functional.l_2;

public final class c_2 implements d_2 {
    public final Sequence mapped;

    public c_2(d_2 sequence, l_2 transform) {
        this.mapped = SequencesKt.map(sequence, transform::invoke);
    }

    @Override
    public Iterator iterator() {
        return mapped.iterator();
    }
}
