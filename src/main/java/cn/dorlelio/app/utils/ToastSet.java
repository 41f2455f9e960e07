/*
 * Shows short toasts from text or from a string resource.
 */
package cn.dorlelio.app.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastSet {

    public static void showText(Context context, String text) {
        // The application context keeps the toast from holding on to the calling activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showText(Context context, int resId) {
        showText(context, context.getString(resId));
    }
}
