package unnamed;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Reports caught exceptions to the crash service.
 */
public final class CrashLogger {
    private CrashLogger() {
    }

    public static void report(Throwable e) {
        AppLogger.error("caught: " + e);
        CrashReport.postCatchedException(e);
    }
}
