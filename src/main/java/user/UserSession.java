package user;

import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Collections;
import java.util.List;

import db.DbManager;

/**
 * The logged-in user: the newest row of the user table (DbManager.getUserDataHelper()), read on
 * each call, so it always matches what login and logout wrote there. With no row, nobody is
 * logged in: the getters then give 0 or "".
 */
public class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public static UserSession instance() {
        return INSTANCE;
    }

    /**
     * The current user's row, or null when nobody is logged in.
     */
    private UserDataEntity current() {
        List<UserDataEntity> users = DbManager.getUserDataHelper().queryAll();
        return users.isEmpty() ? null : users.get(users.size() - 1);
    }

    /**
     * The logged-in user's data (a copy: save changes through updateUserData), or null.
     */
    public UserDataEntity getUserData() {
        return current();
    }

    public boolean isLogin() {
        return current() != null;
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public int getUid() {
        UserDataEntity user = current();
        return user == null ? 0 : user.getUser_id();
    }

    public int getUserId() {
        return getUid();
    }

    public String getUsername() {
        UserDataEntity user = current();
        return user == null ? "" : orEmpty(user.getUsername());
    }

    public String getToken() {
        UserDataEntity user = current();
        return user == null ? "" : orEmpty(user.getToken());
    }

    public String getPassword() {
        UserDataEntity user = current();
        return user == null ? "" : orEmpty(user.getPassword());
    }

    public String getImUserId() {
        UserDataEntity user = current();
        return user == null ? "" : orEmpty(user.getIm_user_id());
    }

    /**
     * Replaces the logged-in user's profile (name, avatar, phone, sign, gender, birthday, email)
     * with the given one and saves it. Does nothing when nobody is logged in.
     */
    public void updateUserData(UserDataEntity profile) {
        UserDataEntity user = current();
        if (user == null) {
            return;
        }
        user.setUsername(profile.getUsername());
        user.setAvatar(profile.getAvatar());
        user.setPhone(profile.getPhone());
        user.setSign(profile.getSign());
        user.setGender(profile.getGender());
        user.setBirthday(profile.getBirthday());
        user.setEmail(profile.getEmail());
        DbManager.getUserDataHelper().insertAll(Collections.singletonList(user));
    }

    public String getImuserid() {
        return getImUserId();
    }

    /**
     * The account's unique id as text (its uid), as outside modules (the bank's) take it.
     */
    public String getUuid() {
        return String.valueOf(getUid());
    }

    /**
     * Makes the given user the logged-in one (the user table then holds only it).
     */
    public void login(UserDataEntity user) {
        DbManager.getUserDataHelper().deleteAll();
        DbManager.getUserDataHelper().insertAll(Collections.singletonList(user));
    }

    /**
     * Logs the user out locally: the user table is emptied.
     */
    public void clear() {
        DbManager.getUserDataHelper().deleteAll();
    }

    public String getUserName() {
        return getUsername();
    }

    public String getNickname() {
        return getUsername();
    }

    /**
     * The avatar's address, or "".
     */
    public String getFaceUrl() {
        UserDataEntity user = current();
        return user == null ? "" : orEmpty(user.getAvatar());
    }

    public String getAvatarUrl() {
        return getFaceUrl();
    }

    public String getPhone() {
        UserDataEntity user = current();
        return user == null ? "" : orEmpty(user.getPhone());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
