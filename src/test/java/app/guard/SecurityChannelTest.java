/*
 * Checks the security channel of MainActivity from outside through r_2.send, naming the channel
 * and a method and reading the answer's value. setSecureMode turns the window's FLAG_SECURE bit on
 * and off, and isSecureModeEnabled reports it. startScreenshotDetection installs a
 * ScreenshotObserver on the activity that reacts to images saved in the content resolver. Each
 * test builds a fresh activity and clears r_2.toDart first, so the entries the test counts come
 * only from that test.
 */
package app.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import G5.r_2;

import android.os.Looper;
import android.view.WindowManager;

import com.bluehammer.antivirus.Await;
import com.bluehammer.antivirus.MainActivity;
import com.bluehammer.antivirus.device.MediaStoreRow;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// No class or method name here holds "screen" or "capture": Robolectric's file paths carry them.
@RunWith(RobolectricTestRunner.class)
public class SecurityChannelTest {
    private static final String SECURITY = "com.bluehammer.antivirus/security";
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clearing here lets the last test assert exactly one entry in toDart.
        r_2.toDart.clear();
    }

    @Test
    public void secureModeSetsAndClearsTheWindowFlag() {
        // The flag check masks out FLAG_SECURE, so other window flags set by the activity do not
        // affect the comparison.
        r_2.send(SECURITY, "setSecureMode", Collections.singletonMap("enable", true));
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertEquals(true, r_2.send(SECURITY, "isSecureModeEnabled", null).value);

        r_2.send(SECURITY, "setSecureMode", Collections.singletonMap("enable", false));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertEquals(false, r_2.send(SECURITY, "isSecureModeEnabled", null).value);

        // With null arguments setSecureMode still answers true and the mode reads as enabled
        // afterwards, so a missing "enable" value switches secure mode on.
        assertEquals(true, r_2.send(SECURITY, "setSecureMode", null).value);
        assertEquals(true, r_2.send(SECURITY, "isSecureModeEnabled", null).value);
    }

    @Test
    public void imagesUnderShotsFolderReachDartOncePerSecond() throws Exception {
        // The second start also answers true but keeps the same observer instance, so repeated
        // starts do not install a second observer.
        assertEquals(true, r_2.send(SECURITY, "startScreenshotDetection", null).value);
        ScreenshotObserver observer = activity.screenshotObserver;
        assertEquals(true, r_2.send(SECURITY, "startScreenshotDetection", null).value);
        assertSame(observer, activity.screenshotObserver);

        MediaStoreRow.saveImage(activity.getContentResolver(), "Pictures/Screenshots/one.png");
        // Await drains the main looper until the entry appears, because the observer's report is
        // handled there and not on the test thread.
        Await.until(() -> r_2.toDart.contains(SECURITY + " onScreenshot"));
        // A second change within a second sends nothing.
        long first = observer.lastChangeTime;
        MediaStoreRow.saveImage(activity.getContentResolver(), "Pictures/Screenshots/two.png");
        // Idling the looper runs any queued work first. An unchanged lastChangeTime then shows
        // that the second screenshot, inside the one-second window, was ignored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, observer.lastChangeTime);
        // Sleeping 1100 ms, more than the 1000 ms window, ends the throttle, so any silence after
        // the next save comes from the path alone.
        Thread.sleep(1100);
        // Another path sends nothing either.
        MediaStoreRow.saveImage(activity.getContentResolver(), "DCIM/Camera/three.png");
        // After the sleep the old lastChangeTime is over 1100 ms old, so this wait passes only
        // once the DCIM change has updated it. The observer therefore saw that change, yet toDart
        // still holds only the first entry.
        Await.until(() -> System.currentTimeMillis() - observer.lastChangeTime < 1000);
        assertEquals(1, r_2.toDart.size());
    }
}
