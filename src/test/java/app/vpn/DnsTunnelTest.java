/*
 * Drives DnsVpnService.runTunnel over a temporary file opened as the interface descriptor. The
 * file holds one hand-built IPv4 packet; runTunnel reads it, forwards a UDP payload to a loopback
 * UDP server and writes its reply packet into the same file after the input, where the tunnel
 * helper picks it up. A background thread answers a single query with "answer:" plus the query
 * text, and records what it got in received. The tests then check the reply's IP and UDP headers,
 * its checksum, option skipping, dropping of other packets, and that a stopped service closes the
 * streams without reading.
 */
package app.vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.ParcelFileDescriptor;

import com.bluehammer.antivirus.device.ShadowDeviceVpnService;
import com.bluehammer.antivirus.vpn.DnsVpnService;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DnsTunnelTest {
    /**
     * Source address of every test packet; the reply must carry it back as its destination.
     */
    private static final byte[] ASKER = {10, 8, 0, 2};
    private DatagramSocket server;
    /**
     * Copy-on-write because the server thread adds entries while the test thread reads them.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private DnsVpnService service;

    /** A DNS server on 127.0.0.1 that answers one query with "answer:" and the query. */
    @Before
    public void start() throws Exception {
        server = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        // The 5-second timeout ends the server thread in the tests where no query is forwarded;
        // the resulting exception is swallowed below.
        server.setSoTimeout(5000);
        new Thread(() -> {
            try {
                DatagramPacket query = new DatagramPacket(new byte[512], 512);
                server.receive(query);
                String text = new String(query.getData(), 0, query.getLength(), StandardCharsets.US_ASCII);
                received.add(text);
                byte[] answer = ("answer:" + text).getBytes(StandardCharsets.US_ASCII);
                server.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
            } catch (Exception e) {
                // No query came.
            }
        }).start();
        service = Robolectric.buildService(DnsVpnService.class).create().get();
        // runTunnel only reads while isRunning is true; the stop test shows that a stopped service
        // reads nothing.
        service.isRunning.set(true);
    }

    @After
    public void stop() {
        // Closing the socket also ends a receive that is still blocked when a test finishes early.
        server.close();
    }

    /** An IPv4 packet from 10.8.0.2:40000 to the server, with headerWords 32-bit header words. */
    private byte[] packet(int protocol, int headerWords, String payload) {
        byte[] data = payload.getBytes(StandardCharsets.US_ASCII);
        // Size is the IP header plus an 8-byte UDP header plus the payload: for 5 words and
        // "query", 20 + 8 + 5 = 33 bytes.
        ByteBuffer packet = ByteBuffer.allocate(headerWords * 4 + 8 + data.length);
        // The first byte puts version 4 in the high nibble and the header word count in the low
        // one. Total length is the buffer capacity, TTL is 64, the checksum stays 0, and the
        // destination is 127.0.0.1.
        packet.put((byte) (0x40 | headerWords)).put((byte) 0).putShort((short) packet.capacity()).putInt(0)
                .put((byte) 64).put((byte) protocol).putShort((short) 0).put(ASKER).put(new byte[]{127, 0, 0, 1});
        // With more than 5 header words this skips the zero-filled option bytes, so the UDP header
        // starts at headerWords * 4.
        packet.position(headerWords * 4);
        // UDP header: source port 40000, destination the server's port, length 8 plus payload,
        // checksum 0.
        packet.putShort((short) 40000).putShort((short) server.getLocalPort()).putShort((short) (8 + data.length)).putShort((short) 0).put(data);
        return packet.array();
    }

    /** Runs the tunnel over an interface holding the packet; returns what the app wrote after it. */
    private byte[] tunnel(byte[] packet) throws Exception {
        // The file position after reading the packet is where runTunnel writes, so the reply lands
        // right after the input bytes.
        File device = File.createTempFile("tun", ".bin");
        Files.write(device.toPath(), packet);
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(device, ParcelFileDescriptor.MODE_READ_WRITE);
        service.runTunnel(descriptor);
        // The descriptor must be invalid after the run, proving runTunnel closed its streams on
        // every path, including drops and the stopped case.
        assertFalse("streams closed", descriptor.getFileDescriptor().valid());
        byte[] all = Files.readAllBytes(device.toPath());
        // Everything past the original packet length is what the service wrote; an empty result
        // means nothing was written.
        byte[] written = new byte[all.length - packet.length];
        System.arraycopy(all, packet.length, written, 0, written.length);
        return written;
    }

    @Test
    public void queryIsForwardedAndTheAnswerWrittenBack() throws Exception {
        int protectedBefore = ShadowDeviceVpnService.protectedSockets;
        // Protocol 17 is UDP, and 5 header words means no options.
        ByteBuffer reply = ByteBuffer.wrap(tunnel(packet(17, 5, "query")));

        assertEquals(List.of("query"), received);
        // Exactly one more socket is protected, so the forwarding socket is created and excluded
        // from the VPN for each query.
        assertEquals(protectedBefore + 1, ShadowDeviceVpnService.protectedSockets);
        // 0x45 means IPv4 with a 5-word header, so the reply carries no options even when the
        // query had some.
        assertEquals(0x45, reply.get(0));
        assertEquals(17, reply.get(9));
        // Total length 40 = 20 IP header + 8 UDP header + 12 bytes of "answer:query".
        assertEquals(28 + 12, reply.getShort(2));
        assertArrayEquals(new byte[]{127, 0, 0, 1}, new byte[]{reply.get(12), reply.get(13), reply.get(14), reply.get(15)});
        assertArrayEquals(ASKER, new byte[]{reply.get(16), reply.get(17), reply.get(18), reply.get(19)});
        assertEquals(server.getLocalPort(), reply.getShort(20) & 0xFFFF);
        assertEquals(40000, reply.getShort(22) & 0xFFFF);
        assertEquals(8 + 12, reply.getShort(24));
        assertEquals("answer:query", new String(reply.array(), 28, 12, StandardCharsets.US_ASCII));
        int sum = 0;
        for (int i = 0; i < 20; i += 2) {
            sum += reply.getShort(i) & 0xFFFF;
        }
        // Adding the ten 16-bit header words, checksum included, and folding the carry once gives
        // 0xFFFF only when the written header checksum is correct.
        assertEquals(0xFFFF, (sum & 0xFFFF) + (sum >> 16));
    }

    @Test
    public void headerOptionsAreSkippedToThePayload() throws Exception {
        // Six words make a 24-byte header with 4 option bytes; the payload is found at that
        // offset, and the 11-byte answer still starts at offset 28.
        byte[] reply = tunnel(packet(17, 6, "opts"));
        assertEquals(List.of("opts"), received);
        assertEquals("answer:opts", new String(reply, 28, 11, StandardCharsets.US_ASCII));
    }

    @Test
    public void otherPacketsAreDropped() throws Exception {
        // Protocol 6 (TCP) is not forwarded, and a 4-byte packet shorter than any header is
        // dropped; the server records nothing.
        assertEquals(0, tunnel(packet(6, 5, "tcp")).length);
        assertEquals(0, tunnel(new byte[]{0x45, 0, 0, 4}).length);
        assertEquals(List.of(), received);
    }

    @Test
    public void stoppedVpnClosesTheStreamsWithoutReading() throws Exception {
        // After stopVpn the tunnel helper still sees the descriptor closed, yet no reply is
        // written and no query is sent.
        service.stopVpn();
        assertEquals(0, tunnel(packet(17, 5, "late")).length);
        assertEquals(List.of(), received);
    }
}
