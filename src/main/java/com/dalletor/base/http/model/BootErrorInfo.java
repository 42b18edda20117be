package com.dalletor.base.http.model;

import com.dalletor.base.enterprise.BootInfo;

/**
 * The result of asking one boot node: whether it answered usefully, its host and index, a code,
 * status and message, what it got, and how long it took (ms).
 */
public class BootErrorInfo {
    private String code;
    private String host;
    private String message;
    private String status;
    private boolean success;
    private int index;
    private long time;
    private BootInfo bootInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public BootInfo getBootInfo() {
        return bootInfo;
    }

    public void setBootInfo(BootInfo bootInfo) {
        this.bootInfo = bootInfo;
    }
}
