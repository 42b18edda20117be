package com.blankj.utilcode.util;

/**
 * The app's name for the default {@link SPUtils} store.
 */
public final class SPUtil {
    private SPUtil() {
    }

    public static SPUtils getInstance() {
        return SPUtils.getInstance();
    }
}
