/*
 * Sends debug-level messages to Logcat under the fixed tag "Player".
 */
package utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String message) {
        Log.d("Player", message);
    }
}
