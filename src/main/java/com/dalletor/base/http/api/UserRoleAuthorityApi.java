/*
 * Asks for one user's role authority by userUid and describes the answer: one ValueBean for each
 * on/off permission, and one UploadBean each for file uploads and image-video uploads. Each getter
 * returns its field as received, so any permission missing from the answer comes back null.
 */
package com.dalletor.base.http.api;

import unnamed.RequestApi;

/**
 * The user's role authority: which features the role allows.
 */
public class UserRoleAuthorityApi implements RequestApi {
    private String userUid;

    @Override
    public String getApi() {
        return "/api/user/roleAuthority";
    }

    /**
     * Returns this, so the uid can be set in the same expression that builds the request.
     */
    public UserRoleAuthorityApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /**
     * Each permission is a "true"/"false" value; the two upload kinds also carry a size limit.
     */
    public static class UserRoleAuthorityBean {
        /**
         * The permission values are strings, so callers compare them as text, for example
         * "true".equals(getCreateGroup().getValue()), after checking that the bean is not null.
         */
        private ValueBean groupHairAssistant;
        private ValueBean showGroupPersonNum;
        private ValueBean createGroup;
        private UploadBean upFile;
        private UploadBean upImageVideoFile;
        private ValueBean groupSecurity;
        private ValueBean showTeam;
        private ValueBean allowAddFriend;
        private ValueBean deleteMessage;
        private ValueBean showHeadLogo;
        private ValueBean showRoleName;
        private ValueBean remoteDeleteMessage;
        private ValueBean showUserRead;
        private ValueBean showFileAssistant;

        public ValueBean getGroupHairAssistant() {
            return groupHairAssistant;
        }

        public ValueBean getShowGroupPersonNum() {
            return showGroupPersonNum;
        }

        public ValueBean getCreateGroup() {
            return createGroup;
        }

        public UploadBean getUpFile() {
            return upFile;
        }

        public UploadBean getUpImageVideoFile() {
            return upImageVideoFile;
        }

        public ValueBean getGroupSecurity() {
            return groupSecurity;
        }

        public ValueBean getShowTeam() {
            return showTeam;
        }

        public ValueBean getAllowAddFriend() {
            return allowAddFriend;
        }

        public ValueBean getDeleteMessage() {
            return deleteMessage;
        }

        public ValueBean getShowHeadLogo() {
            return showHeadLogo;
        }

        public ValueBean getShowRoleName() {
            return showRoleName;
        }

        /**
         * Unlike the other getters, this name ends in Bean while the field is remoteDeleteMessage;
         * callers must use this name.
         */
        public ValueBean getRemoteDeleteMessageBean() {
            return remoteDeleteMessage;
        }

        public ValueBean getShowUserRead() {
            return showUserRead;
        }

        public ValueBean getShowFileAssistant() {
            return showFileAssistant;
        }
    }

    public static class ValueBean {
        private String value;

        public String getValue() {
            return value;
        }
    }

    public static class UploadBean {
        /**
         * Both are strings: enabled holds "true"/"false" text, and maxSize must be parsed before
         * it is compared with a number.
         */
        private String enabled;
        private String maxSize;

        public String getEnabled() {
            return enabled;
        }

        public String getMaxSize() {
            return maxSize;
        }
    }
}
