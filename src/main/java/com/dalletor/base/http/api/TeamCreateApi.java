package com.dalletor.base.http.api;

import unnamed.RequestApi;

/**
 * Creates a team with the given name; the answer is the new team's id.
 */
public class TeamCreateApi implements RequestApi {
    private String name;

    @Override
    public String getApi() {
        return "/api/team/create";
    }

    public TeamCreateApi setName(String name) {
        this.name = name;
        return this;
    }
}
