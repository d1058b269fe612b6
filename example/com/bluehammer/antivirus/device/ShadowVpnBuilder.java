// The device's part of VpnService.Builder under Robolectric, where the real builder cannot configure
// an interface: records what the app configured and hands back an interface descriptor over a file
// (the packets the device delivers are read from it, the app's replies are written after them).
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
import org.robolectric.annotation.Resetter;

@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    public static String address;
    public static final List<String> dnsServers = new ArrayList<>();
    public static final List<String> routes = new ArrayList<>();
    public static String session;
    public static int mtu;
    public static String disallowedApplication;
    /** The file behind the next interface; a new empty file when null. */
    public static File interfaceFile;
    public static ParcelFileDescriptor established;

    @RealObject
    private VpnService.Builder builder;

    @Resetter
    public static void reset() {
        address = null;
        dnsServers.clear();
        routes.clear();
        session = null;
        mtu = 0;
        disallowedApplication = null;
        interfaceFile = null;
        established = null;
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        ShadowVpnBuilder.address = address + "/" + prefixLength;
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
        ShadowVpnBuilder.session = session;
        return builder;
    }

    @Implementation
    protected VpnService.Builder setMtu(int mtu) {
        ShadowVpnBuilder.mtu = mtu;
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        disallowedApplication = packageName;
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        File file = interfaceFile != null ? interfaceFile : File.createTempFile("vpn", ".tun");
        established = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        return established;
    }

    public static String describe() {
        return "address " + address + ", DNS " + dnsServers + ", routes " + routes + ", session " + session + ", MTU " + mtu
                + ", excluded " + disallowedApplication;
    }
}
