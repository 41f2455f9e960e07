package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.ImageLoader;

/**
 * Replacement for GalleryPick, which no registry serves: a config reads the Builder it came from,
 * so a change made through getBuilder() changes the config too.
 */
public class GalleryConfig {
    private final Builder builder;

    private GalleryConfig(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        ImageLoader imageLoader;
        String provider;
        boolean crop;
        float aspectX = 1;
        float aspectY = 1;
        int outputX;
        int outputY;
        String filePath = "/Gallery/Pictures";
        boolean openCamera;

        public Builder imageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        /**
         * One picture is picked in any case; the system picker has no multiple choice.
         */
        public Builder multiSelect(boolean multiSelect) {
            return this;
        }

        public Builder crop(boolean crop, float aspectX, float aspectY, int outputX, int outputY) {
            this.crop = crop;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        /**
         * The system picker offers no camera button; ShowCamera offers the camera beside it.
         */
        public Builder isShowCamera(boolean showCamera) {
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder isOpenCamera(boolean openCamera) {
            this.openCamera = openCamera;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
