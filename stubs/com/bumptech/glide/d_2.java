// Stand-in for the one-element list helper the app takes from an image library.
package com.bumptech.glide;

import java.util.Collections;
import java.util.List;

public final class d_2 {
    public static List u(Object element) {
        return Collections.singletonList(element);
    }
}
