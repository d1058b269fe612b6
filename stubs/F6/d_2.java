// Stand-in for the Kotlin runtime's sequence type.
package F6;

import kotlin.sequences.Sequence;

public interface d_2 extends Sequence {
}
