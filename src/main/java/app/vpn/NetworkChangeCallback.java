/*
 * Network callback whose behavior depends on type. With type 0 the owner must be a DnsVpnService.
 * The callback keeps the service's currentNetworkId (a Network hash) and networkLost flag in step
 * with the system. It calls DnsVpnService.onNetworkChanged only when the active network changes,
 * is lost, or reports validated internet. For any other type, availability and loss go to
 * x2.n_2.f().post with a new r_2 holding this callback and true or false, and capability changes
 * fall through to the base class.
 */
package app.vpn;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.bluehammer.antivirus.vpn.DnsVpnService;

import r2.r_2;

/**
 * 按 type 分派的网络回调：type 0 监听 DnsVpnService 的网络变化，其他类型投递 r_2 任务处理
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final int type;

    public final Object owner;

    public NetworkChangeCallback(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    // ----- onAvailable -----------------------------------------------------

    @Override
    public final void onAvailable(Network network) {
        if (type != 0) {
            // true marks availability; onLost posts the same shape with false.
            x2.n_2.f().post(new r_2(0, this, true));
            return;
        }

        int newNetworkId = network.hashCode();
        DnsVpnService svc = (DnsVpnService) owner;

        // De-duplication: skip if this is just the same network we already know about.
        if (!svc.networkLost && newNetworkId == svc.currentNetworkId) {
            Log.d(svc.tag, "Same network available callback, ignoring");
            return;
        }

        String logPrefix = svc.tag;
        String fromLabel = svc.networkLost ? "disconnected state" : String.valueOf(svc.currentNetworkId);
        Log.d(logPrefix, "Network restored or changed: from " + fromLabel + " to " + newNetworkId);

        svc.currentNetworkId = newNetworkId;
        svc.networkLost = false;

        DnsVpnService.onNetworkChanged(svc, "Network connection restored or changed");
    }

    // ----- onCapabilitiesChanged -------------------------------------------

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        if (type != 0) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            return;
        }

        int networkId = network.hashCode();
        DnsVpnService svc = (DnsVpnService) owner;

        if (networkId == svc.currentNetworkId && !svc.networkLost) {
            Log.d(svc.tag, "Same network capability change, ignoring reconnect");
            return;
        }

        // The id and flag are updated before the capability test. A change without both INTERNET
        // and VALIDATED is therefore still recorded but triggers no notification.
        svc.currentNetworkId = network.hashCode();
        svc.networkLost = false;
        Log.d(svc.tag, "Network ID changed to: " + svc.currentNetworkId);

        boolean hasInternet = networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET);
        boolean hasValidated = networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED);

        if (hasInternet && hasValidated) {
            DnsVpnService.onNetworkChanged(svc,
                    "Network capability change (Internet: " + hasInternet + ", Validated: " + hasValidated + ")");
        }
    }

    // ----- onLost ----------------------------------------------------------

    @Override
    public final void onLost(Network network) {
        if (type != 0) {
            x2.n_2.f().post(new r_2(0, this, false));
            return;
        }

        int disconnectedNetworkId = network.hashCode();
        DnsVpnService svc = (DnsVpnService) owner;

        if (disconnectedNetworkId == svc.currentNetworkId) {
            String priorId = String.valueOf(svc.currentNetworkId);
            Log.d(svc.tag, "Current network disconnected: " + priorId);

            // -1 serves as "no current network". networkLost = true lets the next onAvailable pass
            // its duplicate check, even for the same id.
            svc.currentNetworkId = -1;
            svc.networkLost = true;

            DnsVpnService.onNetworkChanged(svc, "Network disconnected");
        } else {
            // Losing a network other than the recorded one changes no state.
            Log.d(svc.tag, "Non-current network disconnected, ignoring");
        }
    }
}
