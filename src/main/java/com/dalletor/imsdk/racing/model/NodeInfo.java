package com.dalletor.imsdk.racing.model;

/**
 * One node of a navpoint endpoint: its address ("host" or "host:port") and priority (lower first).
 */
public class NodeInfo {
    private String ip;
    private int sort;

    public String getIp() {
        return ip;
    }

    public int getSort() {
        return sort;
    }
}
