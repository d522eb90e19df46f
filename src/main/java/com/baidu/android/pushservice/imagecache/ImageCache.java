package com.baidu.android.pushservice.imagecache;

import android.graphics.Bitmap;

/**
 * A cache that images are saved to under a key.
 */
interface ImageCache {
    /**
     * Lookups must build the same key string to find the image again.
     */
    void save(String key, Bitmap image);
}
