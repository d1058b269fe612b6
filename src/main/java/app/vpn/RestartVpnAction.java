/*
 * Coroutine body that starts the service's VPN again only when its isRunning flag is clear. It
 * logs in either case and returns Unit.
 */
package app.vpn;

import android.util.Log;

import com.bluehammer.antivirus.vpn.DnsVpnService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// VPN Restart Coroutine Action
// ============================================================================

public final class RestartVpnAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DnsVpnService service;

    public RestartVpnAction(DnsVpnService service, Continuation completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        return new RestartVpnAction(service, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object param) {
        return ((RestartVpnAction)create(receiver, (Continuation)param)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the flag is read.
        ResultKt.throwOnFailure(result);

        // Nothing is stopped first. If isRunning is still set when this runs, the VPN is left as
        // it is and only a log line records it.
        if (!service.isRunning.get()) {
            service.startVpn();
            Log.d(service.tag, "VPN restarted after network change");
        } else {
            Log.d(service.tag, "VPN still running, cannot restart");
        }

        return Unit.INSTANCE;
    }
}
