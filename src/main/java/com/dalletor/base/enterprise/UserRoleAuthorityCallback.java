/*
 * Handles the user role request sent on each periodic config sync. A non-empty response is stored,
 * two refresh events are posted, and the file helper event fires only when its visibility state
 * changed.
 */
package com.dalletor.base.enterprise;

import com.dalletor.base.http.HttpData;
import com.dalletor.base.http.api.UserRoleAuthorityApi;

import unnamed.AppEventBus;
import unnamed.AppSettings;
import unnamed.CrashLogger;
import unnamed.FileAssistantState;
import unnamed.HttpCallback;
import unnamed.LifecycleHolder;

/**
 * 用户角色权限
 */
public class UserRoleAuthorityCallback extends HttpCallback<HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean>> {
    public final EnterpriseBootManager owner;

    public UserRoleAuthorityCallback(EnterpriseBootManager owner, LifecycleHolder holder) {
        super(holder);
        this.owner = owner;
    }

    /**
     * Failures go to the crash logger, and the stored roles stay unchanged.
     */
    @Override
    public void onFail(Exception e) {
        CrashLogger.report(e);
    }

    @Override
    public void onSucceed(HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean> data) {
        if (data == null || data.getData() == null) {
            return;
        }
        AppSettings.getInstance().saveRoleAuthority(data.getData());

        AppEventBus.get().with("updateChatUpFile").setValue("");
        AppEventBus.get().with("showTeam").setValue("");


        // 文件助手显示状态变化时通知UI刷新
        if (FileAssistantState.currentVisible != FileAssistantState.latestVisible) {
            FileAssistantState.currentVisible = FileAssistantState.latestVisible;
            AppEventBus.get().with("showFileHelper").setValue("");
        }
    }
}
