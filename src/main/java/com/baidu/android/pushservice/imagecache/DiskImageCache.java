package com.baidu.android.pushservice.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * provide disk cache for downloaded images
 *
 */
class DiskImageCache implements ImageCache {

    private String dir;

    private int threshold;

    private int maxSize;

    private ImageCache memoryCache;

    private Map<String, Integer> loadCounts = new HashMap<String, Integer>();


    /**
     * Create a disk-based image cache.
     *
     * @param dir       Directory path of cache.
     * @param threshold When the file-loaded count reaches this number, and memoryCache is
     *                  not null, the image loaded will also be put into memory cache.
     * @param maxSize   The max size of images.
     */
    public DiskImageCache(String dir, int threshold, int maxSize, ImageCache memoryCache) {
        this.dir = dir;
        this.threshold = threshold;
        this.maxSize = maxSize;
        this.memoryCache = memoryCache;
    }


    /**
     * Load image bitmap from disk
     */
    public Bitmap load(String key) {
        Bitmap bitmap = null;
        // Only keys with a file on disk are decoded; a missing file returns null without touching
        // the load counts.
        if (exists(key)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the image bounds, so the sample size can be chosen before any
            // pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(getFilePath(key), options);
            // maxSize is passed as a pixel budget, so large files decode downsampled rather than
            // at full resolution.
            options.inSampleSize = DownloadTask.calculateInSampleSize(options, -1, maxSize);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(getFilePath(key), options);
            if (null != bitmap) {
                // A key absent from loadCounts starts at zero, so with threshold 1 the first
                // successful load already promotes the bitmap.
                Integer integer = loadCounts.get(key);
                int count = integer != null ? integer : 0;
                count++;
                // On promotion the counter is dropped; a later disk load of the same key counts
                // again from zero.
                if (count >= threshold && null != memoryCache) {
                    memoryCache.save(key, bitmap);
                    loadCounts.remove(key);
                } else {
                    loadCounts.put(key, count);
                }
            }
        }

        return bitmap;
    }


    @Override
    public void save(String key, Bitmap image) {
        // The file name is key plus ".png" under dir, so keys must be safe as file names.
        File file = new File(getFilePath(key));
        File parent = file.getParentFile();
        if (null != parent && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            // Always written as lossless PNG regardless of the source format; the quality value
            // 100 has no effect for PNG.
            image.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            // A fresh save counts as one load, so one further disk load reaches a threshold of 2.
            loadCounts.put(key, 1);
        } catch (Exception e) {
        } finally {
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }


    /**
     * Check whether the cache folder holds a file for the given key
     */
    public boolean exists(String key) {
        File file = new File(getFilePath(key));

        return file.exists();
    }


    /* package */String getFilePath(String key) {
        // dir is joined with an extra "/", so a dir ending in "/" yields a doubled separator,
        // which file paths tolerate.
        return dir + "/" + key + ".png";
    }
}
