/*
 * A VPN service whose tunnel carries IPv4 UDP packets: each is resent from a protected socket to
 * the address it was headed for, and the reply is wrapped into a packet back to the sender.
 * CONNECT reads its extras into dnsServers and currentVpnAddress and launches DnsVpnStarter on the
 * IO scope. DISCONNECT and onDestroy go through stopVpn, which clears isRunning, cancels vpnJob
 * and closes the interface. runTunnel drives processPackets, whose progress is kept in a
 * ServiceStartContinuation, and parks 10 ms whenever no packet waits. onNetworkChanged launches a
 * NetworkChangeRestarter on the same scope.
 */
package com.bluehammer.antivirus.vpn;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import app.vpn.CloseStreamsAction;
import app.vpn.DnsVpnStarter;
import app.vpn.NetworkChangeCallback;
import app.vpn.NetworkChangeRestarter;
import app.vpn.ReadPacketAction;
import app.vpn.ServiceStartContinuation;
import app.vpn.WritePacketAction;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * The VPN service that routes the DNS servers into a tunnel and carries each DNS query out through
 * a protected socket. CONNECT starts it with the intent's servers and address, DISCONNECT stops it.
 */
public final class DnsVpnService extends VpnService {
    public final String tag = "DnsVpnService";
    public final String defaultAddress = "10.0.0.2";
    public String currentVpnAddress;
    public List<String> dnsServers = new ArrayList<>();
    public ParcelFileDescriptor vpnInterface;
    public final AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * With a SupervisorJob, one failed launch does not cancel the scope's other coroutines.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    /**
     * A null vpnJob does not stop the packet loop; it ends only when isRunning is false or this
     * job is no longer active.
     */
    public Job vpnJob;
    // Networks are tracked by hashCode; -1 means no current network.
    public int currentNetworkId = -1;
    public boolean networkLost;
    public final NetworkChangeCallback networkCallback = new NetworkChangeCallback(this, 0);

    @Override
    public void onCreate() {
        super.onCreate();
        getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can hand over a null intent; it then matches neither action and only
        // START_STICKY is returned.
        String action = intent == null ? null : intent.getAction();
        if ("com.bluehammer.antivirus.vpn.CONNECT".equals(action)) {
            ArrayList<String> servers = intent.getStringArrayListExtra("dnsServers");
            // A missing dnsServers extra becomes an empty list rather than null.
            dnsServers = servers == null ? new ArrayList<>() : servers;
            // Stays null when the intent has no dynamicIp extra.
            currentVpnAddress = intent.getStringExtra("dynamicIp");
            startVpn();
        } else if ("com.bluehammer.antivirus.vpn.DISCONNECT".equals(action)) {
            // stopSelf leads to onDestroy, which calls stopVpn again; that second call finds
            // vpnJob and vpnInterface already null and only clears isRunning again.
            stopVpn();
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopVpn();
        getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkCallback);
        // A restart still waiting after a network change must not bring the VPN back.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    public final void startVpn() {
        // Returns at once; the setup runs on an IO thread, so CONNECT does not wait for the
        // interface.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (receiver, continuation) -> new DnsVpnStarter(this).run(continuation));
    }

