package app.vpn;

import H6.E_2;

import com.bluehammer.antivirus.vpn.DnsVpnService;

import app.functional.p_2;

/**
 * Coroutine Action: 停止 VPN
 *
 * 通过 DnsVpnService.stopVpn() 执行停止流程
 */
public final class StopVpnAction extends s6.i_2 implements p_2 {

    public final DnsVpnService service;
    public StopVpnAction(DnsVpnService service, q6.e_2 completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    public final q6.e_2 create(Object receiver, q6.e_2 completion) {
        return new StopVpnAction(service, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object param) {
        return ((StopVpnAction)create((E_2)receiver, (q6.e_2)param)).invokeSuspend(o6.i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r6.a_2 coroutineSuspended = r6.a_2.COROUTINE_SUSPENDED;
        S6.a_2.E0(result);

        // Stops without a state check or log, and returns the unit value rather than a log status.
        service.stopVpn();
        return o6.i_2.a;
    }
}
