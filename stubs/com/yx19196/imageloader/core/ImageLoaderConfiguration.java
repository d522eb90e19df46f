// Stand-in for the image loader bundled in the Yl (yx19196) SDK (not served under this package name): the loader's settings.
package com.yx19196.imageloader.core;

import android.content.Context;

import com.yx19196.imageloader.cache.disc.impl.UnlimitedDiskCache;
import com.yx19196.imageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Setters store values on one object that build returns; the Context is ignored, unlike the
 * library, which keeps it.
 */
public class ImageLoaderConfiguration {
    UnlimitedDiskCache diskCache;
    Md5FileNameGenerator fileNameGenerator;
    DisplayImageOptions defaultOptions;

    public static class Builder {
        private final ImageLoaderConfiguration configuration = new ImageLoaderConfiguration();

        public Builder(Context context) {
        }

        public Builder diskCache(UnlimitedDiskCache cache) {
            configuration.diskCache = cache;
            return this;
        }

        public Builder diskCacheFileNameGenerator(Md5FileNameGenerator generator) {
            configuration.fileNameGenerator = generator;
            return this;
        }

        public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
            configuration.defaultOptions = options;
            return this;
        }

        public ImageLoaderConfiguration build() {
            return configuration;
        }
    }
}
