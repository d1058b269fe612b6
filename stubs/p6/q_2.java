// Stand-in for the Kotlin runtime's maps built from pairs, keeping the pairs' order.
package p6;

import java.util.LinkedHashMap;
import java.util.Map;

import o6.d_2;

public final class q_2 {
    public static Map A(d_2... pairs) {
        Map map = new LinkedHashMap();
        for (d_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }

    public static Map z(d_2... pairs) {
        return A(pairs);
    }
}
