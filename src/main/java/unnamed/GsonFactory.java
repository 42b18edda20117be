package unnamed;

import com.google.gson.Gson;

/**
 * The one Gson that the app's settings and HTTP layer share.
 */
public final class GsonFactory {
    private static final Gson GSON = new Gson();

    private GsonFactory() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
