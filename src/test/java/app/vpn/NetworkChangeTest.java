/*
 * Checks how DnsVpnService reacts to network callbacks. Setup starts the service with a CONNECT
 * intent, waits until it runs, confirms its networkCallback is registered with
 * ConnectivityManager, and marks a fixed network as current by its hash. A restart is detected
 * when the service runs again and ShadowVpnBuilder.established refers to a different builder than
 * before. Losing the current network restarts within 1.5 s; a validated new network restarts after
 * at least 1.9 s; destroying the service drops a pending restart. Other events change nothing, and
 * NetworkChangeCallback built with a listener delivers on the main thread.
 */
package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.bluehammer.antivirus.Await;
import com.bluehammer.antivirus.device.ShadowVpnBuilder;
import com.bluehammer.antivirus.vpn.DnsVpnService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {
    private final Network current = ShadowNetwork.newInstance(100);
    private ServiceController<DnsVpnService> controller;
    private DnsVpnService service;
    private NetworkChangeCallback callback;

    @Before
    public void runVpn() throws Exception {
        Intent connect = new Intent(RuntimeEnvironment.getApplication(), DnsVpnService.class)
                .setAction("com.bluehammer.antivirus.vpn.CONNECT")
                .putStringArrayListExtra("dnsServers", new ArrayList<>(Arrays.asList("127.0.0.1")));
        // Flags 0 and start id 1; startCommand runs onStartCommand with the CONNECT intent.
        controller = Robolectric.buildService(DnsVpnService.class, connect).create().startCommand(0, 1);
        service = controller.get();
        Await.until(() -> service.isRunning.get());
        ConnectivityManager connectivity = service.getSystemService(ConnectivityManager.class);
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().contains(service.networkCallback));
        callback = service.networkCallback;
        // Set explicitly so each test decides which network counts as current, compared by hash
        // code.
        service.currentNetworkId = current.hashCode();
    }

    /** Waits for the VPN to come up again on a new interface; returns the milliseconds it took. */
    private long restartTime(ShadowVpnBuilder before) throws Exception {
        long start = System.nanoTime();
        // The builder is compared by reference, so only a fresh establish after the event counts
        // as a restart.
        Await.until(() -> service.isRunning.get() && ShadowVpnBuilder.established != before);
        return (System.nanoTime() - start) / 1_000_000;
    }

    @Test
    public void losingTheCurrentNetworkRestartsTheVpnAfterAShortWait() throws Exception {
        ShadowVpnBuilder before = ShadowVpnBuilder.established;
        callback.onLost(current);
        assertTrue(service.networkLost);
        // The restart must come within 1500 ms, and the current id is reset to -1 after the loss.
        assertTrue(restartTime(before) < 1500);
        assertEquals(-1, service.currentNetworkId);
    }

    @Test
    public void aValidatedNewNetworkRestartsTheVpnAfterTheLongWait() throws Exception {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        ShadowVpnBuilder before = ShadowVpnBuilder.established;
        callback.onCapabilitiesChanged(ShadowNetwork.newInstance(200), capabilities);
        // Network 200 differs from the current one and has INTERNET plus VALIDATED; the restart
        // must take at least 1900 ms.
        assertTrue(restartTime(before) >= 1900);
    }

    @Test
    public void aRestartStillWaitingWhenTheServiceEndsIsDropped() throws Exception {
        ShadowVpnBuilder before = ShadowVpnBuilder.established;
        callback.onLost(current);
        // The service is destroyed before the pending restart runs; the loop below drains the main
        // looper for about half a second, and afterwards nothing runs and no new builder exists.
        controller.destroy();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(service.isRunning.get());
        assertSame(before, ShadowVpnBuilder.established);
    }

    @Test
    public void theSameNetworkOrAnotherOnesLossChangesNothing() throws Exception {
        ShadowVpnBuilder before = ShadowVpnBuilder.established;
        // None of these three events restarts the VPN: onAvailable of the current network, loss of
        // unrelated network 300, and network 400 without VALIDATED.
        callback.onAvailable(current);
        callback.onLost(ShadowNetwork.newInstance(300));
        NetworkCapabilities unvalidated = ShadowNetworkCapabilities.newInstance();
        shadowOf(unvalidated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        callback.onCapabilitiesChanged(ShadowNetwork.newInstance(400), unvalidated);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isRunning.get());
        assertSame(before, ShadowVpnBuilder.established);
        // The unvalidated network 400 still becomes the current network id, only without a
        // restart.
        assertEquals(ShadowNetwork.newInstance(400).hashCode(), service.currentNetworkId);
    }

    @Test
    public void otherCallbackTypesTellTheirListenerOnTheMainThread() {
        List<Object> heard = new ArrayList<>();
        // The listener asserts it runs on the main looper's thread; each returned add result is
        // ignored by the callback's caller.
        NetworkChangeCallback monitor = new NetworkChangeCallback((Function1) connected -> {
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            return heard.add(connected);
        }, 1);
        // These calls run on the test thread, so nothing is heard until the looper is idled.
        monitor.onAvailable(current);
        monitor.onLost(current);
        assertEquals(List.of(), heard);
        // After idling, available gives true and lost gives false, in call order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false), heard);
    }
}
