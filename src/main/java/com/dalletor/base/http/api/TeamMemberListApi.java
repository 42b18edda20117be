/*
 * Describes a paged member request for one team, set through chained setters, and the shape of the
 * answer: a page of records together with the team's member total.
 */
package com.dalletor.base.http.api;

import java.util.List;

import unnamed.RequestApi;

/**
 * One page (1-based) of a team's members.
 */
public class TeamMemberListApi implements RequestApi {
    private String teamId;
    private int pageNum;
    private int pageSize;

    @Override
    public String getApi() {
        return "/api/team/members";
    }

    public TeamMemberListApi setTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    /**
     * Pages count from 1; if this is never called, the int default 0 is sent.
     */
    public TeamMemberListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public TeamMemberListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * The page's members and the team's member total.
     */
    public static class TeamMemberListResult {
        private List<TeamMember> records;
        /**
         * Covers all pages: with pageSize 20 and total 45 there are three pages, and the last one
         * holds 5 records.
         */
        private int total;

        public List<TeamMember> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * One member of the page.
     */
    public static class TeamMember {
        private String nickName;

        public String getNickName() {
            return nickName;
        }
    }
}
