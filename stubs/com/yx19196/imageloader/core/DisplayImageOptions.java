// Stand-in for the image loader bundled in the Yl (yx19196) SDK (not served under this package name): how images are shown and cached.
package com.yx19196.imageloader.core;

import android.graphics.Bitmap;

import com.yx19196.imageloader.core.display.FadeInBitmapDisplayer;

public class DisplayImageOptions {
    Bitmap.Config bitmapConfig;
    FadeInBitmapDisplayer displayer;
    boolean cacheOnDisk;
    boolean cacheInMemory;

    public static class Builder {
        private final DisplayImageOptions options = new DisplayImageOptions();

        public Builder bitmapConfig(Bitmap.Config config) {
            options.bitmapConfig = config;
            return this;
        }

        public Builder displayer(FadeInBitmapDisplayer displayer) {
            options.displayer = displayer;
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            options.cacheOnDisk = cache;
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            options.cacheInMemory = cache;
            return this;
        }

        public DisplayImageOptions build() {
            return options;
        }
    }
}
