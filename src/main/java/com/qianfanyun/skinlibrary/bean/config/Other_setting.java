package com.qianfanyun.skinlibrary.bean.config;

/**
 * The config's other settings: the app-wide icon switches (global_icon).
 */
public class Other_setting {
    private Global_icon global_icon;

    public Global_icon getGlobal_icon() {
        return global_icon;
    }

    public void setGlobal_icon(Global_icon global_icon) {
        this.global_icon = global_icon;
    }
}
