/*
 * Stores app, account and enterprise settings through SPUtils. Callers reach them through the one
 * instance that SingletonHolder creates. Most methods each read or write one preference key.
 * Values that belong to one account or one enterprise use keys built by formatKey or
 * buildPrefixedKey, for example "openShock_alice". Structured values are kept as JSON strings and
 * parsed again on every read; these are the login, user info, boot info, group config, the
 * recent-account record and the OSS map. Writing the login info, the recent accounts or the
 * enterprise id also pushes identifiers to the crash reporter by reflection, unless skipCrashSync
 * is set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalletor.base.enterprise.BootInfo;
import com.dalletor.base.enterprise.OssInfo;
import com.dalletor.base.http.api.GetTranslateConfigApi;
import com.dalletor.base.http.api.GroupActiveConfigurationApi;
import com.dalletor.base.http.api.UserInfoApi;
import com.dalletor.base.http.api.UserRoleAuthorityApi;
import com.dalletor.base.http.model.LoginModel;
import com.dalletor.base.translate.TranslateEntity;
import com.dalletor.base.translate.TranslateManager;
import com.dalletor.imsdk.db.greendao.GroupEntity;
import com.dalletor.imsdk.proto.message.UserTranslateConfigUploadMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide access to settings kept through SPUtils, plus in-memory send throttling state
 * (lastSendTimes, minSendInterval) that is never persisted.
 */
public class AppSettings {
    /**
     * Caps how many accounts addLastLoginAccount keeps for each enterprise. The field is static,
     * so a change affects every later addition in the process.
     */
    public static int maxRecentAccounts = 5;
    /**
     * Holds the time of the last send for each uuid, compared against Clock.now() in
     * isSendIntervalElapsed. An entry here takes precedence over the send time stored in the group
     * database.
     */
    public ArrayMap<String, Long> lastSendTimes = new ArrayMap<>();
    /**
     * A uuid's elapsed time must be strictly greater than this gap before a send is allowed.
     * setSendInterval ignores negative values and resetSendInterval restores 2000.
     */
    public long minSendInterval = 2000;
    /**
     * When true, the three syncCrash* methods return at once. This also keeps their reflection
     * failures from surfacing out of setLoginInfo, clearLoginInfo, addLastLoginAccount and
     * setEnterpriseId.
     */
    public boolean skipCrashSync;

    /**
     * The holder class is initialized, and the instance created, on the first call.
     */
    public static AppSettings getInstance() {
        return AppSettings.SingletonHolder.INSTANCE;
    }

    /**
     * saveRoleAuthority stores role flags such as this one as strings. It writes every one of
     * these keys, so a getter's default only applies before the first save.
     */
    public String getShowRoleName() {
        return SPUtils.getInstance().getString("showRoleName", "true");
    }

    /**
     * saveOssInfo calls this before each write; it stores wall-clock milliseconds.
     */
    public void recordOssListUpdateTime() {
        SPUtils.getInstance().put("ossListUpdateTime", System.currentTimeMillis(), true);
    }

    public String getShowTeam() {
        return SPUtils.getInstance().getString("showTeam", "true");
    }

    /**
     * The trailing true makes SPUtils commit synchronously. Writes without it, such as
     * setClearMsgTime, the OSS list, loganHost and roleChangeTime, are applied asynchronously.
     */
    public void setPushToken(String pushToken) {
        SPUtils.getInstance().put("pushToken", pushToken, true);
    }

    public String getUpImageVideoFile() {
        return SPUtils.getInstance().getString("upImageVideoFile", "true");
    }

    public void setPushType(String pushType) {
        SPUtils.getInstance().put("pushType", pushType, true);
    }

    public String getUpFile() {
        return SPUtils.getInstance().getString("upFile", "true");
    }

    public void setOpenSSO(boolean isOpenSSO) {
        SPUtils.getInstance().put("openSSO", isOpenSSO, true);
    }

