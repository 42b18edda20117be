/*
 * Holds only the profile's nick name, read and written through a getter and a setter.
 */
package com.dalletor.base.http.api;

/**
 * The logged-in user's profile.
 */
public class UserInfoApi {
    public static class UserInfo {
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
