/*
 * Coroutine body that performs one read from the tunnel's input stream into the buffer's backing
 * array. It returns the byte count boxed as an Integer and rethrows failures unchanged through
 * sneakyThrow.
 */
package app.vpn;

import java.io.FileInputStream;
import java.nio.ByteBuffer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine Action: 从 VPN 接口读取数据包
 *
 * 从输入流读取字节到缓冲区的底层数组，返回读取的字节数
 */
public final class ReadPacketAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FileInputStream input;
    public final ByteBuffer buffer;

    public ReadPacketAction(FileInputStream input, ByteBuffer buffer,
                            Continuation completion) {
        super(2, completion);
        this.input = input;
        this.buffer = buffer;
    }

    @Override
    public Continuation create(Object receiver, Continuation completion) {
        return new ReadPacketAction(input, buffer, completion);
    }

    @Override
    public Object invoke(Object receiver, Object param) {
        return ((ReadPacketAction)create(receiver, (Continuation)param)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);

            // array() needs a heap buffer with an accessible array; a direct or read-only buffer
            // throws here. The read starts at array index 0, ignores the buffer's position, limit
            // and array offset, and does not advance its position.
            byte[] bytes = buffer.array();
            FileInputStream inputStream = input;
            int read = inputStream.read(bytes);
            // This is -1 at end of stream. Callers must use this count, not the buffer state, to
            // know how many bytes are valid.
            return new Integer(read);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
