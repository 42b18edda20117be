/*
 * Shows short toasts from string resources or raw text over the application context, so callers
 * need no activity.
 */
package unnamed;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Short toasts over the app's context.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(int resId) {
        showText(Utils.getApp().getString(resId));
    }

    /**
     * Same as showToast: both resolve the resource and go through showText.
     */
    public static void showMessage(int resId) {
        showToast(resId);
    }

    public static void showText(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
