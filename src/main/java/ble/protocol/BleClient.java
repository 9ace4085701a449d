/*
 * Connects to a BLE device through FastBle, subscribes to its notifications and splits the
 * incoming bytes into frames that become Packet objects for the registered MessageHandlers. Each
 * received chunk is queued as a PacketParser on a single worker thread. Incomplete frames are
 * carried over to the next chunk in the shared receiveBuffer. On a successful connection the GATT
 * callback enables notifications, sends two startup commands and starts a one-second query loop on
 * a separate single-thread writer. Connection events are forwarded to the optional
 * ConnectionListener. write does nothing until the device field is set, which onConnectSuccess
 * does on the SingletonHolder instance.
 */
package ble.protocol;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.meltadex.m8.application.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.media.AudioPlayer;
import app.util.AppUtils;
import app.util.SessionStore;

public class BleClient {
    /**
     * Null while disconnected; isConnected2 and write both require it, and the GATT callbacks set
     * and clear it on the SingletonHolder instance.
     */
    public BleDevice device;
    public final static UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public final BleManager bleManager = BleManager.getInstance();
    /**
     * Every parsed Packet is passed to each non-null entry, from last to first.
     */
    public List<MessageHandler> packetListeners = new ArrayList<>();
    /**
     * Single thread, so chunks are parsed one at a time in arrival order, and receiveBuffer is
     * read and updated by one parser run at a time.
     */
    public ExecutorService workerExecutor = Executors.newSingleThreadExecutor();
    /**
     * Runs connectTask; being single-threaded, a newly queued loop waits until the previous one
     * has returned.
     */
    public ExecutorService writeExecutor = Executors.newSingleThreadExecutor();
    /**
     * When false, connectTask keeps looping but sends no query.
     */
    public boolean enabled = true;
    public ConnectionListener listener;

    static {
        // 读、写特征值
        UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
        UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Registered in onConnectSuccess for characteristic ffe2; only received data is acted on, and
     * the success and failure hooks are empty.
     */
    public final BleNotifyCallback notifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess() {

        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            AppUtils.bytesToHex(data);
            // shortToBytes(23205) gives the big-endian pair 0x5A, 0xA5, the marker the parser
            // scans for.
            byte[] tail = BleProtocol.shortToBytes((short) 23205);
            workerExecutor.execute(new PacketParser(tail, data));
        }

        @Override
        public void onNotifyFailure(BleException exception) {

        }
    };

    /**
     * Feeds bytes from any source through the same path as a notification, sharing the worker
     * queue and the carried-over buffer.
     */
    public void dispatchBytes(byte[] bytes) {
        byte[] tail = BleProtocol.shortToBytes((short) 23205);
        workerExecutor.execute(new PacketParser(tail, bytes));
    }

    /**
     * A frame is the marker, one length byte, then that many content bytes; any bytes before a
     * marker are skipped.
     */
    public class PacketParser implements Runnable {
        public byte[] tail = "".getBytes();
        public byte[] bytes;

        public PacketParser(byte[] tail, byte[] data) {
            this.tail = tail;
            this.bytes = data;
        }

        /**
         * Compares the last tail.length entries with tail, from the end back; an empty tail or a
         * shorter array gives false. It takes boxed Bytes because the frame is collected in a
         * List<Byte>.
         */
        public final boolean endsWithTail(Byte[] byteArray, byte[] tail) {
            if (tail.length == 0) {
                return false;
            }
            if (byteArray.length < tail.length) {
                return false; // 字节数组长度小于尾缀长度，无法结束
            }
            for (int i = 0; i < tail.length; i++) {
                if (tail[tail.length - i - 1] != byteArray[byteArray.length - i - 1].byteValue()) {
                    return false; // 字节不匹配，不以尾缀结束
                }
            }
            return true; // 字节数组以尾缀结束
        }

