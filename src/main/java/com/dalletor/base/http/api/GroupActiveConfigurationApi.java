package com.dalletor.base.http.api;

import unnamed.RequestApi;

/**
 * The standard a group must meet to count as active.
 */
public class GroupActiveConfigurationApi implements RequestApi {
    @Override
    public String getApi() {
        return "/api/group/activeConfig";
    }

    public static class Result {
        private int activeDays;
        private int messageCount;

        public int getActiveDays() {
            return activeDays;
        }

        public int getMessageCount() {
            return messageCount;
        }
    }
}
