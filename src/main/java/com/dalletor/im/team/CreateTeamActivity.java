/*
 * Lets the user name a new team or rename an existing one from a single text field. The launching
 * intent sets the mode: a non-empty teamName means rename, otherwise create. The confirm button in
 * the title bar sends the typed name to the create or update request. On success the screen
 * returns RESULT_OK with updateInfo set to true, which TeamDetailActivity's editLauncher reads to
 * reload its info.
 */
package com.dalletor.im.team;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import cn.dalletor.im.databinding.ActivityCreateTeamBinding;

import com.dalletor.base.activity.BaseActivity;
import com.dalletor.base.http.HttpData;
import com.dalletor.base.http.HttpExceptionHandler;
import com.dalletor.base.http.api.TeamCreateApi;
import com.dalletor.base.http.api.TeamUpdateApi;

import unnamed.HttpCallback;
import unnamed.RequestHelper;
import unnamed.LifecycleHolder;
import unnamed.ToastUtils;

import ypgrjnt.zjlfhsinblus.sungrkvfh.R;

public class CreateTeamActivity extends BaseActivity<ActivityCreateTeamBinding> {
    public String teamId;
    public String teamName;

    @Override
    public void initView() {
        teamId = getIntent().getStringExtra("teamId");
        teamName = getIntent().getStringExtra("teamName");
        // The mode depends on teamName, not teamId; a caller passing a teamId with an empty name
        // still gets the create screen.
        if (TextUtils.isEmpty(teamName)) {
            setTitle(getString(R.string.team_create_title));
        } else {
            setTitle(getString(R.string.team_update_title));
            mBinding.createTeamNameEdt.setText(teamName);
            // Places the cursor after the last character so the user can keep typing or delete
            // from the end.
            mBinding.createTeamNameEdt.setSelection(teamName.length());
            mBinding.createTeamNameEdt.requestFocus();
        }
        showRightTv(true);
        mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.color_4791FF));
        setRightTvText(getString(R.string.ps_confirm));
        setRightTvTextSize(14);
    }

    @Override
    public void onEvent() {
        click(mTvRightSubTitle, this::onSubmitClick);
    }

    private void onSubmitClick(View v) {
        String name = mBinding.createTeamNameEdt.getText().toString();
        // Only a null or zero-length string is rejected; a name made of spaces is sent unchanged.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(R.string.team_name_empty_tip);
        } else {
            // Uses the same test as initView, so the request sent always matches the title shown.
            if (TextUtils.isEmpty(teamName)) {
                createTeam(name);
            } else {
                updateTeam(teamId, name);
            }
        }
    }

    public final void createTeam(String name) {
        TeamCreateApi api = new TeamCreateApi().setName(name);
        RequestHelper.request(this, api, new HttpCallback<HttpData<String>>(new LifecycleHolder<>()) {

            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.handle(e);
            }

            @Override
            public void onSucceed(HttpData<String> response) {
                Intent intent = new Intent();
                // A caller that started this screen through start reads this flag via its
                // ActivityResultLauncher to decide whether to refresh.
                intent.putExtra("updateInfo", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public final void updateTeam(String teamId, String name) {
        TeamUpdateApi api = new TeamUpdateApi().setTeamId(teamId).setName(name);
        RequestHelper.request(this, api, new HttpCallback<HttpData<String>>(new LifecycleHolder<>()) {

            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.handle(e);
            }

            @Override
            public void onSucceed(HttpData<String> response) {
                Intent intent = new Intent();
                intent.putExtra("updateInfo", true);
                setResult(RESULT_OK, intent);
                finish();
                // The toast is shown after finish, using the message text for business code 10000.
                ToastUtils.showMessage(R.string.business_code_10000);
            }
        });
    }

    /**
     * Pass a null or empty teamName to open in create mode; the launcher receives the result set
     * on success.
     */
    public static void start(Context context, String teamId, String teamName, ActivityResultLauncher launcher) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("teamName", teamName);
        launcher.launch(intent);
    }
}