        @Override
        public void run() {
            DataInputStream dataInputStream = null;
            try {
                // A non-zero position means a previous chunk left a partial frame; it is joined in
                // front of the new bytes so the frame is parsed whole. Example: 6 leftover bytes
                // plus a 4-byte chunk give a 10-byte array. The buffer holds 200 bytes; a put
                // beyond that throws, and the catch below ends this chunk.
                if (receiveBuffer.position() != 0) {
                    receiveBuffer.put(bytes);
                    receiveBuffer.flip();
                    bytes = new byte[receiveBuffer.limit()];
                    receiveBuffer.get(bytes);
                    receiveBuffer.clear();
                }
                dataInputStream = new DataInputStream(new ByteArrayInputStream(bytes));
                // Counts bytes consumed from bytes, to tell whether a full frame is present and
                // where to cut the remainder.
                int position = 0;
                while (true) {
                    int head = dataInputStream.read();
                    if (head == -1) {
                        break;
                    } else {
                        position++;
                        List<Byte> buffer = new ArrayList<Byte>();
                        buffer.add((byte) head);
                        boolean get = false;
                        // Collects bytes until the last two read equal the marker, so buffer ends
                        // up as the skipped bytes followed by the marker.
                        while (true) {
                            int com = dataInputStream.read();
                            if (com == -1) {
                                break;
                            } else {
                                position++;
                                buffer.add((byte) com);
                                if (endsWithTail(buffer.toArray(new Byte[0]), tail)) {
                                    get = true;
                                    break;
                                }
                            }
                        }
                        // No marker found in the rest of the chunk, so the remaining bytes are
                        // dropped, except a last byte that may begin the marker: it is kept for the
                        // next chunk.
                        if (!get) {
                            if (buffer.get(buffer.size() - 1) == tail[0]) {
                                receiveBuffer.put(tail[0]);
                            }
                            break;
                        }
                        // The byte after the marker is the content length.
                        int length = dataInputStream.read();
                        if (length == -1) {
                            // The chunk ended right after the marker, so its last two bytes are
                            // the marker; they are saved to restart the frame with the next chunk.
                            receiveBuffer.put(
                                    Arrays.copyOfRange(bytes, bytes.length - 2, bytes.length));
                            break;
                        } else if (length > 0x32) {
                            // A length above 50 ends this chunk, and nothing is saved for the next
                            // one.
                            break;
                        } else {
                            position += 1;
                            // Not enough content remains. Saving from position - 3 keeps the
                            // marker, the length byte and the partial content: with 10 bytes, the
                            // marker at 4 and 5 and length 5 at 6, position is 7 and 7 + 5 > 10,
                            // so bytes 4 to 9 are kept.
                            if (position + length > bytes.length) {
                                receiveBuffer.put(
                                        Arrays.copyOfRange(bytes, position - 3, bytes.length));
                                break;
                            } else {
                                byte[] content = new byte[length];
                                dataInputStream.readFully(content);
                                position += length;
                                Packet packet = new Packet(content);

                                // Going from last to first means a handler that removes itself
                                // during handle does not make the loop skip another.
                                for (int i = packetListeners.size() - 1; i >= 0; i--) {
                                    if (packetListeners.get(i) != null) {
                                        packetListeners.get(i).handle(packet);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends parsing of this chunk; frames already dispatched stay
                // dispatched.
                e.printStackTrace();
            } finally {
                if (dataInputStream != null) {
                    try {
                        dataInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }



    public BleClient() {
    }

    /**
     * FastBle connection callbacks; each forwards its event to listener when one is set.
     */
    public final BleGattCallback gattCallback = new BleGattCallback() {

        @Override
        public void onStartConnect() {
            // Read once into a local so the null check and the call use the same listener even if
            // the field changes meanwhile.
            ConnectionListener listener = BleClient.this.listener;
            if (listener != null) {
                listener.onConnecting();
            }
        }

        @Override
        public void onConnectFail(BleDevice BleDevice, BleException exception) {
            ConnectionListener listener = BleClient.this.listener;
            if (listener != null) {
                listener.onConnectFailed(exception.getDescription());
            }
        }

        @Override
        public void onConnectSuccess(BleDevice BleDevice, BluetoothGatt gatt, int status) {
            // The device is stored on the shared SingletonHolder instance; the checks and writes
            // below use this client's device, which is that same field when this client is the
            // singleton.
            SingletonHolder.instance.device = BleDevice;
            if (BleDevice != null) {
                BleDevice.getMac();
            }
            BleClient client = BleClient.this;

            // Notifications come from characteristic ffe2 of service ffe0 and are delivered to
            // notifyCallback.
            if (client.isConnected2()) {
                BleManager.getInstance().notify(client.device, "0000ffe0-0000-1000-8000-00805f9b34fb",
                        "0000ffe2-0000-1000-8000-00805f9b34fb", client.notifyCallback);
            }
            SessionStore.lowChargeTipSeen = false;
            // Sleeps 200 ms on the callback thread before the startup writes; any exception is
            // swallowed, so the heartbeat, sound and listener steps still run.
            try {
                Thread.sleep(200);
                write(BleProtocol.hardwareCmd);
                // The stored hardware version is emptied here; a hardware reply parsed by Packet
                // saves a new one through AppUtils.saveHardwareVersion.
                SessionStore.putPreference("hardware_version", "");
                client.write(BleProtocol.dataCmd);
            } catch (Exception e) {
            }
            // Starts the heartbeat, which ends once isConnected2 turns false.
            writeExecutor.execute(connectTask);
            AudioPlayer.play(AppUtils.getRawResourceId(MyApplication.context, "ble_connect"));
            ConnectionListener listener = BleClient.this.listener;
            if (listener != null) {
                listener.onConnected();
            }
        }


        @Override
        public void onDisConnected(boolean isActiveClose, BleDevice device, BluetoothGatt gatt, int status) {
            // Clearing the singleton's device makes isConnected2 false for it, so the heartbeat
            // ends at its next check and write does nothing.
            SingletonHolder.instance.device = null;
            AudioPlayer.play(AppUtils.getRawResourceId(MyApplication.context, "ble_disconnect"));
            ConnectionListener listener = BleClient.this.listener;
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    };

    /**
     * Holds bytes carried between parser runs: a partial frame or a lone first marker byte. Its
     * position is non-zero only while such bytes are waiting.
     */
    public ByteBuffer receiveBuffer = ByteBuffer.allocate(200);
    public Runnable connectTask = () -> {
        // 心跳包: asks the device for its state about once a second while connected, unless paused
        while (isConnected2()) {
            if (enabled) {
                write(BleProtocol.queryCmd);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Interruption of the writer thread ends the task instead of resuming the loop.
                return;
            }
        }
    };

    /**
     * True only when Bluetooth is on, a device is set and FastBle reports it connected.
     */
    public boolean isConnected2() {
        return isBluetoothEnabled() && device != null && BleManager.getInstance().isConnected(device);
    }

    public boolean isBluetoothEnabled() {
        return bleManager.isBlueEnable();
    }

    /**
     * Builds a 9-byte big-endian frame: marker 0x5A 0xA5, the byte 6, the byte 131, type, the byte
     * 1, then data. The 6 equals the count of bytes after it (1 + 2 + 1 + 2), the same length-byte
     * layout the parser reads. Example: type 0x0102 and data 3 give 5A A5 06 83 01 02 01 00 03.
     */
    public void sendCommand(short type, short data) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(9);
        byteBuffer.putShort((short) 23205);
        byteBuffer.put((byte) 6);
        byteBuffer.put((byte) 131);
        byteBuffer.putShort(type);
        byteBuffer.put((byte) 1);
        byteBuffer.putShort((short) data);
        write(byteBuffer.array());
    }

    /**
     * Does nothing when no device is set or data is null. Writes go to characteristic ffe1 of
     * service ffe0, not the ffe2 notification source. The write callbacks are empty, so the caller
     * learns nothing of the outcome.
     */
    public void write(byte[] data) {
        if (device != null) {
            if (data != null) {
                AppUtils.bytesToHex(data);
                bleManager.write(device, "0000ffe0-0000-1000-8000-00805f9b34fb", "0000ffe1-0000-1000-8000-00805f9b34fb", data, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {

                    }
                });
            }
        }
    }

    /**
     * The instance is created once, when this holder class is first initialised.
     */
    public static class SingletonHolder {
        public static final BleClient instance = new BleClient();
    }
}
