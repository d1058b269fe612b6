package app.vpn;

import H6.E_2;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.functional.p_2;

/**
 * Coroutine Action: 关闭 VPN 数据流
 *
 * 关闭 VPN 的输入输出流：
 * 1. 关闭输入流
 * 2. 关闭输出流
 */
public final class CloseStreamsAction extends s6.i_2 implements p_2 {

    public final FileInputStream input;
    public final FileOutputStream output;

    public CloseStreamsAction(FileInputStream input, FileOutputStream output,
                              q6.e_2 completion) {
        super(2, completion);
        this.input = input;
        this.output = output;
    }

    @Override
    public q6.e_2 create(Object receiver, q6.e_2 completion) {
        return new CloseStreamsAction(input, output, completion);
    }

    @Override
    public Object invoke(Object receiver, Object param) {
        return ((CloseStreamsAction)create((E_2)receiver, (q6.e_2)param)).invokeSuspend(o6.i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            r6.a_2 coroutineSuspended = r6.a_2.COROUTINE_SUSPENDED;
            S6.a_2.E0(result);

            FileInputStream in = input;
            // Input is closed first; if its close throws, output is never closed.
            in.close();
            FileOutputStream out = output;
            out.close();

            return o6.i_2.a;
        } catch (Throwable thrown) {
            // A checked IOException from close propagates unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable untouched.
        throw (T) thrown;
    }
}
