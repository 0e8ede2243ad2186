/*
 * Root of the parsed config.json; fastjson fills its three sections through the setters.
 */
package com.qianfanyun.skinlibrary.bean.config;

/**
 * The app's layout config (asset config.json).
 */
public class Config {

    /**
     * Starts as an empty Layout_setting, so it is not null when the JSON omits it.
     */
    private Layout_setting layout_setting = new Layout_setting();

    public Layout_setting getLayout_setting() {
        return layout_setting;
    }

    public void setLayout_setting(Layout_setting layout_setting) {
        this.layout_setting = layout_setting;
    }

    /**
     * Unlike layout_setting, this stays null when the key is absent; ConfigHelper checks
     * base_setting for null for the same reason.
     */
    private Other_setting other_setting;

    public Other_setting getOther_setting() {
        return other_setting;
    }

    public void setOther_setting(Other_setting other_setting) {
        this.other_setting = other_setting;
    }

    private Base_setting base_setting;

    public Base_setting getBase_setting() {
        return base_setting;
    }

    public void setBase_setting(Base_setting base_setting) {
        this.base_setting = base_setting;
    }
}
