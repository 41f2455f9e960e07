/*
 * Holds one SharedPreferences file for app settings behind a static instance that stays null until
 * init is called, which MApplication does at start.
 */
package cn.dorlelio.app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 系统参数, kept in SharedPreferences.
 */
public class SystemParams {
    private static SystemParams instance;
    private final SharedPreferences preferences;

    private SystemParams(Context context) {
        preferences = context.getSharedPreferences("SystemParams", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SystemParams(context);
    }

    public static SystemParams getInstance() {
        return instance;
    }

    public void setString(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }
}
