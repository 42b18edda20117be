package unnamed;

/**
 * Starts the HTTP layer on the HTTPS set-up that the boot prepared.
 */
public final class NetworkInitializer {
    private NetworkInitializer() {
    }

    public static void init() {
        PublishManager.getInstance().publishRecently(HttpsConfigManager.getInstance());
    }
}
