/*
 * Sets up the app's side of three method channels when the activity is created. The SMS and
 * security channels are each handled by a PluginCallHandler with its own mode, and the VPN channel
 * by VpnModule. VpnModule and VpnManager are wired to each other here. A VPN consent result comes
 * back through onActivityResult and is passed to VpnModule as a handlePermissionResult call.
 */
package com.bluehammer.antivirus;

import G5.o_2;
import G5.r_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Collections;

import app.guard.CallbackAdapter;
import app.guard.PermissionResultCallback;
import app.guard.PluginCallHandler;
import app.guard.ScreenshotObserver;
import app.guard.SmsClassifier;
import app.guard.VpnModule;
import app.vpn.VpnManager;

/**
 * The launcher activity: loads the SMS classifier and opens the method channels toward Dart.
 */
public class MainActivity extends Activity {
    public SmsClassifier smsClassifier;
    public Boolean secureMode = Boolean.FALSE;
    public ScreenshotObserver screenshotObserver;
    public r_2 screenshotChannel;
    public VpnModule vpnModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Loading sits in its own try, so a failure here still lets all three channels below
            // be opened.
            smsClassifier = new SmsClassifier(this);
        } catch (Exception e) {
            // Left null, so classify answers NOT_INITIALIZED.
            Log.e("MainActivity", "SmsClassifier failed to load", e);
        }
        new r_2("com.bluehammer.antivirus/sms").b(new PluginCallHandler(this, 0));
        screenshotChannel = new r_2("com.bluehammer.antivirus/security");
        screenshotChannel.b(new PluginCallHandler(this, 1));

        vpnModule = new VpnModule(this);
        VpnManager vpnManager = new VpnManager(this);
        // VpnManager reports its state changes through this adapter, which is built around
        // vpnModule.
        vpnManager.onStateChanged = new CallbackAdapter(vpnModule, 0);
        vpnModule.vpnManager = vpnManager;
        r_2 vpnChannel = new r_2(vpnModule.channelName);
        vpnChannel.b(vpnModule);
        // DispatchRunnable sends onVpnStateChanged only while resultCallback is set, so a state
        // change reported before this line reaches nobody.
        vpnModule.resultCallback = vpnChannel;
        vpnModule.attachActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 24601 is the request code VpnManager.startVpn asks for consent with.
        if (requestCode == 24601) {
            // The result code is wrapped in a map under resultCode, the same shape as a call
            // arriving from Dart, and the PermissionResultCallback takes VpnModule's answer.
            vpnModule.onMethodCall(new o_2("handlePermissionResult", Collections.singletonMap("resultCode", resultCode)),
                    new PermissionResultCallback());
        }
    }
}
