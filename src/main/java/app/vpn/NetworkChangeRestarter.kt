package app.vpn

import android.util.Log
import com.bluehammer.antivirus.vpn.DnsVpnService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Restarts the VPN after a network change. Waits 100 ms when the reason mentions a disconnect,
 * 2000 ms otherwise.
 */
class NetworkChangeRestarter(
    private val reason: String,
    private val service: DnsVpnService
) {
    /**
     * Stops the current VPN first so the old interface is down during the wait.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            StopServiceAction(service, null).invokeSuspend(Unit)
        }
        // Case-sensitive substring match: "Disconnect" takes the 2000 ms path.
        val isDisconnect = reason.contains("disconnect")
        val delayMs = if (isDisconnect) 100L else 2000L
        Log.d(service.tag, "Waiting $delayMs ms after network change before restarting VPN")
        delay(delayMs)
        withContext(Dispatchers.Main) {
            RestartVpnAction(service, null).invokeSuspend(Unit)
        }
    }
}
