/*
 * Checks whether a package is installed on the device.
 */
package cn.dorlelio.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tools {

    /**
     * Whether the app of that package is installed.
     */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when nothing with that name is
            // installed, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
