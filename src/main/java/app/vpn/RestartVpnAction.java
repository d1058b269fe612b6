package app.vpn;

import H6.E_2;

import android.util.Log;

import com.bluehammer.antivirus.vpn.DnsVpnService;

import app.functional.p_2;

// VPN Restart Coroutine Action
// ============================================================================

public final class RestartVpnAction extends s6.i_2 implements p_2 {

    public final DnsVpnService service;

    public RestartVpnAction(DnsVpnService service, q6.e_2 completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    public final q6.e_2 create(Object receiver, q6.e_2 completion) {
        return new RestartVpnAction(service, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object param) {
        return ((RestartVpnAction)create((E_2)receiver, (q6.e_2)param)).invokeSuspend(o6.i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r6.a_2 coroutineSuspended = r6.a_2.COROUTINE_SUSPENDED;
        S6.a_2.E0(result);

        // Starts only when isRunning is false, so a live tunnel is never started a second time; a
        // running VPN is just logged.
        if (!service.isRunning.get()) {
            service.startVpn();
            Log.d(service.tag, "VPN restarted after network change");
        } else {
            Log.d(service.tag, "VPN still running, cannot restart");
        }

        // Returns the unit value whichever branch ran.
        return o6.i_2.a;
    }
}