    /**
     * Reduces each enterprise's recent-account list to its first, most recent entry. A null or
     * empty list maps to "", and a missing record yields an empty map. For example,
     * {1:["bob","amy"]} gives {1:"bob"}.
     */
    public Map<Integer, String> getLastLoginAccountMap() {
        Map<Integer, String> accountMap = new HashMap<>();
        String lastLoginAccountJSON = SPUtils.getInstance().getString("lastLoginAccount", "");
        LastLoginRecord lastLoginRecord = null;
        if (!TextUtils.isEmpty(lastLoginAccountJSON)) {
            lastLoginRecord = GsonFactory.getGson().fromJson(lastLoginAccountJSON, LastLoginRecord.class);
        }
        if (lastLoginRecord != null && lastLoginRecord.getAccount() != null) {
            for (Map.Entry<Integer, List<String>> entry : lastLoginRecord.getAccount().entrySet()) {
                accountMap.put(entry.getKey(), entry.getValue() != null && !entry.getValue().isEmpty() ? entry.getValue().get(0) : "");
            }
        }
        return accountMap;
    }

    /**
     * The key is scoped to the enterprise id stored at the time of the call; enterprise "42" gives
     * "sensitive_42". After setEnterpriseId switches the enterprise, getSensitive reads a
     * different key.
     */
    public void setSensitive(String sensitive) {
        SPUtils.getInstance().put(buildPrefixedKey("sensitive", getEnterpriseId()), sensitive, true);
    }

    public BootInfo getBootInfo() {
        String json = SPUtils.getInstance().getString("bootInfo");
        return GsonFactory.getGson().fromJson(json, BootInfo.class);
    }

    public void setOpenShock(String account, boolean openShock) {
        SPUtils.getInstance().put(formatKey("openShock", account), openShock, true);
    }

    /**
     * Returns null when nothing is stored. After clearLoginInfo the stored text is the JSON
     * literal null, which Gson also turns into null.
     */
    public LoginModel getLoginInfo() {
        String loginInfo = SPUtils.getInstance().getString("loginInfo", "");
        if (!TextUtils.isEmpty(loginInfo)) {
            return GsonFactory.getGson().fromJson(loginInfo, LoginModel.class);
        } else {
            return null;
        }
    }

    public void setTcpHost(String host) {
        SPUtils.getInstance().put("tcpHost", host, true);
    }

    /**
     * saveRoleAuthority writes this only while file upload is enabled, so "0" means no limit has
     * been recorded yet.
     */
    public String getMaxUploadSize() {
        return SPUtils.getInstance().getString("maxUploadSize", "0");
    }

    public void setTcpPort(String port) {
        SPUtils.getInstance().put("tcpPort", port, true);
    }

    public boolean isOpenNotify(String account) {
        return SPUtils.getInstance().getBoolean(formatKey("openNotify", account), false);
    }

    public void setOpenVoice(String account, boolean isOpenVoice) {
        SPUtils.getInstance().put(formatKey("openVoice", account), isOpenVoice, true);
    }

    public String getPushToken() {
        return SPUtils.getInstance().getString("pushToken");
    }

    public String getPushType() {
        return SPUtils.getInstance().getString("pushType");
    }

    /**
     * Uses the same enterprise-scoped key as setSensitive and gives "" when the current enterprise
     * has no stored value.
     */
    public String getSensitive() {
        return SPUtils.getInstance().getString(buildPrefixedKey("sensitive", getEnterpriseId()), "");
    }

    public boolean isOpenShock(String account) {
        return SPUtils.getInstance().getBoolean(formatKey("openShock", account), false);
    }

    public String getTcpHost() {
        return SPUtils.getInstance().getString("tcpHost");
    }

    public String getTcpPort() {
        return SPUtils.getInstance().getString("tcpPort");
    }

    public boolean isUpLoadLogan() {
        return SPUtils.getInstance().getBoolean("upLoad_logan", false);
    }

    /**
     * Gives an empty UserInfo when nothing is stored. The "null" text written by clearUserInfo is
     * not empty, though, and parses to null, so callers can still receive null.
     */
    public UserInfoApi.UserInfo getUserInfo() {
        UserInfoApi.UserInfo userInfo = new UserInfoApi.UserInfo();
        String userInfoSpInfo = SPUtils.getInstance().getString("userInfo", "");
        if (!TextUtils.isEmpty(userInfoSpInfo)) {
            userInfo = GsonFactory.getGson().fromJson(userInfoSpInfo, UserInfoApi.UserInfo.class);
        }
        return userInfo;
    }

