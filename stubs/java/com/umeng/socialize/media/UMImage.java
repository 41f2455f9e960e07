package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng's shared image.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
