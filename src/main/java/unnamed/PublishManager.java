package unnamed;

/**
 * Hands the most recent HTTPS set-up to the HTTP layer. Null publishes none, and https requests
 * then use the platform's defaults.
 */
public final class PublishManager {
    private static final PublishManager INSTANCE = new PublishManager();
    private volatile HttpsConfigManager recent;

    public static PublishManager getInstance() {
        return INSTANCE;
    }

    public void publishRecently(HttpsConfigManager https) {
        recent = https;
    }

    public HttpsConfigManager getRecent() {
        return recent;
    }
}
