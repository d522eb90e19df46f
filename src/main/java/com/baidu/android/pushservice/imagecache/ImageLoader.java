/*
 * Serves bitmaps for URIs through a process-wide singleton backed by a memory cache of 20 entries
 * and a disk cache. loadImages looks up each http or https URI by MD5 key, first in memory and
 * then on disk, and collects the misses. When nothing is missing, the callback runs at once on the
 * calling thread. Otherwise only the misses go to a DownloadTask, and CallbackWrapper stores them
 * before the full result is rebuilt through loadFromCache.
 */
package com.baidu.android.pushservice.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * get image by networking, with two level cache:
 * <p>memory cache, using a policy of Least-Recently used (LRU)
 * <p>disk cache, using the files bearing url md5
 */
public class ImageLoader {

    private static ImageLoader instance;

    MemoryImageCache memoryCache;

    DiskImageCache diskCache;

    /**
     * 1920 * 1080 = 2,073,600 pixels. This limit goes to DownloadTask and also serves as the disk
     * cache's maxSize for picking a sample size.
     */
    private int maxPixels = 1920 * 1080;


    private ImageLoader() {
        memoryCache = new MemoryImageCache(20);
        // With a threshold of 1, the first successful disk load of a key takes the count from 0 to
        // 1, so the bitmap is also copied into memoryCache.
        diskCache = new DiskImageCache(imageCacheDir, 1, maxPixels, memoryCache);
    }


    public static ImageLoader getInstance() {
        if (null == instance) {
            instance = new ImageLoader();
        }

        return instance;
    }


    public void loadImages(Context context, DownloadTask.DownloadCallback callback, Uri... uris) {

        // A null or empty request gets an empty array straight away, and no download starts.
        if (null == uris || uris.length < 1) {
            callback.onLoaded(new Bitmap[0]);
            return;
        }
        List<Uri> pendingUris = new ArrayList<Uri>();
        for (int i = 0; i < uris.length; i++) {
            // URIs that are not http or https are never looked up or downloaded; they later appear
            // as null entries.
            if (ImageUtils.isHttpUri(uris[i])) {
                String key = ImageUtils.md5String(uris[i].toString());
                Bitmap image = memoryCache.get(key);
                if (null == image) {
                    image = diskCache.load(key);
                }
                if (null == image) {
                    pendingUris.add(uris[i]);
                }
            }
        }
        // Disk hits in the loop above have already been promoted to memory, so this re-read mostly
        // hits memory.
        if (pendingUris.isEmpty()) {
            callback.onLoaded(loadFromCache(uris));
        } else {
            DownloadTask task
                    = new DownloadTask(maxPixels, new CallbackWrapper(this, pendingUris, callback, uris), pendingUris.toArray(new Uri[pendingUris.size()]));
            task.start();
        }
    }


    /**
     * Returns an array matching uris index for index, with null wherever the URI is not http or
     * https, or is in neither cache.
     */
    Bitmap[] loadFromCache(Uri... uris) {
        Bitmap[] images = new Bitmap[uris.length];
        for (int i = 0; i < images.length; i++) {
            if (!ImageUtils.isHttpUri(uris[i])) {
                images[i] = null;
            } else {
                String key = ImageUtils.md5String(uris[i].toString());
                images[i] = memoryCache.get(key);
                if (images[i] == null)
                    images[i] = diskCache.load(key);
            }
        }
        return images;
    }


    /**
     * The constructor reads this field, and class initialization sets it before any getInstance
     * call can run.
     */
    public static final String imageCacheDir
            = Environment.getExternalStorageDirectory().getPath() + "/baidu/pushservice/imagecache/";
}
