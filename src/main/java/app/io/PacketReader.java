/*
 * Reads fixed-width fields from an r_2 source. It handles big-endian integers of up to eight
 * bytes, built in the scratch array that every call reuses, and fixed-length strings whose zero
 * padding is trimmed from the end.
 */
package app.io;

import K0.r_2;

import java.util.ArrayDeque;

/**
 * PacketReader — 二进制流读取器
 */
public final class PacketReader {

    /** 临时缓冲区，用于单次读取多个字节操作 */
    public final byte[] scratch = new byte[8];

    public final ArrayDeque pending = new ArrayDeque<>();

    public final ReaderState state = new ReaderState();

    public S4.b_2 target;

    public int frameStart;

    public int frameEnd;

    public long lastTimestamp;

    // ================================================================
    // 读取方法
    // ================================================================

    /**
     * readBigEndianLong — 从流中读取大端序 long 值（最多 8 字节）
     */
    public final long readBigEndianLong(r_2 source, int count) {
        /* 读取 count 个字节到临时缓冲区 */
        source.readFully(scratch, 0, count);

        /* 按大端序拼装为 long */
        long value = 0;
        for (int i = 0; i < count; ++i) {
            // Shifts the earlier bytes up and masks the new one to 0..255 so it cannot
            // sign-extend: bytes 01 02 give 1, then 258. count must stay within scratch's 8 bytes,
            // and count 0 returns 0.
            value = (value << 8) | (scratch[i] & 0xFF);
        }
        return value;
    }

    /**
     * readString — 从流中读取固定长度字符串
     */
    public static String readString(r_2 source, int length) {
        /* 零长度快速路径 */
        if (length == 0) {
            return "";
        }

        /* 读取字节 */
        byte[] bytes = new byte[length];
        source.readFully(bytes, 0, length);

        /* 去除尾部 null 填充 */
        int end = length;
        // Only trailing zeros are dropped; zeros inside the field are kept.
        while (end > 0 && bytes[end - 1] == '\0') {
            --end;
        }
        return new String(bytes, 0, end);
    }
}
