package config;

/**
 * Process-wide state flags of the running app.
 */
public final class AppState {

    /**
     * True when the user chose the basic-function mode (no personalised content), read from MMKV
     * at start.
     */
    public static boolean useBaseFunctionMode;

    /**
     * Set when the account was logged in on another device; while set, every resumed page sends
     * the user back to the main tab.
     */
    private static volatile boolean conflict;

    private AppState() {
    }

    public static boolean isConflict() {
        return conflict;
    }

    public static void setConflict(boolean value) {
        conflict = value;
    }
}
