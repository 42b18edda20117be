package com.dalletor.base.http.api;

import unnamed.RequestApi;

/**
 * Renames a team or makes it the default one ("1"); fields left null are not changed.
 */
public class TeamUpdateApi implements RequestApi {
    private String teamId;
    private String name;
    private String isDefault;

    @Override
    public String getApi() {
        return "/api/team/update";
    }

    public TeamUpdateApi setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    public TeamUpdateApi setName(String name) {
        this.name = name;
        return this;
    }

    public TeamUpdateApi setIsDefault(String isDefault) {
        this.isDefault = isDefault;
        return this;
    }
}
