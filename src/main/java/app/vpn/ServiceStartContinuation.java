/*
 * Continuation object for DnsVpnService.processPackets. While that function is suspended, these
 * fields hold its service, buffer, packet bytes, output stream, offset and other values.
 */
package app.vpn;

import com.bluehammer.antivirus.vpn.DnsVpnService;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// 挂起函数 DnsVpnService.processPackets() 的续体，保存挂起期间的状态
// ============================================================================

public final class ServiceStartContinuation extends ContinuationImpl {

    public final DnsVpnService service;
    public DnsVpnService serviceRef;
    public Object result;
    public int resultLabel;

    public int flags;
    public ByteBuffer buffer;
    public byte[] packetBytes;
    public FileOutputStream output;
    public long offset;
    public Object snapshot;

    public ServiceStartContinuation(DnsVpnService service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is ORed in without changing the other bits. Control then re-enters
        // processPackets with this object as its continuation and null as the second argument.
        this.resultLabel |= Integer.MIN_VALUE;
        return DnsVpnService.processPackets(service, null, this);
    }
}
