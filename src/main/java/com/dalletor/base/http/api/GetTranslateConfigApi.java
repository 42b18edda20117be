package com.dalletor.base.http.api;

import com.dalletor.imsdk.proto.message.UserTranslateConfigUploadMessage;

/**
 * The user's translate configs.
 */
public class GetTranslateConfigApi {
    /**
     * One dialog's config, as pushed, with the user it belongs to.
     */
    public static class Bean extends UserTranslateConfigUploadMessage {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
