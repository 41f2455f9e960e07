package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics, which no registry serves: it records nothing.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
