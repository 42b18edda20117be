/*
 * Holds one side's translate settings and has only setters; TranslateManager fills it and writes
 * it out as JSON.
 */
package com.dalletor.base.translate;

/**
 * One side's translate config of a dialog.
 */
public class TranslateEntity {
    /**
     * The field names become the JSON keys of the stored config, so renaming a field changes what
     * is saved.
     */
    private String channel;
    private String channelName;
    private String targetLang;
    private String targetLangName;
    private boolean translateSwitch;
    private String id;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setTargetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    public void setTargetLangName(String targetLangName) {
        this.targetLangName = targetLangName;
    }

    public void setTranslateSwitch(boolean translateSwitch) {
        this.translateSwitch = translateSwitch;
    }

    public void setId(String id) {
        this.id = id;
    }
}
