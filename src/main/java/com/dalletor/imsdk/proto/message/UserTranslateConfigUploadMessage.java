/*
 * Holds one pushed translate config as plain read-only data. The class declares no setters and no
 * constructor, so its fields are filled only from outside by reflection, as a JSON mapper does. An
 * unfilled instance reads null for every string and 0 for both switches, which counts as off.
 */
package com.dalletor.imsdk.proto.message;

/**
 * A dialog's translate config as the server pushes it: the send side's channel, target language
 * and switch (nonzero = on), the receive side's, and the config's id.
 */
public class UserTranslateConfigUploadMessage {
    /**
     * The config's own id, kept apart from dialogId, which names the dialog the config applies to.
     */
    private String id;
    private String dialogId;
    private String channel;
    private String channelName;
    private String targetLang;
    private String targetLangName;
    private int translateSwitch;
    /**
     * The receive fields mirror the send-side fields above one for one and describe the receive
     * side.
     */
    private String receiveChannel;
    private String receiveChannelName;
    private String receiveTargetLang;
    private String receiveTargetLangName;
    private int receiveTranslateSwitch;

    public String getId() {
        return id;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getTargetLang() {
        return targetLang;
    }

    public String getTargetLangName() {
        return targetLangName;
    }

    public int getTranslateSwitch() {
        return translateSwitch;
    }

    public String getReceiveChannel() {
        return receiveChannel;
    }

    public String getReceiveChannelName() {
        return receiveChannelName;
    }

    public String getReceiveTargetLang() {
        return receiveTargetLang;
    }

    public String getReceiveTargetLangName() {
        return receiveTargetLangName;
    }

    public int getReceiveTranslateSwitch() {
        return receiveTranslateSwitch;
    }
}
