// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan:autosize, not served).
package me.jessyan.autosize;

/**
 * AutoSize's settings; here only the adapt listener.
 */
public final class AutoSizeConfig {

    private static volatile AutoSizeConfig instance;

    private onAdaptListener onAdaptListener;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) {
                    instance = new AutoSizeConfig();
                }
            }
        }
        return instance;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.onAdaptListener = listener;
        return this;
    }

    public onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }
}
