// The README's start command: hosts the app under Robolectric and plays the Dart side and the
// device from a calls file (-Dcalls=FILE), printing each reply and every call the app makes toward
// Dart. A line is "<channel> <method> [JSON arguments]", or a host event:
//   !image PATH        an image saved under the relative PATH (a MediaStore row, its change notified)
//   !wait MS           waits MS milliseconds
//   !consented         the user gave VPN consent earlier, so VpnService.prepare answers null
//   !consent CODE      the VPN consent dialog answers CODE (-1 is RESULT_OK) to request 24601
//   !service           DnsVpnService gets each intent VpnManager sent (CONNECT or DISCONNECT)
package com.bluehammer.antivirus.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bluehammer.antivirus.Await;
import com.bluehammer.antivirus.MainActivity;
import com.bluehammer.antivirus.vpn.DnsVpnService;

import G5.r_2;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private ServiceController<DnsVpnService> service;
    private int startId;

    @Test
    public void start() throws Exception {
        r_2.onDartCall = call -> System.out.println("  to Dart: " + call);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity started; channels: " + r_2.channels.keySet());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            switch (words[0]) {
                case "!image":
                    MediaStoreRow.saveImage(activity.getContentResolver(), words[1]);
                    break;
                case "!wait":
                    settle(Integer.parseInt(words[1]));
                    break;
                case "!consented":
                    ShadowVpnService.setPrepareResult(null);
                    break;
                case "!consent":
                    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
                    shadowOf(activity).receiveResult(request.intent, Integer.parseInt(words[1]), null);
                    break;
                case "!service":
                    deliverServiceIntents();
                    break;
                default:
                    Object arguments = words.length > 2 ? plain(new JSONTokener(words[2]).nextValue()) : null;
                    System.out.println("  reply: " + r_2.send(words[0], words[1], arguments));
            }
            settle(200);
        }
        if (service != null) {
            service.destroy();
        }
    }

    private void deliverServiceIntents() throws InterruptedException {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            System.out.println("  device: DnsVpnService gets " + intent.getAction());
            if (service == null) {
                service = Robolectric.buildService(DnsVpnService.class, intent).create();
            }
            ShadowVpnBuilder.established = null;
            service.withIntent(intent).startCommand(0, ++startId);
            if ("com.bluehammer.antivirus.vpn.CONNECT".equals(intent.getAction())) {
                Await.until(() -> ShadowVpnBuilder.established != null);
                System.out.println("  device: VPN interface " + ShadowVpnBuilder.established.describe());
            } else if (shadowOf(service.get()).isStoppedBySelf()) {
                System.out.println("  device: DnsVpnService stopped itself, tunnel running " + service.get().isRunning.get());
                service.destroy();
                service = null;
            }
        }
    }

    /** Runs the main thread's work for a while, so work handed to it from other threads is done. */
    private static void settle(int millis) throws InterruptedException {
        for (int waited = 0; waited < millis; waited += 5) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** JSON values as the plain maps and lists a Flutter codec hands over. */
    private static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext();) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
