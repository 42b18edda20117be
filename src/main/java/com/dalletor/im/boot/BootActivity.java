/*
 * Lets the user type an enterprise id and start a boot race through EnterpriseBootManager.
 * onBooted then saves the result and the id in AppSettings, restarts the pull timer for matching
 * nodes and shows the config URL. Two more buttons open team creation or a team's detail through
 * teamLauncher, whose answer updates the status text.
 */
package com.dalletor.im.boot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dalletor.base.enterprise.BootInfo;
import com.dalletor.base.enterprise.EnterpriseBootManager;
import com.dalletor.base.http.model.BootErrorInfo;
import com.dalletor.im.team.CreateTeamActivity;
import com.dalletor.im.team.TeamDetailActivity;

import java.util.List;

import unnamed.AppSettings;

import ypgrjnt.zjlfhsinblus.sungrkvfh.R;

/**
 * The launcher: boots the enterprise that the user types in, saves its route and starts the
 * config pull, then opens the team screens.
 */
public class BootActivity extends ComponentActivity {
    private EditText enterpriseIdEdt;
    private TextView statusTv;
    /**
     * Registered as a field so that it exists before the activity starts, as the result API
     * requires; only RESULT_OK with an updateInfo extra of true changes the text.
     */
    private final ActivityResultLauncher<Intent> teamLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null
                        && result.getData().getBooleanExtra("updateInfo", false)) {
                    statusTv.setText(R.string.boot_team_updated);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot);
        enterpriseIdEdt = findViewById(R.id.boot_enterprise_id_edt);
        statusTv = findViewById(R.id.boot_status_tv);
        EditText teamIdEdt = findViewById(R.id.boot_team_id_edt);
        findViewById(R.id.boot_start_btn).setOnClickListener(v -> {
            statusTv.setText(R.string.boot_racing);
            EnterpriseBootManager.getInstance().startRacing(this, enterpriseIdEdt.getText().toString(), this::onBooted);
        });
        findViewById(R.id.boot_create_team_btn).setOnClickListener(v -> CreateTeamActivity.start(this, null, null, teamLauncher));
        findViewById(R.id.boot_open_team_btn).setOnClickListener(v ->
                TeamDetailActivity.startForResult(this, teamIdEdt.getText().toString(), teamLauncher));
    }

    private void onBooted(BootInfo bootInfo, List<BootErrorInfo> bootList, String errorMessage) {
        // A boot without a config counts as failed: the error message is shown, or boot_no_config
        // when the message is null or empty, and nothing is saved.
        if (bootInfo.getConfigInfo() == null) {
            statusTv.setText(TextUtils.isEmpty(errorMessage) ? getString(R.string.boot_no_config) : errorMessage);
            return;
        }
        // The id is read again here, so the saved id is what the field holds now, not what was
        // typed when the race began.
        String enterpriseId = enterpriseIdEdt.getText().toString();
        AppSettings.getInstance().saveBootInfo(bootInfo);
        AppSettings.getInstance().setEnterpriseId(enterpriseId);
        for (BootErrorInfo info : bootList) {
            // Compares by identity, so only node results that hold the very ConfigInfo object
            // bootInfo carries get their pull timer restarted; an equal copy would not match.
            if (info.getBootInfo() != null && info.getBootInfo().getConfigInfo() == bootInfo.getConfigInfo()) {
                EnterpriseBootManager.getInstance().restartPullTimer(info.getHost(), enterpriseId);
            }
        }
        statusTv.setText(getString(R.string.boot_connected, bootInfo.getConfigInfo().getUrl()));
    }
}
