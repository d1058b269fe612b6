/*
 * Drives the vpn channel of MainActivity and follows its effects into DnsVpnService. startVpn
 * either launches a consent activity or, when ShadowVpnService.prepare reports consent already
 * given, sends a CONNECT intent carrying the DNS servers and dynamic IP and reports CONNECTED to
 * toDart. The tests then start the service with that intent and inspect the interface recorded by
 * ShadowVpnBuilder. stopVpn sends DISCONNECT, which stops the tunnel and the service. The consent
 * result comes back through the activity with request code 24601.
 */
package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import G5.r_2;

import android.app.Activity;
import android.content.Intent;

import com.bluehammer.antivirus.Await;
import com.bluehammer.antivirus.MainActivity;
import com.bluehammer.antivirus.device.ShadowVpnBuilder;
import com.bluehammer.antivirus.vpn.DnsVpnService;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class VpnControlTest {
    private static final String VPN = "com.bluehammer.antivirus/vpn";
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        r_2.toDart.clear();
    }

    /**
     * LinkedHashMap keeps the argument order; the value is what the channel answers for startVpn.
     */
    private static Object startVpn() {
        Map<String, Object> arguments = new LinkedHashMap<>();
        arguments.put("dnsServers", Arrays.asList("127.0.0.1"));
        arguments.put("dynamicIp", "10.8.0.2");
        return r_2.send(VPN, "startVpn", arguments).value;
    }

    private static Intent sentToService() {
        // getNextStartedService removes the intent it returns and gives null when none is queued,
        // which the denied-consent check relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void startSendsConnectAndTheServiceConfiguresTheInterface() throws Exception {
        // A null prepare result means consent is already granted, so startVpn skips the consent
        // activity.
        ShadowVpnService.setPrepareResult(null);
        assertEquals(true, startVpn());
        Intent connect = sentToService();
        assertEquals("com.bluehammer.antivirus.vpn.CONNECT", connect.getAction());
        assertEquals(Arrays.asList("127.0.0.1"), connect.getStringArrayListExtra("dnsServers"));
        assertEquals("10.8.0.2", connect.getStringExtra("dynamicIp"));
        // Only CONNECTED is reported; with consent present there is no REQUESTING_PERMISSION step.
        assertEquals(Collections.singletonList(VPN + " onVpnStateChanged CONNECTED"), r_2.toDart);

        DnsVpnService service = Robolectric.buildService(DnsVpnService.class, connect).create().startCommand(0, 1).get();
        // Waits until the service runs and its vpnInterface is the descriptor returned by the
        // established builder.
        Await.until(() -> service.isRunning.get() && ShadowVpnBuilder.established != null && service.vpnInterface == ShadowVpnBuilder.established.descriptor);
        // The dynamic IP becomes a single-host /32 address, and each DNS server is routed as its
        // own /32.
        assertEquals("10.8.0.2/32", ShadowVpnBuilder.established.address);
        assertEquals(Arrays.asList("127.0.0.1"), ShadowVpnBuilder.established.dnsServers);
        assertEquals(Arrays.asList("127.0.0.1/32"), ShadowVpnBuilder.established.routes);
        assertEquals("DNS Filter", ShadowVpnBuilder.established.session);
        // The app's own package is excluded, so its traffic stays outside the tunnel.
        assertEquals(activity.getPackageName(), ShadowVpnBuilder.established.disallowedApplication);
    }

    @Test
    public void stopSendsDisconnectAndTheServiceEndsTheTunnel() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        startVpn();
        ServiceController<DnsVpnService> controller = Robolectric.buildService(DnsVpnService.class, sentToService()).create().startCommand(0, 1);
        DnsVpnService service = controller.get();
        // Waiting for vpnJob makes sure a tunnel job exists before the stop is sent.
        Await.until(() -> service.isRunning.get() && service.vpnJob != null);

        assertEquals(true, r_2.send(VPN, "stopVpn", null).value);
        Intent disconnect = sentToService();
        assertEquals("com.bluehammer.antivirus.vpn.DISCONNECT", disconnect.getAction());
        // DISCONNECT reaches the same service with start id 2. The assertions then show isRunning
        // cleared, vpnInterface nulled, stopSelf called and the interface descriptor closed.
        controller.withIntent(disconnect).startCommand(0, 2);
        assertFalse(service.isRunning.get());
        assertNull(service.vpnInterface);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(ShadowVpnBuilder.established.descriptor.getFileDescriptor().valid());
        assertEquals(VPN + " onVpnStateChanged DISCONNECTED", r_2.toDart.get(r_2.toDart.size() - 1));
    }

    @Test
    public void getVpnStateAnswersTheStateName() {
        // Before any start the state is DISCONNECTED.
        assertEquals("DISCONNECTED", r_2.send(VPN, "getVpnState", null).value);
        startVpn();
        // Without a null prepare result, startVpn must ask for consent, and the state shows it.
        assertEquals("REQUESTING_PERMISSION", r_2.send(VPN, "getVpnState", null).value);
        // An empty DNS list is rejected with an error code and leaves the state as it was.
        assertEquals("INVALID_ARGUMENT", r_2.send(VPN, "startVpn", Collections.singletonMap("dnsServers", Collections.emptyList())).errorCode);
        assertEquals("REQUESTING_PERMISSION", r_2.send(VPN, "getVpnState", null).value);
    }

    @Test
    public void consentResultReachesVpnManagerThroughTheActivity() {
        startVpn();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The consent activity is started for a result with this request code, which the activity
        // uses to route the answer.
        assertEquals(24601, request.requestCode);
        assertEquals(Collections.singletonList(VPN + " onVpnStateChanged REQUESTING_PERMISSION"), r_2.toDart);

        // A cancelled result turns the state into PERMISSION_DENIED.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("PERMISSION_DENIED", r_2.send(VPN, "getVpnState", null).value);
        // Denial sends no CONNECT intent to the service.
        assertNull(sentToService());

        startVpn();
        // An OK result sends CONNECT and reports CONNECTED as the latest entry.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("com.bluehammer.antivirus.vpn.CONNECT", sentToService().getAction());
        assertEquals(VPN + " onVpnStateChanged CONNECTED", r_2.toDart.get(r_2.toDart.size() - 1));
    }
}
