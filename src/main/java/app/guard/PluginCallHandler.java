/*
 * Handles method calls for MainActivity, with mode choosing one of two call sets. Mode 0 serves
 * only classify, running the activity's SmsClassifier on a text argument and replying with a map
 * of category, confidence and per-label probabilities. Any other mode serves secure-mode and
 * screenshot calls: reading or toggling the window's FLAG_SECURE flag and registering a
 * ScreenshotObserver at most once. Replies go through result.a on success, result.b with an error
 * code on failure, and result.c for names that are not served.
 */
package app.guard;

import G5.o_2;
import G5.p_2;
import G5.q_2;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;

import com.bluehammer.antivirus.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PluginCallHandler implements p_2 {
    /**
     * Chooses which call set onMethodCall serves: 0 for classification, any other value for secure
     * mode and screenshot detection.
     */
    public final int mode;
    public final MainActivity activity;

    public PluginCallHandler(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(o_2 methodCall, q_2 result) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(methodCall, "call");
                MainActivity mainActivity = this.activity;
                // Only the name classify is served in this mode; every other name goes to
                // result.c.
                if (Intrinsics.areEqual(methodCall.a, "classify")) {
                    String text = (String) methodCall.a("text");
                    // A null text is rejected with INVALID_ARGS before the classifier is touched.
                    if (text == null) {
                        result.b(null, "INVALID_ARGS", "Text argument is null");
                    } else if (mainActivity.smsClassifier != null) {
                        // classify wraps its own failures in RuntimeException, so catching
                        // Exception here turns them into a CLASSIFICATION_ERROR reply carrying
                        // that message.
                        try {
                            ClassificationResult classification = mainActivity.smsClassifier.classify(text);
                            Pair[] entries = new Pair[3];
                            String category = classification.category;
                            entries[0] = new Pair("category", category);
                            // Boxed to Float so it fits a Pair; the same variables are reused in
                            // the loop below for each label's name and score.
                            Float confidence = classification.confidence;
                            entries[1] = new Pair("confidence", confidence);
                            List list = classification.allProbabilities;
                            // Presized to the list size, or 10 if the list were not a Collection;
                            // two labels would give [{category=a, probability=0.9}, {category=b,
                            // probability=0.1}].
                            ArrayList probabilities = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                            for (CategoryProbability categoryProbability : (Iterable<CategoryProbability>) list) {
                                Pair[] probabilityEntry = new Pair[2];
                                category = categoryProbability.category;
                                probabilityEntry[0] = new Pair("category", category);
                                confidence = categoryProbability.probability;
                                probabilityEntry[1] = new Pair("probability", confidence);
                                probabilities.add(MapsKt.mapOf(probabilityEntry));
                            }
                            entries[2] = new Pair("probabilities", probabilities);
                            // Reply shape is {category, confidence, probabilities}, with
                            // probabilities kept in the classifier's label order.
                            result.a(MapsKt.mapOf(entries));
                        } catch (Exception e) {
                            result.b(null, "CLASSIFICATION_ERROR", e.getMessage());
                        }
                    } else {
                        result.b(null, "NOT_INITIALIZED", "SmsClassifier failed to initialize");
                    }
                } else {
                    result.c();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(methodCall, "call");
                MainActivity mainActivity = this.activity;
                String method = methodCall.a;
                Boolean bool;
                if (method != null) {
                    // Matches on hashCode first and then confirms with equals, so a name that only
                    // shares a hash breaks out to result.c.
                    switch (method.hashCode()) {
                        case -1507027939:
                            if (!method.equals("isSecureModeEnabled")) {
                                break;
                            }
                            // Reports the value last stored by setSecureMode without reading the
                            // window's actual flags.
                            result.a(mainActivity.secureMode);
                            return;
                        case 148089853:
                            if (!method.equals("startScreenshotDetection")) {
                                break;
                            }
                            // Registers at most once: a later start call finds the observer
                            // already set and only replies true.
                            if (mainActivity.screenshotObserver == null) {
                                ContentResolver contentResolver = mainActivity.getContentResolver();
                                Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                                // A main-looper Handler makes the observer's onChange run on the
                                // UI thread.
                                Handler handler = new Handler(Looper.getMainLooper());
                                ScreenshotObserver screenshotObserver = new ScreenshotObserver(mainActivity, handler);
                                mainActivity.screenshotObserver = screenshotObserver;
                                // notifyForDescendants is true so changes to individual image URIs
                                // under the external images collection also reach the observer.
                                contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenshotObserver);
                            }
                            bool = Boolean.TRUE;
                            result.a(bool);
                            return;
                        case 2045541308:
                            if (!method.equals("setSecureMode")) {
                                break;
                            }
                            bool = (Boolean) methodCall.a("enable");
                            // A missing enable argument defaults to turning secure mode on.
                            if (bool == null) {
                                bool = Boolean.TRUE;
                            }
                            mainActivity.secureMode = bool;
                            Window window = mainActivity.getWindow();
                            // FLAG_SECURE stops the window's content from appearing in screenshots
                            // or on non-secure displays; clearing it lifts that.
                            if (bool.booleanValue()) {
                                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            } else {
                                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                            }
                            result.a(Boolean.TRUE);
                            return;
                        default:
                            break;
                    }
                }
                // Reached for a null name, an unknown name, or a hash match whose equals check
                // failed.
                result.c();
                return;
            }
        }
    }
}
