package unnamed;

/**
 * The wall clock that the send throttle compares against.
 */
public final class Clock {
    private Clock() {
    }

    /**
     * Milliseconds since the epoch.
     */
    public static long now() {
        return System.currentTimeMillis();
    }
}
