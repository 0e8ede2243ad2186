/*
 * Reads the bundled config.json and parses it with fastjson into Config. getInstance creates one
 * shared provider lazily, so every later caller gets the same Config. A null parse result is
 * replaced by a default Config.
 */
package com.qianfanyun.skinlibrary;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.skinlibrary.bean.config.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Gives the app's layout config: the asset config.json (tabs, base and other settings), read once.
 */
public class ConfigProvider {

    public static final String CONFIG_ASSET = "config.json";

    public static ConfigProvider instance;

    public Config config;

    public ConfigProvider(Context context) {
        config = JSON.parseObject(getJson(context.getAssets(), CONFIG_ASSET), Config.class);
        if (config == null) {
            config = new Config();
        }
    }

    /**
     * Synchronized, so concurrent first calls still create a single provider.
     */
    public static synchronized ConfigProvider getInstance(Context context) {
        if (instance == null) {
            // Only the asset manager is taken from the context; the provider keeps no reference to
            // it.
            instance = new ConfigProvider(context.getApplicationContext());
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * The asset's text, or "" when there is no such asset.
     */
    public static String getJson(AssetManager assets, String name) {
        try (InputStream in = assets.open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, and only the bytes read each time are
            // written.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
