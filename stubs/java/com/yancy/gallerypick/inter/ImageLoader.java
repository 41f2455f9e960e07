package com.yancy.gallerypick.inter;

import android.content.Context;
import android.widget.ImageView;

/**
 * Replacement for GalleryPick, which no registry serves: how the picker shows a picture.
 */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
