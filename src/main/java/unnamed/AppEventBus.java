package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App-wide events by key. Each key's channel keeps the last value posted, so a screen that
 * observes it later still gets it.
 */
public final class AppEventBus {
    private static final AppEventBus INSTANCE = new AppEventBus();
    private final Map<String, MutableLiveData<Object>> channels = new ConcurrentHashMap<>();

    public static AppEventBus get() {
        return INSTANCE;
    }

    /**
     * Set values on the main thread.
     */
    public MutableLiveData<Object> with(String key) {
        return channels.computeIfAbsent(key, k -> new MutableLiveData<>());
    }
}
