package imhelper;

import com.qianfan.qfim.core.QfImClient;

import user.UserSession;

/**
 * Keeps the IM client logged in as the session's user: MyApplication asks it on each started
 * page and after the server confirms the account is still logged in.
 */
public final class ImLoginChecker {

    public static final ImLoginChecker INSTANCE = new ImLoginChecker();

    private ImLoginChecker() {
    }

    /**
     * True while the IM client is not logged in as the session's IM user.
     */
    public boolean needCheck() {
        return !UserSession.getInstance().getImUserId().equals(QfImClient.INSTANCE.loginUserId);
    }

    /**
     * Logs the IM client in with the session's account.
     */
    public void check() {
        QfImClient.INSTANCE.login();
    }
}
