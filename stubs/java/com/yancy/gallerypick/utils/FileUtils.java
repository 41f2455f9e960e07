package com.yancy.gallerypick.utils;

import android.os.Environment;

import java.io.File;

/**
 * Replacement for GalleryPick, which no registry serves: its cropped pictures lie in the folder
 * "crop" under the config's filePath on external storage.
 */
public class FileUtils {

    public static File cropDir(String filePath) {
        return new File(Environment.getExternalStorageDirectory(), filePath + "/crop");
    }

    public static void clearCropFile(String filePath) {
        File[] files = cropDir(filePath).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
