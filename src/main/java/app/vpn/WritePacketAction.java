/*
 * Coroutine body that writes the first length bytes of a captured array to the tunnel's output
 * stream and flushes it, returning Unit. Failures are rethrown unchanged through sneakyThrow.
 */
package app.vpn;

import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine Action: 将数据包写入 VPN 输出流
 *
 * 使用 FileOutputStream.write + flush 写出缓冲区中的前 length 个字节
 */
public final class WritePacketAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FileOutputStream output;
    /**
     * The array is kept by reference, so the caller must leave those bytes unchanged until this
     * body has run.
     */
    public final byte[] buffer;
    public final int length;

    public WritePacketAction(FileOutputStream output, byte[] buffer, int length,
                             Continuation completion) {
        super(2, completion);
        this.output = output;
        this.buffer = buffer;
        this.length = length;
    }

    @Override
    public Continuation create(Object receiver, Continuation completion) {
        return new WritePacketAction(output, buffer, length, completion);
    }

    @Override
    public Object invoke(Object receiver, Object param) {
        return((WritePacketAction)create(receiver, (Continuation)param)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);

            int key = length;
            FileOutputStream out = output;
            // length must lie between 0 and buffer.length; otherwise write throws
            // IndexOutOfBoundsException and nothing is written. For example, length 60 on a
            // 1500-byte array sends bytes 0 to 59.
            out.write(buffer, 0, key);  // 写入数据到 VPN FileOutputStream
            out.flush();                // 刷新输出

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The throw always happens here, so the throw statement at the call site is never reached
        // and only satisfies the compiler.
        throw (T) thrown;
    }
}
