/*
 * Holds a team's info answer read-only, as two strings and six ints with no setters. Each int
 * reads 0 when the answer left it out, so a missing count looks the same as a real zero.
 */
package com.dalletor.base.http.model;

/**
 * A team as the info API answers it: name, invite code, invite counts and flags.
 */
public class TeamInfoModel {
    private String teamName;
    private String inviteCode;
    private int totalInviteNum;
    private int todayInviteNum;
    private int yesterdayInviteNum;
    private int mouthInviteCount;
    private int groupNum;
    /**
     * This flag is an int here, while TeamUpdateApi sends its default flag as the string "1".
     */
    private int isDefaultTeam;

    public String getTeamName() {
        return teamName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getTotalInviteNum() {
        return totalInviteNum;
    }

    public int getTodayInviteNum() {
        return todayInviteNum;
    }

    public int getYesterdayInviteNum() {
        return yesterdayInviteNum;
    }

    public int getMouthInviteCount() {
        return mouthInviteCount;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public int getIsDefaultTeam() {
        return isDefaultTeam;
    }
}