    public final void stopVpn() {
        // Cleared first, so the packet loop, which checks isRunning on every pass, ends at its
        // next check even before the job is cancelled.
        isRunning.set(false);
        // Each field is read and nulled before it is cancelled or closed, so a repeated stopVpn
        // finds nothing left to cancel or close.
        Job job = vpnJob;
        vpnJob = null;
        if (job != null) {
            job.cancel(null);
        }
        ParcelFileDescriptor descriptor = vpnInterface;
        vpnInterface = null;
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException e) {
                Log.e(tag, "Error closing VPN interface", e);
            }
        }
    }

    public static void onNetworkChanged(DnsVpnService service, String reason) {
        BuildersKt.launch(service.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (receiver, continuation) -> new NetworkChangeRestarter(reason, service).run(continuation));
    }

    /** Carries packets through the interface until the VPN stops, looking again while none waits. */
    public final void runTunnel(ParcelFileDescriptor descriptor) {
        ServiceStartContinuation state = new ServiceStartContinuation(this, null);
        Object step = processPackets(this, descriptor, state);
        // Any answer other than COROUTINE_SUSPENDED means the streams are closed and the tunnel is
        // done; a suspension means no packet waited, so the thread sleeps 10 ms and resumes
        // through the state.
        while (step == CoroutineSingletons.COROUTINE_SUSPENDED) {
            LockSupport.parkNanos(10_000_000L);
            step = state.invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * The packet loop. Started with the interface's descriptor, it opens its streams into the
     * state; resumed (sign bit on the label) with a null descriptor, it goes on from the state. It
     * suspends when nothing is waiting and closes both streams once the VPN stops or the stream
     * ends.
     */
    public static Object processPackets(DnsVpnService service, ParcelFileDescriptor descriptor, Continuation continuation) {
        ServiceStartContinuation state = (ServiceStartContinuation) continuation;
        // The sign bit marks a resume: it is stripped, and a failure stored in the state's result
        // is rethrown before the loop goes on.
        if ((state.resultLabel & Integer.MIN_VALUE) != 0) {
            state.resultLabel -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(state.result);
        }
        // Label 0 is a first start: both streams share the interface's descriptor and one packet
        // of up to 32767 bytes is read at a time; label 1 afterwards makes a resume skip this
        // block.
        if (state.resultLabel == 0) {
            state.snapshot = new FileInputStream(descriptor.getFileDescriptor());
            state.output = new FileOutputStream(descriptor.getFileDescriptor());
            state.buffer = ByteBuffer.allocate(32767);
            state.resultLabel = 1;
        }
        FileInputStream input = (FileInputStream) state.snapshot;
        try {
            while (service.isRunning.get() && (service.vpnJob == null || service.vpnJob.isActive())) {
                // flags holds the byte count read: a negative count ends the loop, zero suspends,
                // and a positive count is one packet.
                state.flags = (Integer) new ReadPacketAction(input, state.buffer, null).invokeSuspend(Unit.INSTANCE);
                if (state.flags < 0) {
                    break;
                }
                if (state.flags == 0) {
                    // Returning here skips the close below, so the streams stay open in the state
                    // for the resume.
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                state.packetBytes = service.forwardDnsQuery(state.buffer.array(), state.flags);
                // A null answer (not IPv4 UDP, or no reply) writes nothing and the loop reads on.
                if (state.packetBytes != null) {
                    new WritePacketAction(state.output, state.packetBytes, state.packetBytes.length, null).invokeSuspend(Unit.INSTANCE);
                }
            }
        } catch (Exception e) {
            Log.e(service.tag, "Tunnel stopped on error", e);
        }
        try {
            // Reached after a stop, the end of the stream or an error alike, so the streams are
            // closed whenever the loop is left.
            new CloseStreamsAction(input, state.output, null).invokeSuspend(Unit.INSTANCE);
        } catch (Exception e) {
            Log.e(service.tag, "Error closing tunnel streams", e);
        }
        return Unit.INSTANCE;
    }

    /**
     * Sends an IPv4 UDP packet's payload to its destination from a protected socket, and builds
     * the answer into a packet from that server back to the asker. Anything else, and a query left
     * unanswered, gives null.
     */
    public final byte[] forwardDnsQuery(byte[] packet, int length) {
        // The low nibble of byte 0 counts the IPv4 header in 4-byte words: 0x45 gives 5 * 4 = 20
        // bytes.
        int headerLength = (packet[0] & 0x0F) * 4;
        // Needs 28 bytes (a 20-byte IPv4 header plus an 8-byte UDP header), version 4 in the high
        // nibble, protocol 17 (UDP), and the whole UDP header within the bytes read.
        if (length < 28 || (packet[0] & 0xF0) != 0x40 || packet[9] != 17 || length < headerLength + 8) {
            return null;
        }
        // Bytes 2-3 hold the IPv4 total length; capping it at length keeps a packet claiming more
        // than was read from reaching past the data, e.g. length 60 with total 56 gives end 56.
        int end = Math.min(length, ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF));
        // Source and destination ports are the first two 16-bit fields of the UDP header.
        int sourcePort = ((packet[headerLength] & 0xFF) << 8) | (packet[headerLength + 1] & 0xFF);
        int serverPort = ((packet[headerLength + 2] & 0xFF) << 8) | (packet[headerLength + 3] & 0xFF);
        // Bytes 16-19 are the destination address, so the query goes wherever the packet was
        // headed, not to dnsServers.
        byte[] server = Arrays.copyOfRange(packet, 16, 20);
        try (DatagramSocket socket = new DatagramSocket()) {
            // protect keeps this socket's traffic out of the tunnel, so the query does not loop
            // back into it.
            protect(socket);
            // An unanswered query makes receive throw a SocketTimeoutException, an IOException,
            // after 5 seconds, and the method gives null.
            socket.setSoTimeout(5000);
            socket.connect(InetAddress.getByAddress(server), serverPort);
            // Only the UDP payload is sent; with a 20-byte header and end 56 that is bytes 28 to
            // 55, and the floor at 0 turns a too-small total length into an empty datagram instead
            // of a negative length.
            socket.send(new DatagramPacket(packet, headerLength + 8, Math.max(0, end - headerLength - 8)));
            // DatagramSocket cuts a longer answer to these 1472 bytes.
            DatagramPacket answer = new DatagramPacket(new byte[1472], 1472);
            socket.receive(answer);
            // Addresses and ports are swapped: the reply comes from the queried server (bytes
            // 16-19, serverPort) and goes back to the asker (bytes 12-15, sourcePort).
            return udpPacket(server, Arrays.copyOfRange(packet, 12, 16), serverPort, sourcePort,
                    answer.getData(), answer.getLength());
        } catch (IOException e) {
            Log.w(tag, "DNS query unanswered: " + e.getMessage());
            return null;
        }
    }

    /** An IPv4 UDP packet with its lengths and header checksum set; the UDP checksum is left 0. */
    public static byte[] udpPacket(byte[] source, byte[] destination, int sourcePort, int destinationPort, byte[] payload, int length) {
        // 20 IPv4 header bytes plus 8 UDP header bytes come before the payload; the UDP length
        // written below is 8 + length.
        byte[] packet = new byte[28 + length];
        // Version 4 with a 5-word header (0x45), identification and flags 0, TTL 64, protocol 17,
        // checksum 0 until computed below.
        ByteBuffer.wrap(packet).put((byte) 0x45).put((byte) 0).putShort((short) packet.length).putInt(0)
                .put((byte) 64).put((byte) 17).putShort((short) 0).put(source).put(destination)
                .putShort((short) sourcePort).putShort((short) destinationPort).putShort((short) (8 + length)).putShort((short) 0)
                .put(payload, 0, length);
        // Internet checksum: big-endian 16-bit words of the header are summed while bytes 10-11
        // are still 0, carries are folded twice and the complement is stored; for example a sum of
        // 0x23456 folds to 0x3458 and is stored as 0xCBA7.
        int sum = 0;
        for (int i = 0; i < 20; i += 2) {
            sum += ((packet[i] & 0xFF) << 8) | (packet[i + 1] & 0xFF);
        }
        sum = (sum & 0xFFFF) + (sum >> 16);
        sum += sum >> 16;
        packet[10] = (byte) (~sum >> 8);
        packet[11] = (byte) ~sum;
        return packet;
    }
}
