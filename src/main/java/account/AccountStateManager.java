package account;

import com.qianfan.qfim.core.QfImClient;

/**
 * What has to follow the account's state beside the session itself.
 */
public class AccountStateManager {

    private static final AccountStateManager INSTANCE = new AccountStateManager();

    public static AccountStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * After a logout: the IM client drops the account it was logged in as.
     */
    public void onLogout() {
        QfImClient.INSTANCE.logout();
    }
}
