/*
 * Wraps a download callback so that freshly downloaded bitmaps are written to both disk and memory
 * caches under the MD5 of their URI. It then answers the caller with a full cache read of every
 * originally requested URI.
 */
package com.baidu.android.pushservice.imagecache;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

class CallbackWrapper implements DownloadTask.DownloadCallback {

    final ImageLoader loader;

    final List<Uri> pendingUris;

    final DownloadTask.DownloadCallback callback;

    final Uri[] uris;

    CallbackWrapper(ImageLoader loader, List<Uri> pendingUris, DownloadTask.DownloadCallback callback, Uri[] uris) {
        this.loader = loader;
        this.pendingUris = pendingUris;
        this.callback = callback;
        this.uris = uris;
    }


    @Override
    public void onLoaded(Bitmap... images) {
        if (null != images) {
            for (int i = 0; i < images.length; i++) {
                // images[i] is keyed by pendingUris.get(i), so the downloader must return bitmaps
                // in the same order as the pending URIs it was given.
                String key = ImageUtils.md5String(pendingUris.get(i).toString());
                loader.diskCache.save(key, images[i]);
                loader.memoryCache.save(key, images[i]);
            }
        }
        // Re-reading all uris keeps the caller's array in request order and length. Non-http
        // entries and anything still uncached come back as null.
        callback.onLoaded(loader.loadFromCache(uris));
    }

}
