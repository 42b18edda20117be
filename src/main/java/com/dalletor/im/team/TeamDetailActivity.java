/*
 * Shows one team's invite statistics and a paged member list, and offers sharing, copying the
 * invite code, renaming, making the team default and creating a group from it. initView loads the
 * info and the first member page. loadTeamInfo fills the header and the title-bar button, while
 * loadMembers fills the adapter according to pageNum, which the pull-to-refresh and load-more
 * handlers move. Renames go through CreateTeamActivity via editLauncher, whose result sets
 * infoUpdated and reloads the info. The finish override hands that flag back to a caller that used
 * startForResult.
 */
package com.dalletor.im.team;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.dalletor.im.databinding.ActivityTeamDetailBinding;

import com.dalletor.base.activity.BaseActivity;
import com.dalletor.base.activity.InviteActivity;
import com.dalletor.base.http.HttpData;
import com.dalletor.base.http.HttpExceptionHandler;
import com.dalletor.base.http.api.TeamCreateGroupApi;
import com.dalletor.base.http.api.TeamInfoApi;
import com.dalletor.base.http.api.TeamMemberListApi;
import com.dalletor.base.http.api.TeamUpdateApi;
import com.dalletor.base.http.model.TeamInfoModel;
import com.dalletor.base.view.custom.CustomRightBluePopup;
import com.dalletor.im.team.adapter.TeamMemberAdapter;

import unnamed.ApiErrorHelper;
import unnamed.HttpCallback;
import unnamed.RefreshLayout;
import unnamed.RequestHelper;
import unnamed.LifecycleHolder;
import unnamed.OnRefreshListener;
import unnamed.ClipboardUtils;
import unnamed.ToastUtils;
import unnamed.PopupBuilder;

import ypgrjnt.zjlfhsinblus.sungrkvfh.R;

public class TeamDetailActivity extends BaseActivity<ActivityTeamDetailBinding> {
    /**
     * Set when an edit returns successfully and never cleared, so the caller is told about a
     * change even if later reloads fail.
     */
    public boolean infoUpdated = false;

