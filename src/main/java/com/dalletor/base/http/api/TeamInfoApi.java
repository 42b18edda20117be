package com.dalletor.base.http.api;

import unnamed.RequestApi;

/**
 * A team's name, invite code and counts; the answer is a TeamInfoModel.
 */
public class TeamInfoApi implements RequestApi {
    private String teamId;

    @Override
    public String getApi() {
        return "/api/team/info";
    }

    public TeamInfoApi setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }
}
