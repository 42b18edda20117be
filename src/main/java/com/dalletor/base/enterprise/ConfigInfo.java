package com.dalletor.base.enterprise;

/**
 * The enterprise's system config: the API base URL, its tenant, the group send interval (ms) and
 * the log upload host.
 */
public class ConfigInfo {
    private String url;
    private String tenantCode;
    private long groupMessageInterval;
    private String sysUploadlogDomain;

    public String getUrl() {
        return url;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public long getGroupMessageInterval() {
        return groupMessageInterval;
    }

    public String getSysUploadlogDomain() {
        return sysUploadlogDomain;
    }
}
