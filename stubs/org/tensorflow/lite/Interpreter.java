// Stand-in for TensorFlow Lite's interpreter (its native runtime does not load on a JVM host). It
// runs the app's small bag-of-words model: the model file holds, little-endian, the label count L,
// the vocabulary size V, L float biases and V rows of L float weights, one row per word index.
// Each input value is a word index; index 0 (padding, unknown word) and indices past the table add
// nothing. The output row gets the softmax of bias plus the summed weight rows.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class Interpreter implements InterpreterApi {
    public final ByteBuffer model;
    public final Options options;
    public final int labelCount;
    public final int vocabSize;

    public Interpreter(ByteBuffer model, Options options) {
        this.model = model.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        this.options = options;
        this.labelCount = this.model.getInt(0);
        this.vocabSize = this.model.getInt(4);
        if (labelCount <= 0 || vocabSize < 0 || this.model.limit() < 8 + 4 * labelCount * (vocabSize + 1)) {
            throw new IllegalArgumentException("Model file does not match its header");
        }
    }

    @Override
    public void run(Object input, Object output) {
        ByteBuffer words = (ByteBuffer) input;
        float[] scores = ((float[][]) output)[0];
        if (scores.length != labelCount) {
            throw new IllegalArgumentException("Output has " + scores.length + " labels, the model " + labelCount);
        }
        for (int label = 0; label < labelCount; label++) {
            scores[label] = weight(0, label);
        }
        for (int at = words.position(); at + 4 <= words.limit(); at += 4) {
            int word = (int) words.getFloat(at);
            if (word > 0 && word < vocabSize) {
                for (int label = 0; label < labelCount; label++) {
                    scores[label] += weight(word + 1, label);
                }
            }
        }
        float max = Float.NEGATIVE_INFINITY;
        for (float score : scores) {
            max = Math.max(max, score);
        }
        float sum = 0;
        for (int label = 0; label < labelCount; label++) {
            scores[label] = (float) Math.exp(scores[label] - max);
            sum += scores[label];
        }
        for (int label = 0; label < labelCount; label++) {
            scores[label] /= sum;
        }
    }

    /** Row 0 holds the biases, row r > 0 the weights of word index r - 1. */
    private float weight(int row, int label) {
        return model.getFloat(8 + 4 * (row * labelCount + label));
    }

    /** Interpreter options: thread count and delegates. */
    public static final class Options {
        public int numThreads = -1;
        public final List delegates = new ArrayList();

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        public Options addDelegate(Object delegate) {
            delegates.add(delegate);
            return this;
        }
    }
}
