// Stand-in for the image loader bundled in the Yl (yx19196) SDK (not served under this package name): makes and gives a cache folder of the app's own.
package com.yx19196.imageloader.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static File getOwnCacheDirectory(Context context, String path) {
        File dir = new File(context.getCacheDir(), path);
        dir.mkdirs();
        return dir;
    }
}
