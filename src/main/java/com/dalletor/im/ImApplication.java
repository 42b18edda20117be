package com.dalletor.im;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Hands the application to the utility library on the main thread, before any screen or boot
 * thread asks for it.
 */
public class ImApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
