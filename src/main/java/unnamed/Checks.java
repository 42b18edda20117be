package unnamed;

/**
 * Argument checks.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Refuses a missing value: null, or empty text, which is what an unset setting reads as.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null || (reference instanceof CharSequence && ((CharSequence) reference).length() == 0)) {
            throw new NullPointerException("missing value");
        }
        return reference;
    }
}
