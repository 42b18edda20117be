package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.dalletor.base.http.api.TeamMemberListApi;
import com.dalletor.im.boot.BootActivity;
import com.dalletor.im.team.TeamDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

import unnamed.AppSettings;
import unnamed.StubTest;

import ypgrjnt.zjlfhsinblus.sungrkvfh.R;

/**
 * The start command's host and user: runs the app from its launcher under Robolectric against the
 * stand-in server, types the enterprise id (-Denterprise) and the team id (-Dteam) where a user
 * would, and prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer stub = StubServer.start(0);
        try {
            BootActivity launcher = launch(stub);
            System.out.println("Boot screen: " + boot(launcher, System.getProperty("enterprise", "1001")));
            if (!AppSettings.getInstance().getBaseUrl().isEmpty()) {
                TeamDetailActivity team = openTeam(launcher, System.getProperty("team", "1"));
                System.out.println("Team screen: " + text(team, R.id.team_name_tv) + ", invite code " + text(team, R.id.team_invite_code_tv)
                        + ", members " + text(team, R.id.team_total_tv) + " (today " + text(team, R.id.team_today_num_tv)
                        + ", yesterday " + text(team, R.id.team_yesterday_num_tv) + ", this month " + text(team, R.id.team_end_num_tv)
                        + "), groups " + text(team, R.id.team_group_number_tv) + ", [" + team.mTvRightSubTitle.getText() + "]");
                System.out.println("Member list: " + team.memberAdapter.getData().stream()
                        .map(TeamMemberListApi.TeamMember::getNickName).collect(Collectors.joining(", ")));
            }
        } finally {
            stub.stop();
        }
    }

    /**
     * The host's part: points the app's network settings at the stand-in and starts the launcher.
     */
    public static BootActivity launch(StubServer stub) {
        pointAt(stub);
        return Robolectric.setupActivity(BootActivity.class);
    }

    /**
     * Points the HTTP DNS service and the JVM's http and https proxies for named hosts at the
     * stand-in.
     */
    public static void pointAt(StubServer stub) {
        System.setProperty("httpdns.server", "http://" + stub.host());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(stub.tunnelPort()));
    }

    /**
     * Types the enterprise id, presses boot and returns what the boot screen then shows.
     */
    public static String boot(BootActivity launcher, String enterpriseId) throws InterruptedException {
        ((EditText) launcher.findViewById(R.id.boot_enterprise_id_edt)).setText(enterpriseId);
        launcher.findViewById(R.id.boot_start_btn).performClick();
        String racing = launcher.getString(R.string.boot_racing);
        StubTest.await(() -> !racing.equals(text(launcher, R.id.boot_status_tv)));
        return text(launcher, R.id.boot_status_tv);
    }

    /**
     * Types the team id, opens the team and returns its screen once its info and first page show.
     */
    public static TeamDetailActivity openTeam(BootActivity launcher, String teamId) throws InterruptedException {
        ((EditText) launcher.findViewById(R.id.boot_team_id_edt)).setText(teamId);
        launcher.findViewById(R.id.boot_open_team_btn).performClick();
        TeamDetailActivity team = Robolectric.buildActivity(TeamDetailActivity.class,
                shadowOf(launcher).getNextStartedActivityForResult().intent).setup().get();
        StubTest.await(() -> !text(team, R.id.team_total_tv).isEmpty()
                && team.memberAdapter.getData().size() == Math.min(team.pageSize, Integer.parseInt(text(team, R.id.team_total_tv))));
        return team;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
