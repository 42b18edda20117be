package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * Hands out popups: a custom one is shown as it is.
 */
public final class PopupBuilder {
    private PopupBuilder() {
    }

    /**
     * Builds a popup for a context.
     */
    public static class Builder {
        /**
         * The popup carries its own context; this one is not needed.
         */
        public Builder(Context context) {
        }

        public <T extends Dialog> T asCustom(T popup) {
            return popup;
        }
    }
}
