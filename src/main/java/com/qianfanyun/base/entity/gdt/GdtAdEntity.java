package com.qianfanyun.base.entity.gdt;

/** An ad slot in a list: the ad network's id for it on Android. */
public class GdtAdEntity {
    public String android_ad_id;

    public String getAndroid_ad_id() {
        return android_ad_id;
    }
}
