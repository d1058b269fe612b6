// The device's part of VpnService.Builder under Robolectric, where the real builder cannot configure
// an interface: records what the app configured and hands back an interface descriptor over an empty
// file (the tunnel reads the end of its stream there; DnsTunnelTest hands the tunnel packets itself).
package com.bluehammer.antivirus.device;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /** The builder of the interface established last. */
    public static volatile ShadowVpnBuilder established;

    public String address;
    public final List<String> dnsServers = new ArrayList<>();
    public final List<String> routes = new ArrayList<>();
    public String session;
    public int mtu;
    public String disallowedApplication;
    public ParcelFileDescriptor descriptor;

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        this.address = address + "/" + prefixLength;
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String server) {
        dnsServers.add(server);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String route, int prefixLength) {
        routes.add(route + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder setSession(String session) {
        this.session = session;
        return builder;
    }

    @Implementation
    protected VpnService.Builder setMtu(int mtu) {
        this.mtu = mtu;
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        disallowedApplication = packageName;
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        descriptor = ParcelFileDescriptor.open(File.createTempFile("vpn", ".tun"), ParcelFileDescriptor.MODE_READ_WRITE);
        established = this;
        return descriptor;
    }

    public String describe() {
        return "address " + address + ", DNS " + dnsServers + ", routes " + routes + ", session " + session + ", MTU " + mtu
                + ", excluded " + disallowedApplication;
    }
}
