// Stand-in for TensorFlow Lite's interpreter options: thread count and delegates.
package org.tensorflow.lite;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public int b = -1;
    public final List c = new ArrayList();
}
