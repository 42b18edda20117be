/*
 * Checks AppSettings storage rules directly on SPUtils preferences that are emptied before each
 * test: defaults, keys tied to an account or enterprise, the recent-account list, login and user
 * info with crash-report user data, the send-interval check and its group database fallback,
 * translate configs, role authority, and boot info. Several tests read raw preference keys, so
 * they also fix key names and stored JSON shapes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalletor.base.enterprise.BootInfo;
import com.dalletor.base.enterprise.EnterpriseBootManager;
import com.dalletor.base.enterprise.OssInfo;
import com.dalletor.base.enterprise.UserRoleAuthorityCallback;
import com.dalletor.base.http.HttpData;
import com.dalletor.base.http.api.GetTranslateConfigApi;
import com.dalletor.base.http.api.GroupActiveConfigurationApi;
import com.dalletor.base.http.api.UserInfoApi;
import com.dalletor.base.http.api.UserRoleAuthorityApi;
import com.dalletor.base.http.model.LoginModel;
import com.dalletor.imsdk.proto.message.UserTranslateConfigUploadMessage;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    /**
     * The singleton outlives each test, so clear() resets both the preferences and the send
     * interval to keep tests apart.
     */
    private final AppSettings settings = AppSettings.getInstance();

    @Before
    public void clear() {
        SPUtils.getInstance().clear(true);
        settings.resetSendInterval();
    }

    /**
     * Parses with the app's own Gson, so field names and conversions match what AppSettings
     * writes.
     */
    private static <T> T json(String json, TypeToken<T> type) {
        return GsonFactory.getGson().fromJson(json, type.getType());
    }

    @Test
    public void plainAndKeyedSettingsPersistWithDefaults() {
        // With nothing stored, these settings read as the strings "true" and "false", not
        // booleans.
        assertEquals("true", settings.getShowTeam());
        assertEquals("false", settings.getGroupSecurity());
        assertFalse(settings.isOpenShock("alice"));
        settings.setOpenShock("alice", true);
        assertTrue(settings.isOpenShock("alice"));
        assertFalse(settings.isOpenShock("bob"));
        // The shock flag is kept per account under openShock_ plus the account name.
        assertTrue(SPUtils.getInstance().getBoolean("openShock_alice"));
        settings.setClearMsgTime("17", 42L);
        assertEquals(42L, settings.getClearMsgTime("17"));

        // With no enterprise id set, setSensitive throws; sensitive words are then kept per
        // enterprise, so switching to 43 reads empty.
        assertThrows(NullPointerException.class, () -> settings.setSensitive("bad"));
        settings.setEnterpriseId("42");
        settings.setSensitive("bad,words");
        assertEquals("bad,words", SPUtils.getInstance().getString("sensitive_42"));
        settings.setEnterpriseId("43");
        assertEquals("", settings.getSensitive());
    }

    @Test
    public void recentAccountsAreCappedMostRecentFirstAndReported() {
        // Trace for type 1: after f to a the list is a, b, c, d, e with f dropped by the cap of
        // five; the empty account is ignored, and the repeated c moves to the front, giving c, a,
        // b, d, e.
        for (String account : Arrays.asList("f", "e", "d", "c", "b", "a", "", "c")) {
            settings.addLastLoginAccount(1, account);
        }
        // Type 2 keeps its own list, so z does not displace any type 1 entry.
        settings.addLastLoginAccount(2, "z");
        AppSettings.LastLoginRecord record = GsonFactory.getGson().fromJson(
                SPUtils.getInstance().getString("lastLoginAccount"), AppSettings.LastLoginRecord.class);
        assertEquals(Arrays.asList("c", "a", "b", "d", "e"), record.getAccount().get(1));
        assertEquals("c", settings.getLastLoginAccountMap().get(1));
        assertEquals("z", settings.getLastLoginAccountMap().get(2));
        // The crash report's userName holds c, the latest type 1 account, not z.
        assertEquals("c", CrashReport.getUserData(Utils.getApp(), "userName"));
    }

    @Test
    public void loginAndUserInfoRoundTripAndSyncCrashData() {
        assertNull(settings.getLoginInfo());
        settings.setLoginInfo(json("{\"userUID\":\"u-1\",\"userId\":\"7\"}", new TypeToken<LoginModel>() {}));
        // Passing null leaves the stored login in place, as the next read shows.
        settings.setLoginInfo(null);
        assertEquals("u-1", settings.getLoginInfo().getUserUID());
        assertEquals("u-1", CrashReport.getUserData(Utils.getApp(), "userUid"));
        settings.clearLoginInfo();
        assertNull(settings.getLoginInfo());
        settings.setEnterpriseId("1001");
        assertEquals("1001", settings.getEnterpriseId());

        // Before any save, getUserInfo returns an object with no nickname, but after clearUserInfo
        // it returns null.
        assertNull(settings.getUserInfo().getNickName());
        UserInfoApi.UserInfo info = new UserInfoApi.UserInfo();
        info.setNickName("Alice");
        settings.setUserInfo(info);
        assertEquals("Alice", settings.getUserInfo().getNickName());
        settings.clearUserInfo();
        assertNull(settings.getUserInfo());
    }

    @Test
    public void sendIntervalIsStrictAndFallsBackToTheGroupDatabase() {
        long now = Clock.now();
        // The last send was 1000 ms ago, which the default interval does not yet exceed.
        settings.putLastSendTime("g1", now - 1000);
        assertFalse(settings.isSendIntervalElapsed("g1"));
        // A negative interval does not make the check pass.
        settings.setSendInterval(-5);
        assertFalse(settings.isSendIntervalElapsed("g1"));
        settings.setSendInterval(500);
        // With a 500 ms interval, the 1000 ms since the last send counts as elapsed.
        assertTrue(settings.isSendIntervalElapsed("g1"));
        settings.putLastSendTime("g1", now + 60_000);
        settings.setSendInterval(0);
        // A send time one minute ahead gives a negative difference, which does not exceed even a
        // zero interval.
        assertFalse(settings.isSendIntervalElapsed("g1"));

        settings.resetSendInterval();
        // A group with no recorded send time counts as elapsed.
        assertTrue(settings.isSendIntervalElapsed("unknown"));
        ContentValues values = new ContentValues();
        values.put("uuid", "g2");
        values.put("local_send_time", now);
        // With no time in preferences, the check falls back to local_send_time in the group_entity
        // table, so g2 sent just now is not elapsed.
        GroupDatabase.getInstance().getWritableDatabase().insert("group_entity", null, values);
        assertFalse(settings.isSendIntervalElapsed("g2"));
    }

    @Test
    public void translateConfigsReachTheManagerForBothSides() {
        settings.setLoginInfo(json("{\"userUID\":\"u-1\",\"userId\":\"7\"}", new TypeToken<LoginModel>() {}));
        String config = "\"dialogId\":\"d1\",\"id\":\"c1\",\"channel\":\"g\",\"targetLang\":\"en\",\"translateSwitch\":1,"
                + "\"receiveChannel\":\"b\",\"receiveTargetLang\":\"fr\",\"receiveTranslateSwitch\":0";
        settings.saveTranslateConfigs(new ArrayList<>(Collections.singletonList(
                json("{\"userId\":\"9\"," + config + "}", new TypeToken<GetTranslateConfigApi.Bean>() {}))));
        settings.saveTranslateConfigUpload(json("{" + config + "}", new TypeToken<UserTranslateConfigUploadMessage>() {}));
        // The bean is stored for its own user 9 and the uploaded message for logged-in user 7;
        // each side is kept under translate_send or translate_receive with user and dialog id, and
        // its 1 or 0 switch becomes true or false.
        for (String user : Arrays.asList("9", "7")) {
            assertEquals("{\"channel\":\"g\",\"targetLang\":\"en\",\"translateSwitch\":true,\"id\":\"c1\"}",
                    SPUtils.getInstance().getString("translate_send_" + user + "_d1"));
            assertEquals("{\"channel\":\"b\",\"targetLang\":\"fr\",\"translateSwitch\":false,\"id\":\"c1\"}",
                    SPUtils.getInstance().getString("translate_receive_" + user + "_d1"));
        }
    }

    @Test
    public void roleAuthorityIsStoredAndAFileAssistantChangeIsPosted() {
        HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean> data = json("{\"code\":10000,\"data\":{"
                + "\"showTeam\":{\"value\":\"false\"},\"showFileAssistant\":{\"value\":\"false\"},"
                + "\"upFile\":{\"enabled\":\"true\",\"maxSize\":\"200\"},\"upImageVideoFile\":{\"enabled\":\"false\",\"maxSize\":\"9\"}}}",
                new TypeToken<HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean>>() {});
        // Feeds a code-10000 role response straight into the callback without any request.
        new UserRoleAuthorityCallback(EnterpriseBootManager.getInstance(), new LifecycleHolder<>()).onSucceed(data);
        assertEquals("false", settings.getShowTeam());
        // createGroup is absent from the response, so it reads "true".
        assertEquals("true", settings.getCreateGroup());
        assertEquals("200", settings.getMaxUploadSize());
        assertEquals("false", settings.getUpImageVideoFile());
        // Image and video upload is disabled, so its size reads "0" even though 9 was sent.
        assertEquals("0", settings.getMaxUpImageVideoFileSize());
        assertFalse(FileAssistantState.currentVisible);
        // showFileAssistant false hides the file assistant and posts an empty string on the
        // showFileHelper channel.
        assertEquals("", AppEventBus.get().with("showFileHelper").getValue());
    }

    @Test
    public void bootInfoSavesTheRouteWithTheDefaultPort() {
        assertNull(settings.getBootInfo());
        BootInfo bootInfo = json("{\"configInfo\":{\"url\":\"https://api.example:8443\",\"tenantCode\":\"T1\","
                + "\"sysUploadlogDomain\":\"https://log.example\"},\"tcpAddress\":\"im.example\"}", new TypeToken<BootInfo>() {});
        settings.saveBootInfo(bootInfo);
        assertEquals("https://api.example:8443", settings.getBaseUrl());
        assertEquals("im.example", settings.getTcpHost());
        // The TCP address has no port, so 5280 is stored; the scheme comes from the config URL.
        assertEquals("5280", settings.getTcpPort());
        assertEquals("https", SPUtils.getInstance().getString("scheme"));
        assertEquals("https://log.example", SPUtils.getInstance().getString("loganHost"));
        assertEquals("T1", settings.getBootInfo().getConfigInfo().getTenantCode());
        bootInfo.setTcpAddress("im.example:9000");
        settings.saveBootInfo(bootInfo);
        // Saving again with an explicit port replaces the stored one.
        assertEquals("9000", settings.getTcpPort());

        settings.saveOssInfo("1001", new OssInfo());
        // OSS info is added to a stored list under the enterprise id it was saved for.
        assertTrue(SPUtils.getInstance().getString("localOssList").contains("1001"));

        assertNull(settings.getGroupActiveConfig());
        settings.setGroupActiveConfig(json("{\"activeDays\":7,\"messageCount\":20}", new TypeToken<GroupActiveConfigurationApi.Result>() {}));
        // The group active config is null until set and then reads back from the stored JSON.
        assertEquals(20, settings.getGroupActiveConfig().getMessageCount());
    }
}
