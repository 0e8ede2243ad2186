package db;

/**
 * Entry to the app's tables. Call DbInitializer.init first.
 */
public final class DbManager {

    static final String USER_TABLE = "user_data";
    /**
     * Where older versions kept the user; MyApplication.migrateSqlData moves its rows to USER_TABLE.
     */
    static final String LEGACY_USER_TABLE = "user_data_legacy";

    private static final UserDataHelper USER_DATA = new UserDataHelper(USER_TABLE);
    private static final UserDataHelper LEGACY_USER_DATA = new UserDataHelper(LEGACY_USER_TABLE);

    private DbManager() {
    }

    public static UserDataHelper getUserDataHelper() {
        return USER_DATA;
    }

    public static UserDataHelper getLegacyUserDataHelper() {
        return LEGACY_USER_DATA;
    }
}
