// Stand-in for the media library's byte input that PacketReader reads from.
package K0;

public interface r_2 {
    void readFully(byte[] target, int offset, int length);
}
