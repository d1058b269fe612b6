/*
 * Starts the VPN by picking an address and DNS list from the service, establishing the interface
 * on the main thread, then launching the tunnel in the service's scope. Any exception along the
 * way stops the VPN on the main thread.
 */
package app.vpn

import android.util.Log
import com.bluehammer.antivirus.vpn.DnsVpnService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Configures and establishes the VPN interface, then launches the tunnel on it.
 * On any error the VPN is stopped again.
 */
class DnsVpnStarter(
    private val service: DnsVpnService
) {
    suspend fun run() {
        try {
            Log.d(service.tag, "Configuring DNS VPN service")
            // The current address wins, and the default is used only when it is null.
            val vpnAddress = service.currentVpnAddress ?: service.defaultAddress
            Log.d(service.tag, "Using VPN address: $vpnAddress")
            // Only an empty list falls back to the two fixed resolvers; otherwise the service's
            // list is passed unchanged.
            val effectiveDnsServers = if (service.dnsServers.isEmpty()) {
                Log.d(service.tag, "No DNS servers provided, using defaults")
                listOf("8.8.8.8", "8.8.4.4")
            } else {
                service.dnsServers
            }
            withContext(Dispatchers.Main) {
                EstablishVpnAction(service, vpnAddress, effectiveDnsServers, null).invokeSuspend(Unit)
            }
            val tunnelDescriptor = service.vpnInterface
            // If the interface is still null after the establish step, no tunnel starts and no
            // error is raised.
            if (tunnelDescriptor != null) {
                // The launched job is stored on the service, replacing any earlier value.
                service.vpnJob = service.scope.launch {
                    TunnelStarter(service, tunnelDescriptor).run()
                }
                Log.d(service.tag, "VPN service started, interface descriptor: ${tunnelDescriptor.fd}")
            }
        } catch (e: Exception) {
            Log.e(service.tag, "Error starting VPN service", e)
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                StopVpnAction(service, null).invokeSuspend(Unit)
            }
        }
    }
}
