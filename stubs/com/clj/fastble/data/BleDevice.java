// Stand-in for FastBle's com.clj.fastble.data.BleDevice: a device found by a scan, known by its name and MAC address.
package com.clj.fastble.data;

public class BleDevice {
    private final String mac;
    private final String name;

    /**
     * The library builds it from a BluetoothDevice instead.
     */
    public BleDevice(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
