/*
 * Stores translate configs in shared preferences through one eager singleton. Both update methods
 * end in save, which writes the entity as JSON under a key built from the side, the user and the
 * dialog.
 */
package com.dalletor.base.translate;

import com.blankj.utilcode.util.SPUtils;

import unnamed.GsonFactory;

/**
 * Keeps the send and the receive translate config of each user and dialog, as JSON under
 * "translate_send_USER_DIALOG" and "translate_receive_USER_DIALOG".
 */
public class TranslateManager {
    private static final TranslateManager INSTANCE = new TranslateManager();

    public static TranslateManager getInstance() {
        return INSTANCE;
    }

    public void updateSendConfig(String userId, String dialogId, String channel, String channelName, String targetLang,
                                 String targetLangName, boolean translateSwitch, String id) {
        // A fresh entity is built each time, so every send-config update replaces all six fields
        // instead of merging with the stored ones.
        TranslateEntity entity = new TranslateEntity();
        entity.setChannel(channel);
        entity.setChannelName(channelName);
        entity.setTargetLang(targetLang);
        entity.setTargetLangName(targetLangName);
        entity.setTranslateSwitch(translateSwitch);
        entity.setId(id);
        save("send", userId, dialogId, entity);
    }

    public void updateReceiveConfig(String userId, String dialogId, TranslateEntity entity) {
        save("receive", userId, dialogId, entity);
    }

    private void save(String side, String userId, String dialogId, TranslateEntity entity) {
        // For side "send", user "u1" and dialog "d9" the key is "translate_send_u1_d9"; the true
        // argument commits synchronously instead of applying in the background.
        SPUtils.getInstance().put("translate_" + side + "_" + userId + "_" + dialogId, GsonFactory.getGson().toJson(entity), true);
    }
}
