/*
 * Copies text to the system clipboard as plain text, replacing the current clip.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts plain text on the system clipboard.
 */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        // The null label gives the clip no description.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
