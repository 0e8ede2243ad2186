package com.evvilia.activity.entity.login.v5_0;

/**
 * The phone number a one-tap login token stands for (POST user/umeng-token-decode).
 */
public class UmengTokenDecodeEntity {
    public String phone;
}
