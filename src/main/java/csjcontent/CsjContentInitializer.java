package csjcontent;

/**
 * Starts the Pangolin (CSJ) content SDK (short videos, novels) with the settings from
 * SDK_CSJ_Setting.json.
 */
public final class CsjContentInitializer extends CsjInitializer {

    private static final CsjContentInitializer INSTANCE = new CsjContentInitializer();

    private CsjContentInitializer() {
    }

    public static CsjContentInitializer getInstance() {
        return INSTANCE;
    }
}
