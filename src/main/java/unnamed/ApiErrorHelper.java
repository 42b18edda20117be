package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The text for an API business code: the app's business_code_&lt;code&gt; string where one exists,
 * else the server's message.
 */
public final class ApiErrorHelper {
    private static final ApiErrorHelper INSTANCE = new ApiErrorHelper();

    private ApiErrorHelper() {
    }

    public static ApiErrorHelper getInstance() {
        return INSTANCE;
    }

    public String getMessage(int code, String msg) {
        Context app = Utils.getApp();
        int id = app.getResources().getIdentifier("business_code_" + code, "string", app.getPackageName());
        return id != 0 ? app.getString(id) : msg;
    }
}
