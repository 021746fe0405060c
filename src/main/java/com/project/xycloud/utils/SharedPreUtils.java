/*
 * Wraps the app's "xycloud" preferences file for string reads, string writes and a full clear.
 */
package com.project.xycloud.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.project.xycloud.commonality.XYApplication;

/**
 * 本地存储（用户id、密钥、记住的账号密码）
 */
public class SharedPreUtils {
    private final SharedPreferences preferences;

    private SharedPreUtils() {
        preferences = XYApplication.getAppContext().getSharedPreferences("xycloud", Context.MODE_PRIVATE);
    }

    /**
     * 系统缓存了SharedPreferences，每次取都是应用当前的那一份
     */
    public static SharedPreUtils getInstance() {
        // Each call builds a new wrapper, but every wrapper reads and writes the same preferences
        // file.
        return new SharedPreUtils();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public void sharedPreClear() {
        preferences.edit().clear().apply();
    }
}
