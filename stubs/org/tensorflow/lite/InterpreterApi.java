// Stand-in for TensorFlow Lite's interpreter API (its native runtime does not load on a JVM host).
package org.tensorflow.lite;

public interface InterpreterApi {
    void run(Object input, Object output);
}
