/*
 * Maps a device id's hash to a stable offset in 0..latentWindow-1. floorMod keeps a negative hash
 * in range, and a window of 0 throws ArithmeticException.
 */
package app.sync;

/**
 * 把上传时间按设备分散在 latentWindow 毫秒内
 */
public class WindowCalculator {

    public static long calculate(int latentWindow, String deviceId) {
        return Math.floorMod(deviceId.hashCode(), latentWindow);
    }
}
