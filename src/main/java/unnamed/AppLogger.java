package unnamed;

import android.util.Log;

/**
 * The app's log, written to logcat under one tag.
 */
public final class AppLogger {
    private static final String TAG = "App";

    private AppLogger() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
