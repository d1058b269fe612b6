// Stand-in for TensorFlow Lite's Flex delegate; the stand-in interpreter needs no extra ops.
package org.tensorflow.lite.flex;

public final class FlexDelegate {
}
