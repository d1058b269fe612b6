// Stand-in for the image library's connectivity monitor task: mode 0 hands the connected flag to
// the listener that owns the network callback.
package r2;

import app.vpn.NetworkChangeCallback;

import kotlin.jvm.functions.Function1;

public final class r_2 implements Runnable {
    public final int mode;
    public final Object owner;
    public final boolean connected;

    public r_2(int mode, Object owner, boolean connected) {
        this.mode = mode;
        this.owner = owner;
        this.connected = connected;
    }

    @Override
    public void run() {
        if (mode == 0) {
            ((Function1) ((NetworkChangeCallback) owner).owner).invoke(connected);
        }
    }
}
