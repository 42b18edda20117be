/*
 * Exposes the account's two identifiers, userUID and userId, through read-only getters.
 */
package com.dalletor.base.http.model;

/**
 * The logged-in account.
 */
public class LoginModel {
    private String userUID;
    private String userId;

    public String getUserUID() {
        return userUID;
    }

    public String getUserId() {
        return userId;
    }
}
