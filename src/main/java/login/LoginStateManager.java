package login;

import com.qianfan.qfim.core.QfImClient;

import user.UserSession;

/**
 * Keeps the services that follow the login (the IM client) in line with the session.
 */
public class LoginStateManager {

    private static final LoginStateManager INSTANCE = new LoginStateManager();

    public static LoginStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * After a login or an account switch: the IM client logs in as the session's user, or out
     * when nobody is logged in.
     */
    public void refresh() {
        if (UserSession.getInstance().isLogin()) {
            QfImClient.INSTANCE.login();
        } else {
            QfImClient.INSTANCE.logout();
        }
    }
}
