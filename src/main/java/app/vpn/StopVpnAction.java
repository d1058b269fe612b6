/*
 * Coroutine body that calls stopVpn on the captured service and returns Unit, with no logging.
 * create builds a fresh instance for the given continuation, and invoke runs it immediately with
 * Unit as the resume value.
 */
package app.vpn;

import com.bluehammer.antivirus.vpn.DnsVpnService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine Action: 停止 VPN
 *
 * 通过 DnsVpnService.stopVpn() 执行停止流程
 */
public final class StopVpnAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DnsVpnService service;
    public StopVpnAction(DnsVpnService service, Continuation completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        return new StopVpnAction(service, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object param) {
        return ((StopVpnAction)create(receiver, (Continuation)param)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before stopVpn is called.
        ResultKt.throwOnFailure(result);

        service.stopVpn();
        return Unit.INSTANCE;
    }
}
