package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;

/**
 * Replacement for GalleryPick, which no registry serves: starts its picker for a result.
 */
public class GalleryPick {
    private static final GalleryPick INSTANCE = new GalleryPick();
    GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public void open(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GalleryPickActivity.class), requestCode);
    }

    public void openCamera(Activity activity, int requestCode) {
        galleryConfig.getBuilder().isOpenCamera(true);
        open(activity, requestCode);
    }
}
