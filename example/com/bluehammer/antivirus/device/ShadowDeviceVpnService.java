// The device's part of VpnService under Robolectric: protecting a UDP socket (keeping it out of the
// tunnel) needs the device's network stack, so here it is only counted.
package com.bluehammer.antivirus.device;

import android.net.VpnService;

import java.net.DatagramSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;

@Implements(VpnService.class)
public class ShadowDeviceVpnService extends ShadowVpnService {
    public static int protectedSockets;

    @Implementation
    protected boolean protect(DatagramSocket socket) {
        protectedSockets++;
        return true;
    }
}
