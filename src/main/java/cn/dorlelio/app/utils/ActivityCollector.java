/*
 * Keeps a shared list of activities in the order they were added; removal goes by equals, so
 * removing an absent activity changes nothing.
 */
package cn.dorlelio.app.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, the top one last.
 */
public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
