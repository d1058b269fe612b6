package app.vpn;

import H6.E_2;

import java.io.FileOutputStream;

import app.functional.p_2;

/**
 * Coroutine Action: 将数据包写入 VPN 输出流
 *
 * 使用 FileOutputStream.write + flush 写出缓冲区中的前 length 个字节
 */
public final class WritePacketAction extends s6.i_2 implements p_2 {

    public final FileOutputStream output;
    public final byte[] buffer;
    public final int length;

    public WritePacketAction(FileOutputStream output, byte[] buffer, int length,
                             q6.e_2 completion) {
        super(2, completion);
        this.output = output;
        this.buffer = buffer;
        this.length = length;
    }

    @Override
    public q6.e_2 create(Object receiver, q6.e_2 completion) {
        return new WritePacketAction(output, buffer, length, completion);
    }

    @Override
    public Object invoke(Object receiver, Object param) {
        return((WritePacketAction)create((E_2)receiver, (q6.e_2)param)).invokeSuspend(o6.i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            r6.a_2 coroutineSuspended = r6.a_2.COROUTINE_SUSPENDED;
            S6.a_2.E0(result);

            // length must not exceed buffer.length, or write throws IndexOutOfBoundsException.
            int key = length;
            FileOutputStream out = output;
            out.write(buffer, 0, key);  // 写入数据到 VPN FileOutputStream
            out.flush();                // 刷新输出

            return o6.i_2.a;
        } catch (Throwable thrown) {
            // A checked IOException from write or flush propagates unchanged instead of being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The return type only
        // lets callers write "throw".
        throw (T) thrown;
    }
}
