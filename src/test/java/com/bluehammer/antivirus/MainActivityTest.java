/*
 * Smoke test that a single activity setup creates smsClassifier and makes the sms, security and
 * vpn channels answer. Classifying "hello" gives normal, secure mode starts off, and the VPN
 * starts DISCONNECTED. An unknown vpn method gets NOT_IMPLEMENTED, and the object registered for
 * the security channel is the activity's screenshotChannel.
 */
package com.bluehammer.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import G5.r_2;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startOpensTheChannelsAndEachAnswers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.smsClassifier);

        Object classified = r_2.send("com.bluehammer.antivirus/sms", "classify", Collections.singletonMap("text", "hello")).value;
        assertEquals("normal", ((Map) classified).get("category"));
        assertEquals(Boolean.FALSE, r_2.send("com.bluehammer.antivirus/security", "isSecureModeEnabled", null).value);
        assertEquals("DISCONNECTED", r_2.send("com.bluehammer.antivirus/vpn", "getVpnState", null).value);
        assertEquals("NOT_IMPLEMENTED", r_2.send("com.bluehammer.antivirus/vpn", "reboot", null).errorCode);
        // A reference comparison: the registered channel is the very instance the activity holds,
        // not an equal copy.
        assertTrue(activity.screenshotChannel == r_2.channels.get("com.bluehammer.antivirus/security"));
    }
}
