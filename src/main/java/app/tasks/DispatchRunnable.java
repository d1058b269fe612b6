package app.tasks;

import app.guard.VpnModule;
import app.vpn.VpnState;

/**
 * A task posted to the UI thread. Mode 22 hands a new VpnState to Dart through the VpnModule's
 * channel as "onVpnStateChanged" with the state's name.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int mode;

    public DispatchRunnable(Object target, Object value, int mode) {
        this.target = target;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 22) {
            VpnModule vpnModule = (VpnModule) target;
            if (vpnModule.resultCallback != null) {
                vpnModule.resultCallback.a("onVpnStateChanged", ((VpnState) value).name(), null);
            }
        }
    }
}
