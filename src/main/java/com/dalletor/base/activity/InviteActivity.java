/*
 * Loads a team by the teamId extra, shows its invite code and shares that code as plain text
 * through the system chooser. start puts the id under the same "teamId" key that onCreate reads.
 */
package com.dalletor.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.dalletor.base.R;
import com.dalletor.base.http.HttpData;
import com.dalletor.base.http.HttpExceptionHandler;
import com.dalletor.base.http.api.TeamInfoApi;
import com.dalletor.base.http.model.TeamInfoModel;

import unnamed.HttpCallback;
import unnamed.LifecycleHolder;
import unnamed.RequestHelper;

/**
 * Shows a team's invite code and offers it to the system's share sheet.
 */
public class InviteActivity extends ComponentActivity {
    private TextView codeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        codeTv = findViewById(R.id.invite_code_tv);
        findViewById(R.id.invite_share_btn).setOnClickListener(v -> share());
        TeamInfoApi api = new TeamInfoApi().setTeamId(getIntent().getStringExtra("teamId"));
        RequestHelper.request(this, api, new HttpCallback<HttpData<TeamInfoModel>>(new LifecycleHolder<>()) {

            @Override
            public void onFail(Exception e) {
                // A failure only shows a toast with the error's message, and the code view stays
                // unset.
                HttpExceptionHandler.handle(e);
            }

            @Override
            public void onSucceed(HttpData<TeamInfoModel> response) {
                // A success with no data leaves the code view as it was, so sharing before a good
                // answer sends the text the view already had.
                if (response.getData() != null) {
                    codeTv.setText(response.getData().getInviteCode());
                }
            }
        });
    }

    private void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The text is read when the button is pressed, not when the team loads, so it always sends
        // what the screen shows.
        send.putExtra(Intent.EXTRA_TEXT, codeTv.getText().toString());
        startActivity(Intent.createChooser(send, getString(R.string.team_share)));
    }

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, InviteActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }
}
