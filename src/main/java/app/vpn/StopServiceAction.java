package app.vpn;

import H6.E_2;

import android.util.Log;

import com.bluehammer.antivirus.vpn.DnsVpnService;

import app.functional.p_2;

// ============================================================================
// 停止服务 Action
// ============================================================================

/**
 * Coroutine Action: 停止 VPN 服务
 *
 * 通过 DnsVpnService.stopVpn() 停止服务，并返回日志调用的结果
 */
public final class StopServiceAction extends s6.i_2 implements p_2 {

    public final DnsVpnService service;

    public StopServiceAction(DnsVpnService service, q6.e_2 completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    public final q6.e_2 create(Object receiver, q6.e_2 completion) {
        return new StopServiceAction(service, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object param) {
        return ((StopServiceAction)create((E_2)receiver, (q6.e_2)param)).invokeSuspend(o6.i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r6.a_2 coroutineSuspended = r6.a_2.COROUTINE_SUSPENDED;
        S6.a_2.E0(result);

        // Stops the VPN unconditionally; unlike RestartVpnAction, isRunning is not checked.
        service.stopVpn();

        // The int returned by Log.d becomes the coroutine result, so callers receive a log status
        // rather than the unit value.
        int logResult = Log.d(service.tag, "VPN stopped after network change");
        return logResult;
    }
}
