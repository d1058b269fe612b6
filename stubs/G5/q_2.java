// Stand-in for the Flutter engine's reply to a method call: a success, an error or not implemented.
package G5;

public interface q_2 {
    void a(Object value);

    void b(Object details, String errorCode, String message);

    void c();
}
