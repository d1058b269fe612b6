/*
 * Plain JUnit checks, run without Robolectric, of three small pieces. PacketReader reads
 * big-endian numbers and zero-padded strings from a byte source. a0.c_2's copy constructor gives
 * an independent map. CallbackAdapter hands a ResultValue to a Kotlin function.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.callbacks.ResultValue;
import app.guard.CallbackAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class LibraryPartsTest {
    /** An input over the given bytes, read in order. */
    private static K0.r_2 input(int... bytes) {
        // A one-element array lets the lambda advance a read position that persists across calls;
        // each call copies length bytes from there, so asking for more than were given throws.
        int[] at = {0};
        return (target, offset, length) -> {
            for (int i = 0; i < length; i++) {
                target[offset + i] = (byte) bytes[at[0]++];
            }
        };
    }

    @Test
    public void packetReaderReadsBigEndianValuesAndTrimsStrings() {
        PacketReader reader = new PacketReader();
        // Traced: 0x01 then 0x02 gives 1 * 256 + 2 = 258.
        assertEquals(258, reader.readBigEndianLong(input(0x01, 0x02), 2));
        // High bytes are not sign-extended.
        assertEquals(0xFFFEL, reader.readBigEndianLong(input(0xFF, 0xFE), 2));
        // Trailing zero bytes are trimmed: 'a', 'b', 0, 0 read over 4 bytes gives "ab". All zeros,
        // or a length of 0, gives the empty string.
        assertEquals("ab", PacketReader.readString(input('a', 'b', 0, 0), 4));
        assertEquals("", PacketReader.readString(input(0, 0), 2));
        assertEquals("", PacketReader.readString(input(), 0));
    }

    @Test
    public void extrasStartEmptyOrFromACopy() {
        assertTrue(new a0.c_2().a.isEmpty());
        a0.c_2 original = new a0.c_2();
        original.a.put("key", "value");
        // The copy starts with equal contents but its own map: adding to the copy leaves the
        // original at one entry.
        a0.c_2 copy = new a0.c_2(original);
        assertEquals(original.a, copy.a);
        copy.a.put("other", 1);
        assertEquals(1, original.a.size());
    }

    @Test
    public void callbackAdapterHandsTheBoxedValueOn() {
        List<Object> handed = new ArrayList<>();
        Function1 target = value -> handed.add(value);
        // The target receives a ResultValue whose value is "scan", which is what the handed list
        // records.
        new CallbackAdapter(target, 1).invoke(new o6.f_2("scan"));
        assertEquals("scan", ((ResultValue) handed.get(0)).value);
    }
}
