// Stand-in for the Flutter engine's method channel and the Dart side behind it. Channels register by
// name; a caller plays the Dart side with send(...) and sees every call the app makes toward Dart in
// toDart (and through onDartCall as it comes).
package G5;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class r_2 {
    public static final Map<String, r_2> channels = new ConcurrentHashMap<>();
    public static final List<String> toDart = new CopyOnWriteArrayList<>();
    public static Consumer<String> onDartCall;

    public final String name;
    public p_2 handler;

    public r_2(String name) {
        this.name = name;
        channels.put(name, this);
    }

    public void b(p_2 handler) {
        this.handler = handler;
    }

    /** A call from the app toward Dart. */
    public void a(String method, Object arguments, q_2 reply) {
        String call = name + " " + method + (arguments == null ? "" : " " + arguments);
        toDart.add(call);
        Consumer<String> listener = onDartCall;
        if (listener != null) {
            listener.accept(call);
        }
    }

    /** A call from Dart to the app's handler on the named channel, with the reply it got. */
    public static Reply send(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        r_2 target = channels.get(channel);
        if (target == null || target.handler == null) {
            reply.c();
        } else {
            target.handler.onMethodCall(new o_2(method, arguments), reply);
        }
        return reply;
    }

    public static final class Reply implements q_2 {
        public boolean answered;
        public Object value;
        public String errorCode;
        public String message;

        @Override
        public void a(Object value) {
            this.answered = true;
            this.value = value;
        }

        @Override
        public void b(Object details, String errorCode, String message) {
            this.answered = true;
            this.errorCode = errorCode;
            this.message = message;
        }

        @Override
        public void c() {
            this.answered = true;
            this.errorCode = "NOT_IMPLEMENTED";
        }

        @Override
        public String toString() {
            if (!answered) {
                return "(no reply)";
            }
            return errorCode == null ? "value " + value : "error " + errorCode + (message == null ? "" : ": " + message);
        }
    }
}