    public boolean isOpenVoice(String account) {
        return SPUtils.getInstance().getBoolean(formatKey("openVoice", account), false);
    }

    public boolean isDirectConnect() {
        return SPUtils.getInstance().getBoolean("isDirectConnect", false);
    }

    public boolean isFirstAgree() {
        return SPUtils.getInstance().getBoolean("firstAgree", false);
    }

    public boolean isOpenSSO() {
        return SPUtils.getInstance().getBoolean("openSSO", false);
    }

    /**
     * Restores the default gap and forgets every in-memory time. The next check for each uuid
     * therefore falls back to the group database.
     */
    public void resetSendInterval() {
        minSendInterval = 2000;
        lastSendTimes.clear();
    }

    /**
     * Moves the account to the front of its enterprise's list, drops any earlier copy, then trims
     * the list to maxRecentAccounts. For example, [b,a,c] plus a gives [a,b,c], and with six
     * entries after the insert only the first five are kept. A null or empty account is ignored.
     */
    public void addLastLoginAccount(int enterpriseId, String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        String lastLoginAccountJSON = SPUtils.getInstance().getString("lastLoginAccount", "");
        LastLoginRecord lastLoginRecord;
        if (!TextUtils.isEmpty(lastLoginAccountJSON)) {
            lastLoginRecord = GsonFactory.getGson().fromJson(lastLoginAccountJSON, LastLoginRecord.class);
        } else {
            lastLoginRecord = new LastLoginRecord();
        }
        // Covers stored JSON that had no account field.
        if (lastLoginRecord.getAccount() == null) {
            lastLoginRecord.setAccount(new HashMap<>());
        }
        List<String> recentAccounts = lastLoginRecord.getAccount().get(enterpriseId);
        if (recentAccounts == null) {
            recentAccounts = new ArrayList<>();
        }
        // Removing the earlier copy before the insert keeps each account in the list only once.
        int index = recentAccounts.indexOf(account);
        if (index >= 0) {
            recentAccounts.remove(index);
        }
        recentAccounts.add(0, account);
        // subList returns a view of the first maxRecentAccounts entries, and that view is what
        // gets stored and serialized below.
        if (recentAccounts.size() > maxRecentAccounts) {
            recentAccounts = recentAccounts.subList(0, maxRecentAccounts);
        }
        lastLoginRecord.getAccount().put(enterpriseId, recentAccounts);

        // The record is persisted before syncCrashUserName runs, because that method reads the
        // list back through getLastLoginAccountMap.
        SPUtils.getInstance().put("lastLoginAccount", GsonFactory.getGson().toJson(lastLoginRecord), true);
        syncCrashUserName();
    }

    /**
     * A null model is ignored and the previous login is kept. The uid sync runs after the write so
     * that getLoginInfo returns the new model.
     */
    public void setLoginInfo(LoginModel login) {
        if (login != null) {
            String json = GsonFactory.getGson().toJson(login);
            SPUtils.getInstance().put("loginInfo", json, true);
            syncCrashUserUid();
        }
    }

    /**
     * Pushes a send config and a receive config to TranslateManager for each bean, keyed by the
     * bean's user and dialog. Integer switches become true when nonzero, so 2 gives true and 0
     * gives false. Nothing goes to SPUtils here.
     */
    public void saveTranslateConfigs(ArrayList<GetTranslateConfigApi.Bean> translates) {
        for (int i = 0; i < translates.size(); i++) {
            GetTranslateConfigApi.Bean bean = translates.get(i);
            boolean translateSwitch = bean.getTranslateSwitch() != 0;
            TranslateManager.getInstance().updateSendConfig(bean.getUserId(), bean.getDialogId(), bean.getChannel(),
                    bean.getChannelName(), bean.getTargetLang(), bean.getTargetLangName(), translateSwitch, bean.getId());
            // The receive side is built from the bean's receive* fields but reuses the same id as
            // the send config.
            TranslateEntity receiveDefault = new TranslateEntity();
            receiveDefault.setChannel(bean.getReceiveChannel());
            receiveDefault.setChannelName(bean.getReceiveChannelName());
            receiveDefault.setTargetLang(bean.getReceiveTargetLang());
            receiveDefault.setTargetLangName(bean.getReceiveTargetLangName());
            receiveDefault.setTranslateSwitch(0 != bean.getReceiveTranslateSwitch());
            receiveDefault.setId(bean.getId());
            TranslateManager.getInstance().updateReceiveConfig(bean.getUserId(), bean.getDialogId(), receiveDefault);
        }
    }

