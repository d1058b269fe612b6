package a0;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extras: entries keyed by name. */
public abstract class b_2 {
    public final Map a = new LinkedHashMap();
}
