package com.dalletor.imsdk.db.greendao;

/**
 * A group as stored on the device: its uuid and when a message was last sent to it from here.
 */
public class GroupEntity {
    private final String uuid;
    private final long localSendTime;

    public GroupEntity(String uuid, long localSendTime) {
        this.uuid = uuid;
        this.localSendTime = localSendTime;
    }

    public long getLocalSendTime() {
        return localSendTime;
    }
}
