package unnamed;

/**
 * One caption that a {@link PayloadInfo} carries.
 */
public final class CaptionItem {
}
