package unnamed;

import com.dalletor.base.http.model.LoginModel;

/**
 * The signed-in state of the app.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /**
     * The logged-in account, as setLoginInfo stored it; null when logged out.
     */
    public LoginModel getAccount() {
        return AppSettings.getInstance().getLoginInfo();
    }
}
