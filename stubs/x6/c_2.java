// Stand-in for the Kotlin runtime's lines of a reader as a sequence, handing on to kotlin-stdlib.
package x6;

import java.io.BufferedReader;
import java.util.Iterator;

import kotlin.io.TextStreamsKt;

public final class c_2 implements F6.d_2 {
    public final BufferedReader reader;

    public c_2(BufferedReader reader) {
        this.reader = reader;
    }

    @Override
    public Iterator iterator() {
        return TextStreamsKt.lineSequence(reader).iterator();
    }
}
