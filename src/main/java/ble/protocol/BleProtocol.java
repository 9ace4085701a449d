/*
 * Holds fixed command frames as byte arrays, plus the big-endian helpers that BleClient and Packet
 * use to pack and match bytes.
 */
package ble.protocol;

import app.util.AppUtils;

public class BleProtocol {
    //头
    public static byte[] queryCmd = AppUtils.hexToBytes("5AA50184");
    /**
     * hardwareCmd and dataCmd are written once after each successful connection.
     */
    public static byte[] hardwareCmd = AppUtils.hexToBytes("5AA50683550001005A");
    public static byte[] dataCmd = AppUtils.hexToBytes("5AA50683580001005A");
    public static byte[] stateCmd;
    public static byte[] chargeCmd;
    public static byte[] timeCmd;

    static {
        AppUtils.hexToBytes("5AA50B8255300002001005000005");
        AppUtils.hexToBytes("5AA5058255400001");
        stateCmd = AppUtils.hexToBytes("5AA505825514");
        chargeCmd = AppUtils.hexToBytes("5AA503825516");
        timeCmd = AppUtils.hexToBytes("5AA503825518");
    }

    // 将byte数组转换为int
    public static int bytesToInt(byte[] array) {
        // Big-endian, with each byte taken as unsigned: {0x01, 0x2C} gives 300. An empty array
        // gives 0; beyond four bytes, the earliest bytes shift out.
        int result = 0;
        for (int i = 0; i < array.length; i++) {
            result = (result << 8) | (array[i] & 0xFF);
        }
        return result;
    }



    /**
     * High byte first: 23205 gives 0x5A, 0xA5.
     */
    public static byte[] shortToBytes(short n) {
        byte[] result = new byte[2];
        result[0] = (byte) ((n >> 8) & 0xff);
        result[1] = (byte) (n & 0xff);
        return result;
    }
    /**
     * Compares from the end back; an empty tail, or an array shorter than tail, gives false. With
     * equal lengths this is plain equality.
     */
    public static boolean endsWithBytes(byte[] byteArray, byte[] tail) {
        if (tail.length == 0) {
            return false;
        }
        if (byteArray.length < tail.length) {
            return false; // 字节数组长度小于尾缀长度，无法结束
        }
        for (int i = 0; i < tail.length; i++) {
            if (tail[tail.length - i - 1] != byteArray[byteArray.length - i - 1]) {
                return false; // 字节不匹配，不以尾缀结束
            }
        }
        return true; // 字节数组以尾缀结束
    }

}
