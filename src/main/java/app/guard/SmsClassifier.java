/*
 * Classifies text with a TensorFlow Lite model loaded from app assets together with a word
 * vocabulary and a label list. The constructor reads ml/word_vocab.txt into a map through
 * LineParser(0), ml/label_mapping.txt into labels through LineParser(1), and memory-maps
 * ml/sms_model.tflite into an Interpreter with the Flex delegate. classify tokenizes the text,
 * encodes up to 50 vocabulary indices as floats, runs the model and takes the highest score as the
 * category. A failure in either step is logged and rethrown as RuntimeException.
 */
package app.guard;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.InterpreterApi;
import org.tensorflow.lite.flex.FlexDelegate;
import org.tensorflow.lite.support.common.FileUtil;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;
import kotlin.text.Charsets;

public final class SmsClassifier {
    /**
     * Fixed model input length: longer texts are cut to their first 50 tokens and shorter ones
     * padded with 0.
     */
    public final int maxSequenceLength = 50;
    public Map vocab;
    /**
     * Label i names output score i, and the list's size sets the length of the output array in
     * classify.
     */
    public List labels;
    public final Interpreter interpreter;

    public SmsClassifier(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.vocab = new LinkedHashMap();
        this.labels = EmptyList.INSTANCE;
        try {
            InputStream open = context.getAssets().open("ml/word_vocab.txt");
            Intrinsics.checkNotNullExpressionValue(open, "open(...)");
            Charset charset = Charsets.UTF_8;
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open, charset), 8192);
            Map vocab;
            try {
                Sequence lines = TextStreamsKt.lineSequence(bufferedReader);
                // Each vocab line becomes a Pair whose first element is the key and second the
                // value; a key repeated on a later line overwrites the earlier value.
                Function1 toEntry = new LineParser(0);
                vocab = new LinkedHashMap();
                for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
                    Pair entry = (Pair) toEntry.invoke(iterator.next());
                    vocab.put(entry.getFirst(), entry.getSecond());
                }
                // Empty and single-entry maps are swapped for Kotlin's compact immutable forms;
                // larger maps stay as the LinkedHashMap.
                int size = vocab.size();
                if (size == 0) {
                    vocab = MapsKt.emptyMap();
                } else if (size == 1) {
                    vocab = MapsKt.toSingletonMap(vocab);
                }
                this.vocab = vocab;
            } catch (Throwable th) {
                // closeFinally closes the reader, attaching any close failure to th as suppressed,
                // before th is rethrown.
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);

            InputStream open2 = context.getAssets().open("ml/label_mapping.txt");
            Intrinsics.checkNotNullExpressionValue(open2, "open(...)");
            charset = Charsets.UTF_8;
            BufferedReader labelReader = new BufferedReader(new InputStreamReader(open2, charset), 8192);
            List labels;
            try {
                Sequence lines = TextStreamsKt.lineSequence(labelReader);
                // Labels keep file order, so line n of the file names model output n.
                labels = SequencesKt.toList(new TransformingSequence(lines, new LineParser(1)));
            } catch (Throwable th) {
                CloseableKt.closeFinally(labelReader, th);
                throw th;
            }
            CloseableKt.closeFinally(labelReader, null);
            this.labels = labels;

            MappedByteBuffer buffer = FileUtil.loadMappedFile(context, "ml/sms_model.tflite");
            Intrinsics.checkNotNullExpressionValue(buffer, "loadMappedFile(...)");
            Interpreter.Options options = new Interpreter.Options();
            // Four threads, plus the Flex delegate so the interpreter can run TensorFlow ops
            // outside the TFLite builtin set.
            options.setNumThreads(4);
            options.addDelegate(new FlexDelegate());
            this.interpreter = new Interpreter(buffer, options);
            Log.d("SmsClassifier", "Model loaded successfully");
            Log.d("SmsClassifier", "Vocab size: " + vocab.size());
            Log.d("SmsClassifier", "Label size: " + labels.size());
        } catch (Exception e) {
            Log.e("SmsClassifier", "Error initializing classifier", e);
            throw new RuntimeException("Failed to initialize classifier: " + e.getMessage());
        }
    }

    /**
     * Lowercases, replaces every character other than a-z, 0-9 and whitespace with a space, splits
     * on whitespace runs, drops empty pieces, then swaps digit-bearing tokens for placeholders.
     * For example "Pay $12.50 now, code A7!" gives pay, 12, 50, now, code, a7 and then pay,
     * <NUMBER>, <NUMBER>, now, code, <MIXED>.
     */
    public static ArrayList tokenize(String str) {
        String lower = str.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
        String cleaned = Pattern.compile("[^a-z0-9\\s]").matcher(lower).replaceAll(" ");
        Intrinsics.checkNotNullExpressionValue(cleaned, "replaceAll(...)");
        Matcher matcher = Pattern.compile("\\s+").matcher(cleaned);
        Iterable split;
        // With no whitespace the whole string is one piece; otherwise the pieces between matches
        // plus the tail are kept, and empty pieces from leading or trailing whitespace are dropped
        // by the next loop.
        if (!matcher.find()) {
            split = CollectionsKt.listOf(cleaned.toString());
        } else {
            ArrayList parts = new ArrayList(10);
            int start = 0;
            do {
                parts.add(cleaned.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(cleaned.subSequence(start, cleaned.length()).toString());
            split = parts;
        }
        ArrayList arrayList = new ArrayList();
        for (Object next : split) {
            if (((String) next).length() > 0) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (String token : (ArrayList<String>) arrayList) {
            // Tokens containing digits are replaced by placeholder tokens
            if (Pattern.compile("\\d+").matcher(token).matches()) {
                token = "<NUMBER>";
            } else if (Pattern.compile("\\d+\\.\\d+").matcher(token).matches()) {
                token = "<DECIMAL>";
            } else if (Pattern.compile("\\d").matcher(token).find()) {
                token = "<MIXED>";
            }
            arrayList2.add(token);
        }
        return arrayList2;
    }

    /**
     * Returns the top label, its raw score and every label's score; any exception is logged and
     * rethrown as RuntimeException, which PluginCallHandler reports as CLASSIFICATION_ERROR.
     */
    public final ClassificationResult classify(String str) {
        int maxLength = this.maxSequenceLength;
        List labels = this.labels;
        try {
            // 50 floats of 4 bytes each give 200 bytes, in native byte order for the interpreter.
            ByteBuffer allocateDirect = ByteBuffer.allocateDirect(maxLength * 4).order(ByteOrder.nativeOrder());
            ArrayList tokens = tokenize(str);
            for (int i = 0; i < maxLength; i++) {
                float value = 0.0f;
                if (i < tokens.size()) {
                    // Tokens missing from the vocabulary and positions past the text both encode
                    // as 0, the same as padding.
                    Integer index = (Integer) this.vocab.get(tokens.get(i));
                    if (index != null) {
                        value = index.intValue();
                    }
                }
                allocateDirect.putFloat(value);
            }
            ((Buffer) allocateDirect).rewind();
            // Output shape is [1][labels.size()], one score per label.
            float[][] output = {new float[labels.size()]};
            InterpreterApi interpreter = this.interpreter;
            if (interpreter != null) {
                interpreter.run(allocateDirect, output);
            }
            float[] scores = output[0];
            // Argmax with a strict greater-than, so ties keep the earliest label; scores [0.2,
            // 0.7, 0.7] pick index 1 with confidence 0.7. An empty label list makes scores[0]
            // throw, reported as a classification failure.
            float best = scores[0];
            int length = scores.length;
            int bestIndex = 0;
            for (int i = 1; i < length; i++) {
                float score = scores[i];
                if (score > best) {
                    bestIndex = i;
                    best = score;
                }
            }
            String category = (String) labels.get(bestIndex);
            ArrayList arrayList = new ArrayList(scores.length);
            int labelIndex = 0;
            // Scores are reported exactly as the model returned them; nothing here normalizes
            // them.
            for (float score : scores) {
                arrayList.add(new CategoryProbability((String) labels.get(labelIndex), score));
                labelIndex++;
            }
            return new ClassificationResult(category, best, arrayList);
        } catch (Exception e) {
            Log.e("SmsClassifier", "Error during classification", e);
            throw new RuntimeException("Classification failed: " + e.getMessage());
        }
    }
}
