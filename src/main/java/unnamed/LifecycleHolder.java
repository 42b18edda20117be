package unnamed;

import android.app.Activity;

/**
 * The owner that a callback belongs to. Once an activity owner is destroyed, its answers are
 * dropped.
 */
public class LifecycleHolder<T> {
    public T owner;

    public boolean isAlive() {
        return !(owner instanceof Activity) || !((Activity) owner).isDestroyed();
    }
}
