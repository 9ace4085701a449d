/*
 * A single method, so a lambda or method reference can serve as the handler.
 */
package ble.protocol;

/**
 * Receives each packet BleClient parses, on BleClient's worker thread.
 */
public interface MessageHandler {
    void handle(Packet packet);
}
