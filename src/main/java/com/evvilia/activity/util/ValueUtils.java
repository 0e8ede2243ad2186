package com.evvilia.activity.util;

import com.alibaba.fastjson.JSONObject;

import config.AppConfig;

/**
 * Values the app sends with its list requests.
 */
public class ValueUtils {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The extra_params of feed requests: the app's version and channel as JSON.
         */
        public String getExtraParams() {
            JSONObject params = new JSONObject();
            params.put("app_version", AppConfig.APP_VERSION);
            params.put("channel", AppConfig.channelName);
            return params.toJSONString();
        }
    }
}
