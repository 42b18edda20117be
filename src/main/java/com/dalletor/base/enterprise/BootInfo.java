/*
 * Carries one boot's outcome as four independent fields that start null and are filled through
 * setters: the navpoint, the fastest config, the TCP node list and the chosen TCP address.
 * BootActivity reads its config to decide whether the boot worked, and then saves the whole
 * object.
 */
package com.dalletor.base.enterprise;

import com.dalletor.imsdk.racing.model.NodeInfo;

import java.util.List;

/**
 * What a boot found: the navpoint, the fastest config, the TCP nodes and the fastest TCP address.
 */
public class BootInfo {
    private OssInfo ossInfo;
    private ConfigInfo configInfo;
    private List<NodeInfo> tcpList;
    private String tcpAddress;

    public OssInfo getOssInfo() {
        return ossInfo;
    }

    public void setOssInfo(OssInfo ossInfo) {
        this.ossInfo = ossInfo;
    }

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    public List<NodeInfo> getTcpList() {
        return tcpList;
    }

    public void setTcpList(List<NodeInfo> tcpList) {
        this.tcpList = tcpList;
    }

    public String getTcpAddress() {
        return tcpAddress;
    }

    public void setTcpAddress(String tcpAddress) {
        this.tcpAddress = tcpAddress;
    }
}
