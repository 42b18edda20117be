/*
 * Requests group creation for one team at /api/team/createGroup; setTeamId returns this, so calls
 * chain.
 */
package com.dalletor.base.http.api;

import unnamed.RequestApi;

/**
 * Creates the group of a team's members.
 */
public class TeamCreateGroupApi implements RequestApi {
    private String teamId;

    @Override
    public String getApi() {
        return "/api/team/createGroup";
    }

    public TeamCreateGroupApi setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }
}
