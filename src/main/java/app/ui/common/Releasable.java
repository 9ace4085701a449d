/*
 * Defines the contract for objects that free their held resources when release is called.
 */
package app.ui.common;

public interface Releasable {
    void release();
}
