/*
 * Exercises the team create, rename, detail, member paging, invite sharing and group creation
 * screens against the stub server, building each activity with Robolectric and waiting with
 * StubTest.await until network results reach the views. Expected values are often read back from
 * the server through post, info and stubMessage, so assertions follow the data the stub holds.
 * Screens that start others are linked by hand: the started intent is taken from the shadow, the
 * next activity is built from it, and its result is returned with receiveResult.
 */
package com.dalletor.im.team;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.dalletor.im.databinding.LayoutTeamInfoBinding;

import com.dalletor.base.activity.InviteActivity;
import com.dalletor.base.view.custom.CustomRightBluePopup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import unnamed.RequestHelper;
import unnamed.StubTest;

import ypgrjnt.zjlfhsinblus.sungrkvfh.R;

/**
 * The team screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest extends StubTest {

    @Test
    public void createRefusesEmptyNameThenReturnsUpdateInfo() throws Exception {
        CreateTeamActivity a = Robolectric.buildActivity(CreateTeamActivity.class).setup().get();
        assertEquals(text(R.string.team_create_title), a.getTitle().toString());
        // With the name field empty, the click only shows a toast, and the activity stays open.
        a.mTvRightSubTitle.performClick();
        assertEquals(text(R.string.team_name_empty_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        a.mBinding.createTeamNameEdt.setText("QA");
        a.mTvRightSubTitle.performClick();
        // Finishing happens only after the create request answers, so the test polls instead of
        // checking at once.
        await(a::isFinishing);
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("updateInfo", false));
        // The stub stores the new team under id 5, so reading that team back proves the name
        // reached the server.
        assertEquals("QA", info("5").get("teamName").getAsString());
    }

    @Test
    public void renameReloadsInfoAndReportsUpdate() throws Exception {
        TeamDetailActivity d = detail("2");
        TextView name = d.mBinding.teamInfoLayout.teamNameTv;
        // The edit click is made only after the info has loaded, so the started intent carries the
        // current name into the update screen.
        await(() -> "Sales".contentEquals(name.getText()));
        d.mBinding.teamInfoLayout.teamNameEditTv.performClick();
        Intent edit = shadowOf(d).getNextStartedActivityForResult().intent;
        CreateTeamActivity c = Robolectric.buildActivity(CreateTeamActivity.class, edit).setup().get();
        assertEquals(text(R.string.team_update_title), c.getTitle().toString());
        assertEquals("Sales", c.mBinding.createTeamNameEdt.getText().toString());

        c.mBinding.createTeamNameEdt.setText("Sales 2");
        c.mTvRightSubTitle.performClick();
        await(c::isFinishing);
        // A successful update shows the text kept for business code 10000.
        assertEquals(text(R.string.business_code_10000), ShadowToast.getTextOfLatestToast());
        // Returning the edit result to the detail screen makes it reload the info, which the next
        // wait observes as the new name.
        shadowOf(d).receiveResult(edit, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        await(() -> "Sales 2".contentEquals(name.getText()));
        d.finish();
        // After the reload, the detail screen itself finishes with RESULT_OK and updateInfo, so
        // callers further up learn of the rename.
        assertEquals(RESULT_OK, shadowOf(d).getResultCode());
        assertTrue(shadowOf(d).getResultIntent().getBooleanExtra("updateInfo", false));
    }

    @Test
    public void infoShowsStubCountsAndDefaultFlag() throws Exception {
        JsonObject info = info("1");
        TeamDetailActivity d = detail("1");
        LayoutTeamInfoBinding v = d.mBinding.teamInfoLayout;
        await(() -> v.teamNameTv.length() > 0);
        // Keys and views are paired by index, so both arrays must keep the same order.
        String[] keys = {"teamName", "inviteCode", "totalInviteNum", "todayInviteNum", "yesterdayInviteNum",
            "mouthInviteCount", "groupNum"};
        TextView[] views = {v.teamNameTv, v.teamInviteCodeTv, v.teamTotalTv, v.teamTodayNumTv,
            v.teamYesterdayNumTv, v.teamEndNumTv, v.teamGroupNumberTv};
        for (int i = 0; i < keys.length; i++) {
            // The key is passed as the assertion message, so a failure names the field that
            // differs.
            assertEquals(keys[i], info.get(keys[i]).getAsString(), views[i].getText().toString());
        }
        assertEquals(text(R.string.team_current_month), v.teamEndNumLabelTv.getText().toString());
        // Team 1 is the stub's default team, so the right subtitle shows the default label and is
        // disabled.
        assertEquals(text(R.string.team_default_name), d.mTvRightSubTitle.getText().toString());
        assertFalse(d.mTvRightSubTitle.isEnabled());
    }

    @Test
    public void setDefaultShowsSuccessOrMappedMessage() throws Exception {
        TeamDetailActivity d = detail("2");
        // Team 2 is not the default, so the subtitle must first settle on the set-default label
        // before the click means anything.
        await(() -> text(R.string.team_setting_default).contentEquals(d.mTvRightSubTitle.getText()));
        d.mTvRightSubTitle.performClick();
        awaitToast(text(R.string.set_success));
        // Re-reading team 2 from the stub confirms the flag changed on the server, not only on
        // screen.
        assertEquals(1, info("2").get("isDefaultTeam").getAsInt());

        TeamDetailActivity unknown = detail("9");
        // Team 9 is unknown to the stub; the toast must show the server's message unchanged.
        unknown.mTvRightSubTitle.performClick();
        awaitToast("team not found");
    }

    @Test
    public void membersPageByTwelveUntilTotalAndRefresh() throws Exception {
        TeamDetailActivity d = detail("1");
        await(() -> d.memberAdapter.getData().size() == 12);
        // Dragging upward from 80 to 10 is a pull-up; with the list at its top it loads nothing,
        // so pageNum stays 1.
        drag(d.mBinding.refreshLayout, 80, 10);
        assertEquals(1, d.pageNum);
        // Scrolling to item 11, the last of twelve, lets the next pull-up reach the list end and
        // load page 2.
        d.mBinding.teamMemberRv.scrollToPosition(11);
        idle();
        drag(d.mBinding.refreshLayout, 80, 10);
        // Team 1 holds fourteen members, so page 2 adds two.
        await(() -> d.memberAdapter.getData().size() == 14);
        // With all fourteen loaded, a further pull-up does not move past page 2.
        drag(d.mBinding.refreshLayout, 80, 10);
        assertEquals(2, d.pageNum);

        d.mBinding.teamMemberRv.scrollToPosition(0);
        idle();
        // A downward drag at the top is a pull-down refresh, which resets paging to page 1 and
        // reloads twelve members.
        drag(d.mBinding.refreshLayout, 10, 80);
        assertEquals(1, d.pageNum);
        await(() -> d.memberAdapter.getData().size() == 12);

        TeamDetailActivity empty = detail("3");
        // Team 3 has no members; the no-data view is looked up by id because it appears only after
        // loading.
        await(() -> empty.findViewById(R.id.no_data_tv) != null);
        assertEquals(text(R.string.common_no_data), ((TextView) empty.findViewById(R.id.no_data_tv)).getText().toString());
    }

    @Test
    public void copyAndShareInviteCode() throws Exception {
        TeamDetailActivity d = detail("1");
        LayoutTeamInfoBinding v = d.mBinding.teamInfoLayout;
        await(() -> v.teamInviteCodeTv.length() > 0);
        String code = v.teamInviteCodeTv.getText().toString();
        v.teamCopyIv.performClick();
        ClipboardManager clipboard = d.getSystemService(ClipboardManager.class);
        // The copy button must put exactly the displayed invite code on the clipboard.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(text(R.string.copy_success), ShadowToast.getTextOfLatestToast());

        v.teamShareTv.performClick();
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), open.getComponent().getClassName());
        // The share button starts InviteActivity, which is built from that intent and must load
        // the same code.
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, open).setup().get();
        TextView codeTv = invite.findViewById(R.id.invite_code_tv);
        await(() -> code.contentEquals(codeTv.getText()));
        invite.findViewById(R.id.invite_share_btn).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which must be plain text carrying the code.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("text/plain", send.getType());
        assertEquals(code, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void createGroupNeedsTwoMembersThenConfirms() throws Exception {
        TeamDetailActivity few = detail("2");
        // Team 2 has a single member, below the two needed to create a group.
        await(() -> few.memberAdapter.getData().size() == 1);
        few.mBinding.teamDetailCreateGroupTv.performClick();
        assertEquals(text(R.string.team_create_group_not_enough), ShadowToast.getTextOfLatestToast());
        // No confirm dialog may open; Robolectric resets the latest dialog between tests, so null
        // means none opened in this one.
        assertNull(ShadowDialog.getLatestDialog());

        // Team 1 succeeds with the code-10000 text, while team 4 fails with whatever message the
        // stub returns for it.
        createGroup("1", 12, text(R.string.business_code_10000));
        createGroup("4", 3, stubMessage("/api/team/createGroup", "4"));
    }

    /**
     * Waits until `loaded` members show, clicks create group, expects a showing
     * CustomRightBluePopup, confirms it, then waits for `expected` as a toast and checks the popup
     * has closed.
     */
    private void createGroup(String teamId, int loaded, String expected) throws Exception {
        TeamDetailActivity d = detail(teamId);
        await(() -> d.memberAdapter.getData().size() == loaded);
        d.mBinding.teamDetailCreateGroupTv.performClick();
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof CustomRightBluePopup && popup.isShowing());
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast(expected);
        assertFalse(popup.isShowing());
    }

    private static TeamDetailActivity detail(String teamId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class).putExtra("teamId", teamId);
        // setup runs create, start and resume, so loading has begun but may not have finished;
        // callers wait on the views.
        return Robolectric.buildActivity(TeamDetailActivity.class, intent).setup().get();
    }

    private JsonObject post(String path, String teamId) throws Exception {
        // The team id is placed into the JSON text without escaping, so this holds for ids with no
        // quotes or backslashes.
        byte[] body = RequestHelper.fetch("POST", "http://" + stub.host() + path, "{\"teamId\":\"" + teamId + "\"}");
        // The whole response envelope is returned; info and stubMessage each pick one member from
        // it.
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonObject info(String teamId) throws Exception {
        return post("/api/team/info", teamId).getAsJsonObject("data");
    }

    private String stubMessage(String path, String teamId) throws Exception {
        return post(path, teamId).get("msg").getAsString();
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    private static void awaitToast(String expected) throws InterruptedException {
        // Matches the latest toast exactly; an earlier toast with the same text would also satisfy
        // it.
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void idle() {
        // Runs all queued main-looper tasks at once without sleeping, unlike await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger moving from one height to another over the view. */
    private static void drag(View view, float fromY, float toY) {
        // All three events share down time t and come 10 ms apart at x = 50; for 80 to 10 the y
        // values are 80, 45 and 10.
        long t = SystemClock.uptimeMillis();
        float[] ys = {fromY, (fromY + toY) / 2, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        // Idling afterwards lets the refresh layout's callbacks run before the caller asserts.
        idle();
    }
}
