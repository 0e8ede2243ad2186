package csjmedia;

import csjcontent.CsjInitializer;

/**
 * Starts the Pangolin (CSJ) media/ads SDK with the settings from SDK_CSJ_Setting.json.
 */
public final class CsjMediaInitializer extends CsjInitializer {

    private static final CsjMediaInitializer INSTANCE = new CsjMediaInitializer();

    private CsjMediaInitializer() {
    }

    public static CsjMediaInitializer getInstance() {
        return INSTANCE;
    }
}
