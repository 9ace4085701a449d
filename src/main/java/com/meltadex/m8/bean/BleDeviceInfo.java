/*
 * Mutable holder for one device's name, address and connection flag, accessed only through plain
 * getters and setters.
 */
package com.meltadex.m8.bean;

public class BleDeviceInfo {
    private String deviceName;
    private String deviceAddress;
    /**
     * Starts false; its getter is named getConnectState rather than isConnectState.
     */
    private boolean connectState = false;

    public boolean getConnectState() {
        return connectState;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setConnectState(boolean connectState) {
        this.connectState = connectState;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
