package app.guard;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Parses one line of the classifier's assets. Mode 0 reads a vocabulary line "word index" into a
 * pair of the word and its Integer index; mode 1 reads a label line into the label.
 */
public final class LineParser implements Function1 {
    public final int mode;

    public LineParser(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        String line = ((String) obj).trim();
        if (mode == 0) {
            int space = line.lastIndexOf(' ');
            return new Pair(line.substring(0, space).trim(), Integer.valueOf(line.substring(space + 1)));
        }
        return line;
    }
}
