package com.dalletor.base.http;

import unnamed.ToastUtils;

/**
 * Shows a failed request's message to the user.
 */
public final class HttpExceptionHandler {
    private HttpExceptionHandler() {
    }

    public static void handle(Exception e) {
        ToastUtils.showText(e.getMessage() != null ? e.getMessage() : e.toString());
    }
}
