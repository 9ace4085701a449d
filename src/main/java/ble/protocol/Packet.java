/*
 * Decodes the content of one frame, as cut out by the BleClient parser, into a command, a kind
 * label and a list of integer values. An ack is recognised by its last two bytes. Other frames are
 * read only when their first byte is 0x82; the two-byte command then picks the kind and which
 * bytes become values. Hardware replies are also saved through AppUtils.saveHardwareVersion while
 * parsing.
 */
package ble.protocol;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Packet {
    /**
     * Bytes 1 and 2, big-endian.
     */
    public short command;
    /**
     * First content byte.
     */
    public byte type;
    /**
     * Bytes 3 and 4 of an ack at least 7 bytes long, otherwise 0.
     */
    public short ackValue;
    /**
     * Unsigned numbers read from the frame; which bytes are read depends on kind.
     */
    public List<Integer> values = new ArrayList<>();
    public int length;
    /**
     * Label such as ack, data or hardware; it is unknown when nothing matched.
     */
    public String kind;

    public Packet(byte[] content) {
        type = content[0];
        length = content.length;
        command = (short) BleProtocol.bytesToInt(Arrays.copyOfRange(content, 1, 3));
        byte[] tail = Arrays.copyOfRange(content, length - 2, length);
        byte[] ackTail = BleProtocol.shortToBytes((short) 20299);
        // An ack is content ending in the big-endian bytes of 20299, which are 0x4F and 0x4B. This
        // test runs before the type check.
        if (BleProtocol.endsWithBytes(tail, ackTail)) {
            //回
            kind = "ack";
            if (length < 7) {
                return;
            }
            ackValue = (short) BleProtocol.bytesToInt(Arrays.copyOfRange(content, 3, 5));
        } else if (type == (byte) 0X82) {
            // This test sits outside the chain below, but 0x5810 matches none of that chain's
            // tests, so kind stays hardware.
            if (command == 0x5810) {
                kind = "hardware";
                for (int i = 0; i < 4; i++) {
                    values.add(BleProtocol.bytesToInt(Arrays.copyOfRange(content, 3 + i, 3 + i + 1)));
                }
                AppUtils.saveHardwareVersion(values);
            }
            if (command == 0x2500) {
                kind = "data";
                for (int i = 0; i < 10; i++) {
                    // Ten two-byte values starting at index 3, so content must reach index 22.
                    values.add(BleProtocol.bytesToInt(Arrays.copyOfRange(content, 3 + i * 2, 3 + i * 2 + 2)));
                }
            } else if (BleProtocol.endsWithBytes(Arrays.copyOfRange(content, 1, 3), BleProtocol.shortToBytes((short) 0x7000))) {
                // Both arrays are two bytes long, so this tests command == 0x7000 on the raw
                // bytes.
                kind = "data new";
                for (int i = 0; i < 3; i++) {
                    values.add(BleProtocol.bytesToInt(Arrays.copyOfRange(content, 3 + i * 2, 3 + i * 2 + 2)));
                }
            } else if (command == 0x5510) {
                // A 7-byte 0x5510 reply carries four one-byte version numbers at indices 3 to 6;
                // any other length carries one two-byte value at the end.
                if (length == 7) {
                    kind = "hardware";
                    for (int i = 0; i < 4; i++) {
                        values.add(BleProtocol.bytesToInt(Arrays.copyOfRange(content, 3 + i, 3 + i + 1)));
                    }
                    AppUtils.saveHardwareVersion(values);
                } else {
                    kind = "electric power";
                    values.add(BleProtocol.bytesToInt(Arrays.copyOfRange(content, length - 2, length)));
                }
            } else if (command == 0x5514) {
                kind = "electric time";
                // Example: content 82 55 14 00 3C gives command 0x5514 and value 60.
                values.add(BleProtocol.bytesToInt(Arrays.copyOfRange(content, length - 2, length)));
            } else if (command == 0x5530) {
                kind = "query state";
                for (int i = 0; i < 4; i++) {
                    values.add(BleProtocol.bytesToInt(Arrays.copyOfRange(content, 3 + i * 2, 3 + i * 2 + 2)));
                }
            } else if (command == 0x5540) {
                kind = "low charge";
                values.add(BleProtocol.bytesToInt(Arrays.copyOfRange(content, length - 2, length)));
            } else if (command == 0x5522) {
                kind = "electric hz";
                values.add(BleProtocol.bytesToInt(Arrays.copyOfRange(content, length - 2, length)));
            } else if (command == 0x5516) {
                kind = "electric irritate";
            } else if (command == 0x5518) {
                kind = "electric relax";
            }
        }
        // Reached for any other type or command.
        if (kind == null) {
            kind = "unknown";
        }
    }
}
