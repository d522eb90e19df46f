// Stand-in for the image loader bundled in the Yl (yx19196) SDK (not served under this package name): the loader, which keeps its settings.
package com.yx19196.imageloader.core;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    ImageLoaderConfiguration configuration;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
