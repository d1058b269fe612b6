/*
 * Coroutine body that closes a captured input stream and then its output stream, returning Unit.
 * create copies both streams into a new instance bound to the given continuation, and invoke runs
 * that instance at once. Any Throwable, including a checked IOException, is rethrown unchanged.
 */
package app.vpn;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine Action: 关闭 VPN 数据流
 *
 * 关闭 VPN 的输入输出流：
 * 1. 关闭输入流
 * 2. 关闭输出流
 */
public final class CloseStreamsAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FileInputStream input;
    public final FileOutputStream output;

    public CloseStreamsAction(FileInputStream input, FileOutputStream output,
                              Continuation completion) {
        super(2, completion);
        this.input = input;
        this.output = output;
    }

    @Override
    public Continuation create(Object receiver, Continuation completion) {
        return new CloseStreamsAction(input, output, completion);
    }

    @Override
    public Object invoke(Object receiver, Object param) {
        return ((CloseStreamsAction)create(receiver, (Continuation)param)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed resume result is rethrown here before either stream is touched.
            ResultKt.throwOnFailure(result);

            FileInputStream in = input;
            // Streams close in this order; if closing the input throws, this call does not close
            // the output.
            in.close();
            FileOutputStream out = output;
            out.close();

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked exception passes
        // without a throws clause. The method always throws and never returns.
        throw (T) thrown;
    }
}
