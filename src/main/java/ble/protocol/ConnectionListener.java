/*
 * Callbacks through which BleClient reports connecting, a failure with its description, success
 * and disconnection.
 */
package ble.protocol;

public interface ConnectionListener {
    void onConnected();
    void onDisconnected();
    void onConnectFailed(String reason);
    void onConnecting();
}
