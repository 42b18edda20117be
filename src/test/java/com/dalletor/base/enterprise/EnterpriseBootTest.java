/*
 * Runs EnterpriseBootManager's boot race under Robolectric against the stub server that StubTest
 * provides. It checks what the callback reports and what the manager and settings store. race
 * starts a boot for an id and blocks until the callback has set a message. The tests cover a full
 * boot, a navpoint whose config nodes are down, unknown ids, an unreachable server and a scheduled
 * config pull.
 */
package com.dalletor.base.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalletor.base.http.model.BootErrorInfo;
import com.dalletor.base.http.model.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.AppEventBus;
import unnamed.AppSettings;
import unnamed.GsonFactory;
import unnamed.HttpsConfigManager;
import unnamed.PublishManager;
import unnamed.StubTest;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseBootTest extends StubTest {
    private final EnterpriseBootManager manager = new EnterpriseBootManager();
    private BootInfo bootInfo;
    private List<BootErrorInfo> bootList;
    private String message;

    /**
     * Waits on message rather than bootInfo, because the callback passes "" when there is no
     * error, so a non-null message marks any finished boot.
     */
    private void race(String id) throws InterruptedException {
        manager.startRacing(RuntimeEnvironment.getApplication(), id, (info, list, error) -> {
            bootInfo = info;
            bootList = list;
            message = error;
        });
        await(() -> message != null);
    }

    @Test
    public void bootFindsTheConfigAndTcpAddressOfTheNavpoint() throws Exception {
        race("1001");
        assertEquals("", message);
        assertEquals("http://" + stub.host(), bootInfo.getConfigInfo().getUrl());
        assertEquals("127.0.0.1:" + stub.tcpPort(), bootInfo.getTcpAddress());
        assertEquals(1, bootInfo.getTcpList().size());
        // Every navpoint URL the manager collected must be https.
        assertTrue(manager.mOssAddressList.toString(), manager.mOssAddressList.stream().allMatch(url -> url.startsWith("https://")));
        // At least one probe result must be a success on the stub's HTTP host.
        assertTrue(bootList.stream().anyMatch(info -> info.isSuccess() && info.getHost().equals(stub.host())));
        // The navpoint's client certificate loaded, so its HTTPS set-up was published.
        assertSame(HttpsConfigManager.getInstance(), PublishManager.getInstance().getRecent());
    }

    @Test
    public void configNodesAllDownArePostedAndTheLaterTcpGroupWins() throws Exception {
        race("1002");
        assertNull(bootInfo.getConfigInfo());
        assertEquals("127.0.0.1:" + stub.tcpPort(), bootInfo.getTcpAddress());
        // The config nodes' results are posted as JSON text under the bus key getBootInfoStatus.
        // Both dead ports, 1 and 2, must appear in it.
        String status = (String) AppEventBus.get().with("getBootInfoStatus").getValue();
        assertTrue(status, status.contains("\"host\":\"127.0.0.1:1\"") && status.contains("\"host\":\"127.0.0.1:2\""));
    }

    @Test
    public void unknownIdAndUnreachableHostsEndInTheirMessages() throws Exception {
        race("9999");
        assertEquals("Boot server id not exist", message);
        assertNull(bootInfo.getOssInfo());
        // One boot with an unknown id has counted one error.
        assertEquals(1, manager.mErrorTimes);

        // With the count forced to 5, the same unknown id ends in the contact-admin message
        // instead.
        manager.mErrorTimes = 5;
        // message is reset before each new race, since race waits for it to become non-null again.
        message = null;
        race("9999");
        assertEquals("Boot oss error, contact admin", message);

        // With the stub stopped, even a known id reaches no host and ends in the plain oss error.
        stub.stop();
        message = null;
        race("1001");
        assertEquals("Boot oss error!", message);
    }

    @Test
    public void configPullStoresTheNewTenantAndTheRoleAuthority() throws Exception {
        race("1001");
        AppSettings settings = AppSettings.getInstance();
        // The pull works from this saved boot info and login. The asserts below read the tenant
        // back from the saved boot info.
        settings.saveBootInfo(bootInfo);
        settings.setLoginInfo(GsonFactory.getGson().fromJson("{\"userUID\":\"u-1001-alice\"}", LoginModel.class));
        // The stub now answers config requests with tenant T2, so a stored T2 proves the pull ran
        // and saved its answer.
        stub.setTenantCode("T2");
        // Turns the fixed-delay schedule into one immediate run, so the test sees a pull without
        // waiting out the real delay.
        manager.pullTimer = new ScheduledThreadPoolExecutor(1) {
            @Override
            public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
                return schedule(command, 0, unit);
            }
        };
        manager.schedulePullSystemConfig(stub.host(), "1001");
        // Waits on two values the pull writes, then checks the rest it stored: tenant T2, a 3000
        // ms send interval, remote delete "false" and 7 active days.
        await(() -> settings.getGroupActiveConfig() != null && "200".equals(settings.getMaxUploadSize()));
        assertEquals("T2", settings.getBootInfo().getConfigInfo().getTenantCode());
        assertEquals(3000, settings.minSendInterval);
        assertEquals("false", settings.getRemoteDeleteMessage());
        assertEquals(7, settings.getGroupActiveConfig().getActiveDays());
    }
}
