package unnamed;

/**
 * Media time unit conversions.
 */
public final class MediaTimeUtils {
    private MediaTimeUtils() {
    }

    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
