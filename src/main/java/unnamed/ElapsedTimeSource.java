package unnamed;

/**
 * A monotonic time source, handed in by the clock's caller.
 */
public interface ElapsedTimeSource {
    /**
     * Milliseconds since an arbitrary fixed point.
     */
    long elapsedRealtime();
}
