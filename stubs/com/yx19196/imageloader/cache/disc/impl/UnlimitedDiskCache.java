// Stand-in for the image loader bundled in the Yl (yx19196) SDK (not served under this package name): a disk cache without a size limit, in the given folder.
package com.yx19196.imageloader.cache.disc.impl;

import java.io.File;

public class UnlimitedDiskCache {
    public final File dir;

    public UnlimitedDiskCache(File dir) {
        this.dir = dir;
    }
}
