package app.vpn

import android.os.ParcelFileDescriptor
import com.bluehammer.antivirus.vpn.DnsVpnService

/**
 * Runs the tunnel on the established interface descriptor.
 */
class TunnelStarter(
    private val service: DnsVpnService,
    private val descriptor: ParcelFileDescriptor
) {
    /**
     * Suspends until runTunnel returns; DnsVpnStarter launches this as service.vpnJob.
     */
    suspend fun run() {
        service.runTunnel(descriptor)
    }
}
