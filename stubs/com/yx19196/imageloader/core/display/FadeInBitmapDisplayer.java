// Stand-in for the image loader bundled in the Yl (yx19196) SDK (not served under this package name): shows images with a fade-in of the given length.
package com.yx19196.imageloader.core.display;

public class FadeInBitmapDisplayer {
    public final int durationMillis;

    public FadeInBitmapDisplayer(int durationMillis) {
        this.durationMillis = durationMillis;
    }
}
