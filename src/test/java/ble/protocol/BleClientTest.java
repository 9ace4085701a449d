/*
 * Feeds hex notifications into BleClient's notify callback and collects the packets it hands to
 * its listeners. The tests check how frames are joined across notifications, found again at the
 * 5AA5 marker, and dropped, and which kind and values Packet reads from a frame's content.
 */
package ble.protocol;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.AppUtils;

/** The frames the device's notifications carry, as BleClient cuts them out and Packet reads them. */
@RunWith(RobolectricTestRunner.class)
public class BleClientTest {
    /**
     * JUnit makes a fresh instance per test, so no listener or half-read frame carries over from
     * another test.
     */
    final BleClient client = new BleClient();
    final List<Packet> packets = new ArrayList<>();

    @Before
    public void listen() {
        client.packetListeners.add(packets::add);
    }

    void notify(String hex) throws Exception {
        client.notifyCallback.onCharacteristicChanged(AppUtils.hexToBytes(hex));
        // Waiting on an empty task queued on the worker executor lets the packets handed over
        // there arrive before the asserts run.
        client.workerExecutor.submit(() -> { }).get();
    }

    @Test
    public void aFrameSplitOverTwoNotificationsIsJoined() throws Exception {
        // The third byte, 09, announces nine content bytes, but only three arrive here, so nothing
        // is emitted until the next six do.
        notify("5AA509827000");
        assertEquals(0, packets.size());
        notify("000000190019");
        assertEquals(1, packets.size());
        assertEquals("data new", packets.get(0).kind);
        // Values are big-endian 16-bit words after type 82 and command 7000: 0000, 0019 and 0019
        // give 0, 25 and 25.
        assertEquals(Arrays.asList(0, 25, 25), packets.get(0).values);
        notify("01025A"); // the marker itself split after its first byte
        assertEquals(1, packets.size());
        notify("A5058255400001");
        assertEquals(2, packets.size());
        assertEquals("low charge", packets.get(1).kind);
    }

    @Test
    public void bytesBeforeTheMarkerAreDropped() throws Exception {
        // The bytes 0102 and the reversed A55A are skipped, and the frame starts at the first
        // 5AA5.
        notify("0102A55A5AA5058255400001");
        assertEquals(1, packets.size());
        assertEquals("low charge", packets.get(0).kind);
        assertEquals(Arrays.asList(1), packets.get(0).values);
    }

    @Test
    public void anOverLongLengthDropsTheRestOfTheNotification() throws Exception {
        // The length byte 33 runs past the thirteen bytes left, so the good frame behind it goes
        // too, and the next notification starts afresh instead of filling the gap.
        notify("5AA5338255400001" + "5AA5058255400001");
        assertEquals(0, packets.size());
        notify("5AA5058255400001");
        assertEquals(1, packets.size());
    }

    static Packet packet(String content) {
        return new Packet(AppUtils.hexToBytes(content));
    }

    @Test
    public void packetKindsFollowTypeCommandAndLength() {
        // First byte 83 with command 3000 makes an acknowledgement, and the word after the
        // command, 0001, is its value.
        Packet ack = packet("833000" + "0001" + "4F4B");
        assertEquals("ack", ack.kind);
        assertEquals(0x3000, ack.command);
        assertEquals(1, ack.ackValue);
        assertEquals("data", packet("822500" + "0200".repeat(10)).kind);
        assertEquals(10, packet("822500" + "0200".repeat(10)).values.size());
        // The words 0002, 0010, 0500 and 0005 read as 2, 16, 1280 and 5.
        assertEquals(Arrays.asList(2, 16, 1280, 5), packet("825530" + "0002001005000005").values);
        assertEquals("query state", packet("825530" + "0002001005000005").kind);
        assertEquals("electric power", packet("8255100010").kind);
        assertEquals(Arrays.asList(16), packet("8255100010").values);
        assertEquals("electric time", packet("8255140708").kind);
        // 0708 is 1800.
        assertEquals(Arrays.asList(1800), packet("8255140708").values);
        assertEquals("electric hz", packet("8255220005").kind);
        assertEquals("electric irritate", packet("825516").kind);
        assertEquals("electric relax", packet("825518").kind);
        assertEquals("unknown", packet("835510").kind);
        // With four bytes after command 5510 the frame reads as a hardware version, not an
        // electric power, and AppUtils then reports it joined by dots.
        assertEquals("hardware", packet("82551001020304").kind);
        assertEquals("1.2.3.4", AppUtils.getHardwareVersion());
        assertEquals("hardware", packet("82581001000000").kind);
        assertEquals("1.0.0.0", AppUtils.getHardwareVersion());
    }
}