    public String teamId;
    public TeamMemberAdapter memberAdapter;
    /**
     * Receives CreateTeamActivity's result; only RESULT_OK with updateInfo true triggers a reload,
     * so a cancelled editor changes nothing.
     */
    public ActivityResultLauncher editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    boolean updateInfo = data.getBooleanExtra("updateInfo", false);
                    if (updateInfo) {
                        infoUpdated = true;
                        loadTeamInfo();
                    }
                }
            }
        }
    });
    /**
     * A 1-based page index. The refresh handlers change it before calling loadMembers, whose
     * callbacks read it again to choose between replacing and appending.
     */
    public int pageNum = 1;
    public int pageSize = 12;

    @Override
    public void finish() {
        // The result is set only when something changed, so an unchanged visit leaves the caller
        // with the default cancelled result.
        if (infoUpdated) {
            Intent intent = new Intent();
            intent.putExtra("updateInfo", infoUpdated);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void initView() {
        // The right title-bar view becomes the set-default button; its text and enabled state
        // arrive with loadTeamInfo.
        showRightTv(true);
        teamId = getIntent().getStringExtra("teamId");
        memberAdapter = new TeamMemberAdapter(R.layout.item_team_member);
        mBinding.teamInfoLayout.teamEndNumLabelTv.setText(R.string.team_current_month);

        mBinding.teamMemberRv.setAdapter(memberAdapter);
        // Inflated without a parent because the adapter attaches it as the empty view shown when
        // the member list has no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_chat_hist_no_data, null);
        TextView tv = view.findViewById(R.id.no_data_tv);
        tv.setText(R.string.common_no_data);
        tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        memberAdapter.setEmptyView(view);
        // Info and the first member page are requested independently, and either may finish first.
        loadTeamInfo();
        loadMembers();
    }

    @Override
    public void onEvent() {
        click(mBinding.teamInfoLayout.teamShareTv, this::onShareClick);
        click(mBinding.teamInfoLayout.teamCopyIv, this::onCopyInviteCodeClick);
        click(mTvRightSubTitle, this::onSetDefaultClick);
        click(mBinding.teamInfoLayout.teamNameEditTv, this::onEditNameClick);
        click(mBinding.teamDetailCreateGroupTv, this::onCreateGroupClick);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A refresh restarts at page 1 so that loadMembers replaces the list instead of
            // appending to it.
            pageNum = 1;
            loadMembers();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Advances before the request; onFail steps it back if that page fails.
            pageNum++;
            loadMembers();
        }
        });
    }

    private void onShareClick(View v) {
        InviteActivity.start(this, teamId);
    }

    private void onCopyInviteCodeClick(View v) {
        // Copies the text the invite code view currently shows, which is filled by loadTeamInfo.
        ClipboardUtils.copy(this, mBinding.teamInfoLayout.teamInviteCodeTv.getText().toString());
        ToastUtils.showToast(R.string.copy_success);
    }

    private void onSetDefaultClick(View v) {
        setDefaultTeam();
    }

    private void onEditNameClick(View v) {
        // Passes the currently shown name. Until info has shown it, the name is empty and
        // CreateTeamActivity would open in create mode, so the editor stays closed.
        if (mBinding.teamInfoLayout.teamNameTv.length() > 0) {
            CreateTeamActivity.start(this, teamId, mBinding.teamInfoLayout.teamNameTv.getText().toString(), editLauncher);
        }
    }

    private void onCreateGroupClick(View v) {
        // Counts the rows loaded into the adapter so far; at least two are needed before the
        // confirmation dialog opens.
        if (memberAdapter.getData().size() < 2) {
            ToastUtils.showToast(R.string.team_create_group_not_enough);
        } else {
            showCreateGroupDialog();
        }
    }

    public final void showCreateGroupDialog() {
        CustomRightBluePopup popup = new CustomRightBluePopup(this, getString(R.string.tip), getString(R.string.team_create_group_tip));
        new PopupBuilder.Builder(this).asCustom(popup).show();
        // The confirm handler is attached after show, and the request is sent only when the user
        // confirms.
        popup.setOnConfirmClickListener(this::confirmCreateGroup);
    }

    private void confirmCreateGroup() {
        createGroup();
    }

    /**
     * Starts without a result channel, so the updateInfo result set in finish is not delivered.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    /**
     * Use this when the caller must refresh after a rename; the launcher gets RESULT_OK with
     * updateInfo once infoUpdated is set.
     */
    public static void startForResult(Context context, String teamId, ActivityResultLauncher launcher) {
        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("teamId", teamId);
        launcher.launch(intent);
    }

    public final void createGroup() {
        TeamCreateGroupApi api = new TeamCreateGroupApi().setTeamId(teamId);
        RequestHelper.request(this, api, new HttpCallback<HttpData<String>>(new LifecycleHolder<>()) {

            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.handle(e);
            }

            @Override
            public void onSucceed(HttpData<String> response) {
                // The message is looked up from the response code and the server text, so both
                // success and server-side refusals show as a toast.
                ToastUtils.showText(ApiErrorHelper.getInstance().getMessage(response.getCode(), response.getMsg()));
            }
        });
    }

    public final void loadTeamInfo() {
        TeamInfoApi api = new TeamInfoApi().setTeamId(teamId);
        RequestHelper.request(this, api, new HttpCallback<HttpData<TeamInfoModel>>(new LifecycleHolder<>()) {

            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.handle(e);
            }

            @Override
            public void onSucceed(HttpData<TeamInfoModel> response) {
                // A response without data leaves every field and the button as they were.
                if (response.getData() != null) {
                    TeamInfoModel teamInfoModel = response.getData();
                    mBinding.teamInfoLayout.teamTotalTv.setText(String.valueOf(teamInfoModel.getTotalInviteNum()));
                    mBinding.teamInfoLayout.teamInviteCodeTv.setText(teamInfoModel.getInviteCode());
                    mBinding.teamInfoLayout.teamTodayNumTv.setText(String.valueOf(teamInfoModel.getTodayInviteNum()));
                    mBinding.teamInfoLayout.teamYesterdayNumTv.setText(String.valueOf(teamInfoModel.getYesterdayInviteNum()));
                    // The month count fills the field that initView labelled as the current month.
                    mBinding.teamInfoLayout.teamEndNumTv.setText(String.valueOf(teamInfoModel.getMouthInviteCount()));
                    mBinding.teamInfoLayout.teamNameTv.setText(teamInfoModel.getTeamName());
                    mBinding.teamInfoLayout.teamGroupNumberTv.setText(String.valueOf(teamInfoModel.getGroupNum()));
                    // A value of 1 marks the default team: the button shows the default label and
                    // is disabled and dimmed so it cannot be pressed again.
                    if (teamInfoModel.getIsDefaultTeam() == 1) {
                        mTvRightSubTitle.setText(R.string.team_default_name);
                        mTvRightSubTitle.setEnabled(false);
                        mTvRightSubTitle.setAlpha(0.5f);
                    } else {
                        mTvRightSubTitle.setText(R.string.team_setting_default);
                        mTvRightSubTitle.setEnabled(true);
                    }
                }
            }
        });
    }

    public final void setDefaultTeam() {
        // Sends the same update request as a rename, but it carries only the default flag "1"
        // instead of a name.
        TeamUpdateApi api = new TeamUpdateApi().setTeamId(teamId).setIsDefault("1");
        RequestHelper.request(this, api, new HttpCallback<HttpData<String>>(new LifecycleHolder<>()) {

            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.handle(e);
            }

            @Override
            public void onSucceed(HttpData<String> response) {
                // 10000 is the code this screen treats as success; any other code shows the
                // looked-up message instead.
                if (response.getCode() == 10000) {
                    ToastUtils.showToast(R.string.set_success);
                    // Reloads info, which marks the team as default and disables the button.
                    loadTeamInfo();
                } else {
                    ToastUtils.showText(ApiErrorHelper.getInstance().getMessage(response.getCode(), response.getMsg()));
                }
            }
        });
    }

    public void loadMembers() {
        // Each call sends the current pageNum; with pageSize 12, page 3 asks for rows 25 to 36.
        TeamMemberListApi api = new TeamMemberListApi().setTeamId(teamId).setPageNum(pageNum).setPageSize(pageSize);
        RequestHelper.request(this, api, new HttpCallback<HttpData<TeamMemberListApi.TeamMemberListResult>>(new LifecycleHolder<>()) {

            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.handle(e);
                // The failed page is asked for again by the next load-more.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Both finish calls run because the failure may come from either a refresh or a
                // load-more.
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
            }

            @Override
            public void onSucceed(HttpData<TeamMemberListApi.TeamMemberListResult> response) {
               if (response.getData() != null) {
                   // Page 1 replaces the list so a refresh drops stale rows; later pages are
                   // appended.
                   if (pageNum == 1) {
                       memberAdapter.setList(response.getData().getRecords());
                   } else {
                       memberAdapter.addData(response.getData().getRecords());
                   }
                   mBinding.refreshLayout.finishRefresh();
                   // No more pages once the requested range goes past the total
                   if (pageNum * pageSize > response.getData().getTotal()) {
                       mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                   } else {
                       mBinding.refreshLayout.finishLoadMore();
                   }
               }
            }
        });
    }

}
