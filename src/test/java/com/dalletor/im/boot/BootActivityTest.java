/*
 * Drives the boot screen through StartApp against the stub server that StubTest starts before each
 * test. A known enterprise id saves the route and enterprise id and starts the pull timer. Opening
 * a team then loads its first member page, and a finished team that reports an update changes the
 * boot status text. An unknown id shows the server's message as the boot status.
 */
package com.dalletor.im.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalletor.base.enterprise.EnterpriseBootManager;
import com.dalletor.im.team.TeamDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartApp;
import unnamed.AppSettings;
import unnamed.StubTest;

import ypgrjnt.zjlfhsinblus.sungrkvfh.R;

@RunWith(RobolectricTestRunner.class)
public class BootActivityTest extends StubTest {
    @Test
    public void launcherBootsSavesTheRouteAndOpensATeam() throws Exception {
        // StubTest has already set the base URL to the stub, so it is emptied here; the later
        // equality can then only hold if booting wrote the URL itself.
        AppSettings.getInstance().setBaseUrl("");
        BootActivity launcher = StartApp.launch(stub);
        String baseUrl = "http://" + stub.host();
        // boot returns as soon as the status text stops showing the racing text, so this compares
        // the first settled status with the connected text formatted with the stub's URL.
        assertEquals(launcher.getString(R.string.boot_connected, baseUrl), StartApp.boot(launcher, "1001"));
        assertEquals(baseUrl, AppSettings.getInstance().getBaseUrl());
        assertEquals("1001", AppSettings.getInstance().getEnterpriseId());
        assertNotNull(EnterpriseBootManager.getInstance().pullTimer);

        // openTeam waits until the list holds min(pageSize, total) members, so twelve here is the
        // first full page.
        TeamDetailActivity team = StartApp.openTeam(launcher, "1");
        assertEquals(12, team.memberAdapter.getData().size());
        team.infoUpdated = true;
        team.finish();
        // Robolectric does not route one built activity's result to another, so the finished
        // team's result code and intent are handed to the launcher by hand.
        shadowOf(launcher).receiveResult(team.getIntent(), shadowOf(team).getResultCode(), shadowOf(team).getResultIntent());
        assertEquals(launcher.getString(R.string.boot_team_updated), ((TextView) launcher.findViewById(R.id.boot_status_tv)).getText().toString());
    }

    @Test
    public void unknownEnterpriseShowsTheBootError() throws Exception {
        BootActivity launcher = StartApp.launch(stub);
        // The expected text is the server's message shown unchanged, not a string resource.
        assertEquals("Boot server id not exist", StartApp.boot(launcher, "9999"));
    }
}
