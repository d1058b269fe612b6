/*
 * Adapts one of two callbacks to Function1, chosen by mode. Mode 0 treats target as a VpnModule
 * and forwards each new VpnState to the module's activity on the UI thread. Any other mode treats
 * target as a Function1 and passes it a ResultValue built from the argument's field a. Both paths
 * return Unit.
 */
package app.guard;

import android.app.Activity;

import app.callbacks.ResultValue;
import app.tasks.DispatchRunnable;
import app.vpn.VpnState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements Function1 {
    public final int mode;
    public final Object target;

    public CallbackAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.target;
        switch (this.mode) {
            case 0:
                VpnModule vpnModule = (VpnModule) obj2;
                VpnState vpnState = (VpnState) obj;
                Intrinsics.checkNotNullParameter(vpnState, "newState");
                Activity activity = vpnModule.activity;
                if (activity != null) {
                    // Skipped when no activity is attached, so a state change that arrives while
                    // activity is null is dropped rather than queued.
                    activity.runOnUiThread(new DispatchRunnable(vpnModule, vpnState, 22));
                }
                return unit;
            default:
                ((Function1) obj2).invoke(new ResultValue(((o6.f_2) obj).a));
                return unit;
        }
    }
}