    /**
     * A null argument is ignored and the stored user info is left as it was.
     */
    public void setUserInfo(UserInfoApi.UserInfo userInfo) {
        if (userInfo != null) {
            String userInfoSpInfo = GsonFactory.getGson().toJson(userInfo);
            SPUtils.getInstance().put("userInfo", userInfoSpInfo, true);
        }
    }

    /**
     * Rewrites the whole stored map and replaces any entry already under the key. For example, a
     * stored map holding "a" plus key "b" is written back holding "a" and "b". If the stored JSON
     * cannot be parsed, the error is logged and an empty map is used, so earlier entries are
     * dropped in that case.
     */
    public void saveOssInfo(String key, OssInfo ossInfo) {
        String localOssList = SPUtils.getInstance().getString("localOssList");
        Map<String, OssInfo> map = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HashMap<String, OssInfo>>(){}.getType();
            map = gson.fromJson(localOssList, type);
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }
        if (map == null) {
            map = new HashMap<>();
        }
        // The update time is recorded before the map itself is written.
        AppSettings.getInstance().recordOssListUpdateTime();
        map.put(key, ossInfo);
        SPUtils.getInstance().put("localOssList", new Gson().toJson(map));
    }

    /**
     * Reads the crash reporter's "userUid" by reflection. It returns if that value equals the
     * key-1 entry from getLastLoginAccountMap; otherwise it writes the current login's uid, or ""
     * when logged out. Any reflection failure, including the class not being present, is rethrown
     * as a RuntimeException to the caller.
     */
    public final void syncCrashUserUid() {
        if (skipCrashSync) {
            return;
        }
        try {
            Class<?> crashReportClass = Class.forName("com.tencent.bugly.crashreport.CrashReport");
            Method getUserDataMethod = crashReportClass.getDeclaredMethod("getUserData", Context.class, String.class);
            getUserDataMethod.setAccessible(true);
            String crashUserUid = (String) getUserDataMethod.invoke(null, Utils.getApp().getApplicationContext(), "userUid");
            if (!TextUtils.isEmpty(crashUserUid) && crashUserUid.equals(getLastLoginAccountMap().get(1))) {
                return;
            }
            Method putUserDataMethod = crashReportClass.getDeclaredMethod("putUserData", Context.class, String.class, String.class);
            putUserDataMethod.setAccessible(true);
            LoginModel loginModel = AppSettings.getInstance().getLoginInfo();
            putUserDataMethod.invoke(null, Utils.getApp().getApplicationContext(), "userUid", loginModel == null ? "" : loginModel.getUserUID());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns true when the uuid has no in-memory time and no group in GroupDatabase. Otherwise it
     * uses the in-memory time, or failing that the group's stored local send time.
     */
    public boolean isSendIntervalElapsed(String uuid) {
        Long lastSendTime = this.lastSendTimes.get(uuid);
        if (lastSendTime == null) {
            GroupEntity entity = GroupDatabase.getInstance().getGroup(uuid);
            if (entity == null) {
                return true;
            }
            lastSendTime = entity.getLocalSendTime();
        }
        // With a last send at 10000, now at 12500 and a gap of 2000, 2500 > 2000 gives true. An
        // elapsed time of exactly 2000 gives false.
        return Clock.now() - lastSendTime > this.minSendInterval;
    }

    /**
     * Writes the key-1 recent account as "userName" when the reporter's value is empty or
     * different. The value written may be null when key 1 has no record. Reflection failures are
     * rethrown as RuntimeException.
     */
    public final void syncCrashUserName() {
        if (skipCrashSync) {
            return;
        }
        try {
            Class<?> crashReportClass = Class.forName("com.tencent.bugly.crashreport.CrashReport");
            Method getUserDataMethod = crashReportClass.getDeclaredMethod("getUserData", Context.class, String.class);
            getUserDataMethod.setAccessible(true);
            String crashUserName = (String) getUserDataMethod.invoke(null, Utils.getApp().getApplicationContext(), "userName");
            if (TextUtils.isEmpty(crashUserName) || !crashUserName.equals(getLastLoginAccountMap().get(1))) {
                Method putUserDataMethod = crashReportClass.getDeclaredMethod("putUserData", Context.class, String.class, String.class);
                putUserDataMethod.setAccessible(true);
                putUserDataMethod.invoke(null, Utils.getApp().getApplicationContext(), "userName", AppSettings.getInstance().getLastLoginAccountMap().get(1));
            }
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes the JSON text "null" instead of removing the key; getLoginInfo then returns null for
     * it.
     */
    public void clearLoginInfo() {
        String loginInfo = GsonFactory.getGson().toJson((LoginModel) null);
        SPUtils.getInstance().put("loginInfo", loginInfo, true);
        syncCrashUserUid();
    }

    /**
     * Sets the crash reporter's user id to the stored enterprise id when they differ. Unlike the
     * other two sync methods, this one only prints reflection failures, so setEnterpriseId does
     * not throw from here.
     */
    public final void syncCrashUserId() {
        if (skipCrashSync) {
            return;
        }
        try {
            Class<?> crashReportClass = Class.forName("com.tencent.bugly.crashreport.CrashReport");
            Method getUserIdMethod = crashReportClass.getDeclaredMethod("getUserId");
            getUserIdMethod.setAccessible(true);
            String crashUserId = (String) getUserIdMethod.invoke(null);
            if (TextUtils.isEmpty(crashUserId) || !crashUserId.equals(getEnterpriseId())) {
                Method setUserIdMethod = crashReportClass.getDeclaredMethod("setUserId", String.class);
                setUserIdMethod.setAccessible(true);
                setUserIdMethod.invoke(null, AppSettings.getInstance().getEnterpriseId());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores "null", so getUserInfo then returns null rather than an empty object.
     */
    public void clearUserInfo() {
        String userInfo = GsonFactory.getGson().toJson((UserInfoApi.UserInfo) null);
        SPUtils.getInstance().put("userInfo", userInfo, true);
    }

    public void setSkipCrashSync(boolean skipCrashSync) {
        this.skipCrashSync = skipCrashSync;
    }

    /**
     * Reads the key "autoTranslate_<uuid>", which setAutoTranslate builds the same way from its
     * key argument.
     */
    public String getAutoTranslate(String uuid) {
        return SPUtils.getInstance().getString(formatKey("autoTranslate", uuid), "");
    }

    public void setBalanceHide(boolean isHide) {
        //隐藏余额
        SPUtils.getInstance().put("balance_hide", isHide, true);
    }

    /**
     * Defaults to true, so the balance stays hidden until it is set.
     */
    public boolean isBalanceHide() {
        return SPUtils.getInstance().getBoolean("balance_hide", true);
    }

    /**
     * The dialog id is appended with no separator, so "d7" gives "clear_msg_timed7". The write is
     * asynchronous.
     */
    public void setClearMsgTime(String dialogId, long time) {
        //记录清理数据的最后时间
        SPUtils.getInstance().put("clear_msg_time" + dialogId, time);
    }

    public String getBaseUrl() {
        return SPUtils.getInstance().getString("baseUrl");
    }

    public void setUpLoadLogan(boolean isUpload) {
        SPUtils.getInstance().put("upLoad_logan", isUpload, true);
    }

    public String getChatTranslate(String uuid) {
        return SPUtils.getInstance().getString(formatKey("chatTranslate", uuid), "");
    }

    /**
     * Applies the same mapping as saveTranslateConfigs to one pushed message. The user id comes
     * from the current account in AppContext, so an account must be set.
     */
    public void saveTranslateConfigUpload(UserTranslateConfigUploadMessage body) {
        boolean translateSwitch = body.getTranslateSwitch() != 0;
        TranslateManager.getInstance().updateSendConfig(AppContext.getInstance().getAccount().getUserId(), body.getDialogId(), body.getChannel(), body.getChannelName(),
                body.getTargetLang(), body.getTargetLangName(), translateSwitch, body.getId());
        TranslateEntity receiveDefault = new TranslateEntity();
        receiveDefault.setChannel(body.getReceiveChannel());
        receiveDefault.setChannelName(body.getReceiveChannelName());
        receiveDefault.setTargetLang(body.getReceiveTargetLang());
        receiveDefault.setTargetLangName(body.getReceiveTargetLangName());
        receiveDefault.setTranslateSwitch(0 != body.getReceiveTranslateSwitch());
        receiveDefault.setId(body.getId());

        TranslateManager.getInstance().updateReceiveConfig(AppContext.getInstance().getAccount().getUserId(), body.getDialogId(), receiveDefault);
    }

    /**
     * Reads the same concatenated key that setClearMsgTime writes.
     */
    public long getClearMsgTime(String dialogId) {
        //获取记录清理数据的最后时间
        return SPUtils.getInstance().getLong("clear_msg_time" + dialogId);
    }

    public void setScheme(String scheme) {
        SPUtils.getInstance().put("scheme", scheme, true);
    }

    public GroupActiveConfigurationApi.Result getGroupActiveConfig() {
        String groupActiveConfigJSON = SPUtils.getInstance().getString("groupActiveConfig");
        if (groupActiveConfigJSON == null) {
            return null;
        }
        return GsonFactory.getGson().fromJson(groupActiveConfigJSON, GroupActiveConfigurationApi.Result.class);
    }

    public void setAutoTranslate(String key, String value) {
        SPUtils.getInstance().put(formatKey("autoTranslate", key), value, true);
    }

    public String getEnterpriseId() {
        return SPUtils.getInstance().getString("enterpriseId");
    }

    public void setBaseUrl(String baseUrl) {
        SPUtils.getInstance().put("baseUrl", baseUrl, true);
    }

    /**
     * Only memory is updated. This time wins over the database value in isSendIntervalElapsed
     * until resetSendInterval clears it.
     */
    public void putLastSendTime(String uuid, long sendTime) {
        lastSendTimes.put(uuid, sendTime);
    }

    public String getAllowAddFriend() {
        return SPUtils.getInstance().getString("allowAddFriend", "true");
    }

    public void setChatTranslate(String key, String value) {
        SPUtils.getInstance().put(formatKey("chatTranslate", key), value, true);
    }

    public boolean isAppCheckUpdateHasNewVersion() {
        return SPUtils.getInstance().getBoolean("appCheckUpdateHasNewVersion", false);
    }

    public void setDirectConnect(boolean isDirectConnect) {
        SPUtils.getInstance().put("isDirectConnect", isDirectConnect, true);
    }

    public String getAppCheckUpdatePopLastIgnoreVersion() {
        return SPUtils.getInstance().getString("appCheckUpdatePopLastIgnoreVersion", "");
    }

    public void setFirstAgree(Boolean firstAgree) {
        SPUtils.getInstance().put("firstAgree", firstAgree, true);
    }

    public String getAppLocalApkVersion() {
        return SPUtils.getInstance().getString("appLocalApkVersion", "");
    }

    /**
     * A null config is stored as the text "null".
     */
    public void setGroupActiveConfig(GroupActiveConfigurationApi.Result groupActiveConfig) {
        String groupActiveConfigJSON = GsonFactory.getGson().toJson(groupActiveConfig);
        SPUtils.getInstance().put("groupActiveConfig", groupActiveConfigJSON, true);
    }

    /**
     * ("sensitive", "42") gives "sensitive_42". formatKey below applies no null check, so a null
     * account gives "openShock_null".
     */
    public final String buildPrefixedKey(String prefix, String enterpriseId) {
        Checks.checkNotNull(enterpriseId);
        return String.format("%s_%s", prefix, enterpriseId);
    }

    /**
     * The id is stored before syncCrashUserId runs, because that method reads it back.
     */
    public void setEnterpriseId(String enterpriseId) {
        SPUtils.getInstance().put("enterpriseId", enterpriseId, true);
        syncCrashUserId();
    }

    public final String formatKey(String prefix, String account) {
        return String.format("%s_%s", prefix, account);
    }

    public void setAppCheckUpdateHasNewVersion(boolean appCheckUpdateHasNewVersion) {
        SPUtils.getInstance().put("appCheckUpdateHasNewVersion", appCheckUpdateHasNewVersion, true);
    }

    public String getCreateGroup() {
        return SPUtils.getInstance().getString("createGroup", "true");
    }

    public void setAppCheckUpdatePopLastIgnoreVersion(String versionName) {
        SPUtils.getInstance().put("appCheckUpdatePopLastIgnoreVersion", versionName, true);
    }

    public String getDeleteMessage() {
        return SPUtils.getInstance().getString("deleteMessage", "true");
    }

    public void setAppLocalApkVersion(String versionName) {
        SPUtils.getInstance().put("appLocalApkVersion", versionName, true);
    }

    public String getRemoteDeleteMessage() {
        return SPUtils.getInstance().getString("remoteDeleteMessage", "true");
    }

    /**
     * Writes every role flag and falls back to "true" for any entry the bean lacks. A null
     * argument throws at the first getter.
     */
    public void saveRoleAuthority(UserRoleAuthorityApi.UserRoleAuthorityBean userRoleAuthority) {
        SPUtils.getInstance().put("groupHairAssistant", userRoleAuthority.getGroupHairAssistant() != null ? userRoleAuthority.getGroupHairAssistant().getValue() : "true", true);

        SPUtils.getInstance().put("showGroupPersonNum", userRoleAuthority.getShowGroupPersonNum() != null ? userRoleAuthority.getShowGroupPersonNum().getValue() : "true", true);

        SPUtils.getInstance().put("createGroup", userRoleAuthority.getCreateGroup() != null ? userRoleAuthority.getCreateGroup().getValue() : "true", true);

        // The upload entries take getEnabled rather than getValue.
        SPUtils.getInstance().put("upFile", userRoleAuthority.getUpFile() != null ? userRoleAuthority.getUpFile().getEnabled() : "true", true);

        SPUtils.getInstance().put("upImageVideoFile", userRoleAuthority.getUpImageVideoFile() != null ? userRoleAuthority.getUpImageVideoFile().getEnabled() : "true", true);

        // A size limit is copied only when its upload type is enabled as exactly "true"; otherwise
        // the limit stored earlier stays.
        if (userRoleAuthority.getUpFile() != null && "true".equals(userRoleAuthority.getUpFile().getEnabled())) {
            SPUtils.getInstance().put("maxUploadSize", userRoleAuthority.getUpFile().getMaxSize(), true);
        }

        if (userRoleAuthority.getUpImageVideoFile() != null && "true".equals(userRoleAuthority.getUpImageVideoFile().getEnabled())) {
            SPUtils.getInstance().put("maxUpImageVideoFileSize", userRoleAuthority.getUpImageVideoFile().getMaxSize(), true);
        }

        SPUtils.getInstance().put("groupSecurity", userRoleAuthority.getGroupSecurity() != null ? userRoleAuthority.getGroupSecurity().getValue() : "true", true);

        SPUtils.getInstance().put("showTeam", userRoleAuthority.getShowTeam() != null ? userRoleAuthority.getShowTeam().getValue() : "true", true);

        SPUtils.getInstance().put("allowAddFriend", userRoleAuthority.getAllowAddFriend() != null ? userRoleAuthority.getAllowAddFriend().getValue() : "true", true);

        SPUtils.getInstance().put("deleteMessage", userRoleAuthority.getDeleteMessage() != null ? userRoleAuthority.getDeleteMessage().getValue() : "true", true);

        SPUtils.getInstance().put("showHeadLogo", userRoleAuthority.getShowHeadLogo() != null ? userRoleAuthority.getShowHeadLogo().getValue() : "true", true);

        SPUtils.getInstance().put("showRoleName", userRoleAuthority.getShowRoleName() != null ? userRoleAuthority.getShowRoleName().getValue() : "true", true);

        SPUtils.getInstance().put("remoteDeleteMessage", userRoleAuthority.getRemoteDeleteMessageBean() != null ? userRoleAuthority.getRemoteDeleteMessageBean().getValue() : "true", true);
        SPUtils.getInstance().put("role_show_read", userRoleAuthority.getShowUserRead() != null ? userRoleAuthority.getShowUserRead().getValue() : "true", true);
        String showFileAssistant = userRoleAuthority.getShowFileAssistant() != null ? userRoleAuthority.getShowFileAssistant().getValue() : "true";
        SPUtils.getInstance().put("show_file_assistant", showFileAssistant, true);

        // Keeps FileAssistantState.latestVisible equal to the value just stored; anything but exactly
        // "true" hides it.
        FileAssistantState.latestVisible = showFileAssistant.equals("true");
        // The timestamp is written asynchronously, after all the flags.
        SPUtils.getInstance().put("roleChangeTime", System.currentTimeMillis());
    }

    public String getGroupHairAssistant() {
        return SPUtils.getInstance().getString("groupHairAssistant", "true");
    }

    /**
     * Requires a non-null bootInfo and config info. It stores the base URL, the TCP host and port,
     * the scheme and the log host, and writes the full boot JSON last.
     */
    public void saveBootInfo(BootInfo bootInfo) {
        String bootInfoJson = GsonFactory.getGson().toJson(bootInfo);
        SPUtils.getInstance().put("baseUrl", bootInfo.getConfigInfo().getUrl(), true);
        String tcpAddress = bootInfo.getTcpAddress();
        if (tcpAddress != null) {
            // "host:9000" gives tcpHost "host" and tcpPort "9000", while "host" alone gives port
            // "5280". A null address leaves the stored host and port unchanged.
            String[] arr = tcpAddress.split(":");
            SPUtils.getInstance().put("tcpHost", arr[0], true);
            if (arr.length > 1) {
                SPUtils.getInstance().put("tcpPort", arr[1], true);
            } else {
                SPUtils.getInstance().put("tcpPort", "5280", true);
            }
        }
        // 记录scheme到sp中
        try {
            URI uri = new URI(bootInfo.getConfigInfo().getUrl());
            SPUtils.getInstance().put("scheme", uri.getScheme(), true);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        String loganHost = bootInfo.getConfigInfo().getSysUploadlogDomain();
        SPUtils.getInstance().put("loganHost", loganHost);
        SPUtils.getInstance().put("bootInfo", bootInfoJson, true);
    }

    public String getGroupSecurity() {
        return SPUtils.getInstance().getString("groupSecurity", "false");
    }

    public void setLoganEnterpriseId(String enterpriseId) {
        SPUtils.getInstance().put("logan_enterpriseId", enterpriseId, true);
    }

    public String getMaxUpImageVideoFileSize() {
        return SPUtils.getInstance().getString("maxUpImageVideoFileSize", "0");
    }

    public void setLoginAccount(String account) {
        SPUtils.getInstance().put("login_account", account, true);
    }

    public String getRoleShowRead() {
        return SPUtils.getInstance().getString("role_show_read", "false");
    }

    /**
     * Negative values are ignored. A value of 0 lets any positive elapsed time pass.
     */
    public void setSendInterval(long interval) {
        if (interval >= 0) {
            this.minSendInterval = interval;
        }
    }

    public String getShowGroupPersonNum() {
        return SPUtils.getInstance().getString("showGroupPersonNum", "false");
    }

    public void setOpenNotify(String account, boolean isOpenNotify) {
        SPUtils.getInstance().put(formatKey("openNotify", account), isOpenNotify, true);
    }

    public static class SingletonHolder {
        public static final AppSettings INSTANCE = new AppSettings();
    }

    /**
     * Gson serializes this as {"account":{"1":["bob"]}}, writing the Integer map keys as JSON
     * strings and converting them back on read.
     */
    public static class LastLoginRecord {
        private Map<Integer, List<String>> account;

        public Map<Integer, List<String>> getAccount() {
            return account;
        }

        public void setAccount(Map<Integer, List<String>> account) {
            this.account = account;
        }

        @Override
        public String toString() {
            return "LastLoginEntity{" +
                    "account=" + account +
                    '}';
        }
    }

}
