/*
 * Exercises the SMS classifier both through the sms channel of MainActivity and directly. classify
 * answers a map with a category, a confidence and a list of per-category probabilities in the
 * fixed order normal, spam, fraud. The channel reports INVALID_ARGS without text and
 * NOT_INITIALIZED once the activity's smsClassifier field is null. tokenize and the direct
 * SmsClassifier cases pin down the scoring rules: a 50-word cap, zero weight for unknown words,
 * and ties going to the lower category index.
 */
package app.guard;

import static org.junit.Assert.assertEquals;

import G5.r_2;

import com.bluehammer.antivirus.MainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsClassifierTest {
    private static final String SMS = "com.bluehammer.antivirus/sms";

    @Test
    public void classifyAnswersEachMessageFromTheModel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map spam = (Map) r_2.send(SMS, "classify", Collections.singletonMap("text", "You WIN a free prize! Claim now")).value;
        Map fraud = (Map) r_2.send(SMS, "classify", Collections.singletonMap("text", "Your bank account is blocked, verify your password")).value;

        assertEquals("spam", spam.get("category"));
        assertEquals("fraud", fraud.get("category"));
        List<Map> probabilities = (List<Map>) fraud.get("probabilities");
        // The probability list always comes in index order 0 normal, 1 spam, 2 fraud, whatever
        // category wins.
        assertEquals(Arrays.asList("normal", "spam", "fraud"), Arrays.asList(probabilities.get(0).get("category"),
                probabilities.get(1).get("category"), probabilities.get(2).get("category")));
        // The confidence is the winning category's probability: for the fraud text it matches
        // entry 2.
        assertEquals(fraud.get("confidence"), probabilities.get(2).get("probability"));
        float sum = 0;
        for (Map probability : probabilities) {
            sum += (Float) probability.get("probability");
        }
        // The three probabilities must add up to 1; the 1e-5 tolerance absorbs float rounding.
        assertEquals(1f, sum, 1e-5f);

        // A map without "text" is rejected with an error code and no value.
        assertEquals("INVALID_ARGS", r_2.send(SMS, "classify", Collections.emptyMap()).errorCode);
        // Nulling the field, with valid text present, turns every later classify call into
        // NOT_INITIALIZED.
        activity.smsClassifier = null;
        assertEquals("NOT_INITIALIZED", r_2.send(SMS, "classify", Collections.singletonMap("text", "hi")).errorCode);
    }

    @Test
    public void tokenizeReplacesDigitsWithPlaceholders() {
        // Traced: "Win" is lowercased to "win"; "$100" loses its symbol and, being all digits,
        // becomes "<NUMBER>"; "now!!" drops its punctuation; "abc123" mixes letters and digits and
        // becomes "<MIXED>".
        assertEquals(Arrays.asList("win", "<NUMBER>", "now", "<MIXED>"), SmsClassifier.tokenize("Win $100 now!! abc123"));
        // Input with only spaces and punctuation yields no tokens at all, not empty strings.
        assertEquals(Collections.emptyList(), SmsClassifier.tokenize("  ?! "));
    }

    @Test
    public void classifyRules() {
        SmsClassifier classifier = new SmsClassifier(RuntimeEnvironment.getApplication());
        // Fifty copies of "hello" exactly fill the cap, so the three added words are the 51st to
        // 53rd and must leave the probabilities unchanged.
        String fifty = String.join(" ", Collections.nCopies(50, "hello"));
        // Words past the 50th are cut off.
        assertEquals(classifier.classify(fifty).allProbabilities, classifier.classify(fifty + " account password urgent").allProbabilities);
        // Unknown words weigh nothing.
        assertEquals(classifier.classify("").allProbabilities, classifier.classify("zebra quokka").allProbabilities);
        // "win" and "account" give spam and fraud the same score: the lower index wins.
        ClassificationResult tie = classifier.classify("account win");
        // Spam is index 1 and fraud index 2; their probabilities are equal with zero delta, and
        // the lower index is chosen.
        assertEquals("spam", tie.category);
        assertEquals(((CategoryProbability) tie.allProbabilities.get(1)).probability, ((CategoryProbability) tie.allProbabilities.get(2)).probability, 0f);
    }
}
