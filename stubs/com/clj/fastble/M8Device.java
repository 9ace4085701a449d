// Stand-in for the M8 pelvic-floor device, reached only through the FastBle stand-in (BleManager). It
// reads the frames the app writes (5A A5, length, content: register writes 83 cmd 01 value, the query
// 84) and answers in the device's own frames (type 82), 50 ms later, on the main thread: the hardware
// query 0x5500 with its version (0x5810), the data query 0x5800 with its state (0x5530: programme,
// intensity, time left, Hz) and the heartbeat query 84 with its low-charge status (0x5540, 1 = low).
// A run sets its input with system properties: m8.device.pressure (a file of numbers, used in turn and
// then again from the start), m8.device.rate (readings per second, default 10), m8.device.lowBattery
// (true: the device reports low charge), m8.device.resume=index,intensity,seconds,hz (a programme
// left running) and m8.device.version=a.b.c.d (default 1.0.0.0). Below 1.0.0.0 it is the older
// firmware: each reading goes out as nine 0x2500 frames of ten raw values, the reading's distance
// above 512, instead of one 0x7000 frame. The state is also open as registers and lowBattery.
package com.clj.fastble;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class M8Device {
    public static final String NAME = "M8";
    public static final String MAC = "02:4D:38:00:00:01";
    static final int REPLY_MS = 50;
    static final int STREAM = 0x3000, INTENSITY = 0x5510, PROGRAMME = 0x5512, TIME = 0x5514, HZ = 0x5520;
    /** Programmes 0..9 run on the device; 10 and 11 mean set-up and idle. */
    static final int LAST_PROGRAMME = 9;
    /** Work and rest phases of a programme take turns, this many seconds each. */
    static final int PHASE_S = 5;
    /** The older firmware's frames per reading: the app scores one value from each nine. */
    static final int OLD_FRAMES = 9;

    /** The last value written to each register; the programme's time left counts down in TIME. */
    public static final Map<Integer, Integer> registers = new HashMap<>();
    public static boolean lowBattery = Boolean.getBoolean("m8.device.lowBattery");

    private static Handler handler;
    private static Consumer<byte[]> out;
    private static int[] pressure;
    private static int period, sample, frame, seconds;
    private static boolean older;

    static {
        String[] state = System.getProperty("m8.device.resume", "11,0,0,0").split(",");
        int[] names = {PROGRAMME, INTENSITY, TIME, HZ};
        for (int i = 0; i < names.length; i++) {
            registers.put(names[i], Integer.parseInt(state[i].trim()));
        }
    }

    private M8Device() {
    }

    static Handler main() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** The app is connected: frames now go to it. */
    static void link(Consumer<byte[]> sink) {
        out = sink;
        countDown();
    }

    /** The link is gone: the stream stops; a running programme carries on. */
    static void unlink() {
        out = null;
        registers.put(STREAM, 0);
        main().removeCallbacks(stream);
    }

    static void receive(byte[] data) {
        for (int i = 0; i + 3 < data.length; i++) {
            if (data[i] != 0x5A || data[i + 1] != (byte) 0xA5) {
                continue;
            }
            int length = data[i + 2] & 0xFF;
            int type = data[i + 3] & 0xFF;
            if (type == 0x84) {
                send(0x5540, lowBattery ? 1 : 0);
            } else if (type == 0x83 && length >= 6 && i + 9 <= data.length) {
                write((data[i + 4] & 0xFF) << 8 | data[i + 5] & 0xFF, (data[i + 7] & 0xFF) << 8 | data[i + 8] & 0xFF);
            }
            i += 2 + length;
        }
    }

    private static void write(int register, int value) {
        registers.put(register, value);
        switch (register) {
            case 0x5500: // hardware query
                int[] version = version();
                send(0x5810, version[0] << 8 | version[1], version[2] << 8 | version[3]);
                break;
            case 0x5800: // data query
                send(0x5530, get(PROGRAMME), get(INTENSITY), get(TIME), get(HZ));
                break;
            case STREAM:
                main().removeCallbacks(stream);
                if (value == 1) {
                    String file = System.getProperty("m8.device.pressure");
                    pressure = file == null ? null : read(file);
                    older = version()[0] < 1;
                    period = 1000 / Integer.getInteger("m8.device.rate", 10) / (older ? OLD_FRAMES : 1);
                    sample = 0;
                    frame = 0;
                    main().postDelayed(stream, period);
                }
                break;
            case INTENSITY:
                countDown();
                break;
            case PROGRAMME:
                seconds = 0;
                countDown();
                break;
            case TIME:
                countDown();
                break;
            case HZ:
                send(0x5522, value);
                break;
        }
    }

    /** m8.device.version as its four numbers. */
    private static int[] version() {
        return Arrays.stream(System.getProperty("m8.device.version", "1.0.0.0").split("\\."))
                .mapToInt(Integer::parseInt).toArray();
    }

    private static int[] read(String file) {
        try {
            return Arrays.stream(Files.readString(Path.of(file)).trim().split("\\s+"))
                    .mapToInt(s -> (int) Math.round(Double.parseDouble(s))).toArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One pressure reading (P 0, then the force on both channels) per period while STREAM is 1. */
    private static final Runnable stream = new Runnable() {
        @Override
        public void run() {
            int value = pressure != null ? pressure[sample % pressure.length]
                    // default: a 10 s squeeze and release between 0 and 20
                    : (int) Math.round(10 - 10 * Math.cos(2 * Math.PI * sample * period / 10000.0));
            if (older) {
                int[] raw = new int[10];
                Arrays.fill(raw, 512 + value);
                send(0x2500, raw);
                if (++frame % OLD_FRAMES == 0) {
                    sample++;
                }
            } else {
                sample++;
                send(0x7000, 0, value, value);
            }
            main().postDelayed(this, period);
        }
    };

    private static boolean stimulating() {
        return get(PROGRAMME) <= LAST_PROGRAMME && get(INTENSITY) > 0 && get(TIME) > 0;
    }

    private static void countDown() {
        if (stimulating() && !main().hasCallbacks(tick)) {
            main().postDelayed(tick, 1000);
        }
    }

    /** Each second of a running programme: the phase when it changes, then the time left. */
    private static final Runnable tick = () -> {
        if (!stimulating()) {
            return;
        }
        if (seconds % (2 * PHASE_S) == 0) {
            send(0x5516); // work
            send(0x5522, get(HZ));
        } else if (seconds % (2 * PHASE_S) == PHASE_S) {
            send(0x5518); // rest
        }
        seconds++;
        int left = get(TIME) - 1;
        registers.put(TIME, left);
        if (left == 0) {
            registers.put(INTENSITY, 0);
        }
        send(TIME, left);
        countDown();
    };

    private static int get(int register) {
        return registers.getOrDefault(register, 0);
    }

    /** Frame 5A A5, length, 82, command, then each value as two bytes. */
    private static void send(int command, int... values) {
        byte[] frame = new byte[6 + 2 * values.length];
        frame[0] = 0x5A;
        frame[1] = (byte) 0xA5;
        frame[2] = (byte) (3 + 2 * values.length);
        frame[3] = (byte) 0x82;
        frame[4] = (byte) (command >> 8);
        frame[5] = (byte) command;
        for (int i = 0; i < values.length; i++) {
            frame[6 + 2 * i] = (byte) (values[i] >> 8);
            frame[7 + 2 * i] = (byte) values[i];
        }
        main().postDelayed(() -> {
            if (out != null) {
                out.accept(frame);
            }
        }, REPLY_MS);
    }
}
