package app.io;

/** PacketReader's own state. */
public final class ReaderState {
}
