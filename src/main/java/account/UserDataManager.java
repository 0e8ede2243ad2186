/*
 * Answers each question about the logged-in user by asking UserSession's single instance at call
 * time, so it keeps no state of its own and returns whatever the session holds at that moment.
 */
package account;

import user.UserSession;

/**
 * The logged-in user's id, name and avatar (see user.UserSession).
 */
public class UserDataManager {

    private static final UserDataManager INSTANCE = new UserDataManager();

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return UserSession.getInstance().isLogin();
    }

    public int getUid() {
        return UserSession.getInstance().getUid();
    }

    public String getUserName() {
        return UserSession.getInstance().getUserName();
    }

    public String getFaceUrl() {
        return UserSession.getInstance().getFaceUrl();
    }
}
