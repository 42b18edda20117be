/*
 * Handles the group activity settings request sent on each periodic config sync; a non-empty
 * response replaces the stored settings.
 */
package com.dalletor.base.enterprise;

import com.dalletor.base.http.HttpData;
import com.dalletor.base.http.api.GroupActiveConfigurationApi;

import unnamed.AppSettings;
import unnamed.HttpCallback;
import unnamed.LifecycleHolder;

/**
 * 群组活跃配置
 *
 */
public class GroupActiveConfigCallback extends HttpCallback<HttpData<GroupActiveConfigurationApi.Result>> {
    public final EnterpriseBootManager owner;

    public GroupActiveConfigCallback(EnterpriseBootManager owner, LifecycleHolder holder) {
        super(holder);
        this.owner = owner;
    }

    /**
     * Failures are ignored, and the stored settings stay as they were.
     */
    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onSucceed(HttpData<GroupActiveConfigurationApi.Result> data) {
        if (data == null || data.getData() == null) {
            return;
        }
        AppSettings.getInstance().setGroupActiveConfig(data.getData());
    }
}
