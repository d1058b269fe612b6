/*
 * Coroutine body that stops the service's VPN and then logs that it stopped after a network
 * change. Unlike StopVpnAction, it returns the int from Log.d, which is the number of bytes
 * written to the log, boxed as an Integer rather than Unit.
 */
package app.vpn;

import android.util.Log;

import com.bluehammer.antivirus.vpn.DnsVpnService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// ============================================================================
// 停止服务 Action
// ============================================================================

/**
 * Coroutine Action: 停止 VPN 服务
 *
 * 通过 DnsVpnService.stopVpn() 停止服务，并返回日志调用的结果
 */
public final class StopServiceAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DnsVpnService service;

    public StopServiceAction(DnsVpnService service, Continuation completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        return new StopServiceAction(service, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object param) {
        return ((StopServiceAction)create(receiver, (Continuation)param)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // stopVpn runs before the log line, so an exception from it skips the log and propagates.
        service.stopVpn();

        int logResult = Log.d(service.tag, "VPN stopped after network change");
        // Callers awaiting this body receive a number, not Unit.
        return logResult;
    }
}
