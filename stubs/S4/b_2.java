// Stand-in for the media library's output type that PacketReader writes to.
package S4;

public interface b_2 {
}
