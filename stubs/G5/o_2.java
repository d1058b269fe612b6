// Stand-in for the Flutter engine's method call: a method name and its arguments.
package G5;

import java.util.Map;

public final class o_2 {
    public final String a;
    public final Object b;

    public o_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    /** One named argument, or null when the arguments are not a map or lack it. */
    public Object a(String key) {
        return b instanceof Map ? ((Map) b).get(key) : null;
    }
}
