package com.baidu.android.pushservice.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads images on a thread of its own and calls back once with all of them, in the order of
 * the uris; an image that fails to download or decode is null.
 */
public class DownloadTask extends Thread {

    public interface DownloadCallback {
        void onLoaded(Bitmap... images);
    }

    private final int maxPixels;
    private final DownloadCallback callback;
    private final Uri[] uris;

    /**
     * maxPixels -1 keeps every image at full size.
     */
    public DownloadTask(int maxPixels, DownloadCallback callback, Uri... uris) {
        this.maxPixels = maxPixels;
        this.callback = callback;
        this.uris = uris;
    }

    @Override
    public void run() {
        Bitmap[] images = new Bitmap[uris.length];
        for (int i = 0; i < uris.length; i++) {
            try {
                byte[] data = download(uris[i]);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // With minSide -1 only the pixel cap counts: 4000x3000 and maxPixels 1,000,000
                // tries 2 (2000x1500 = 3,000,000), then 4 (1000x750 = 750,000), giving 4.
                options.inSampleSize = calculateInSampleSize(options, -1, maxPixels);
                options.inJustDecodeBounds = false;
                images[i] = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } catch (Exception e) {
                images[i] = null;
            }
        }
        // Called on this download thread, not the main thread; UI work must be posted elsewhere.
        callback.onLoaded(images);
    }

    private static byte[] download(Uri uri) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The power of two to sample by so that the image has at most maxPixels pixels (-1: any
     * number), and its shorter side stays at least minSide (-1: any length).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSide, int maxPixels) {
        // long so that width times height cannot overflow int on very large images.
        long width = options.outWidth;
        long height = options.outHeight;
        int sampleSize = 1;
        // minSide can stop the halving early. With the same image and minSide 1000, 3000/2 = 1500
        // allows 2 but 3000/4 = 750 does not, so it returns 2 with 3,000,000 pixels left.
        while (maxPixels != -1 && (width / sampleSize) * (height / sampleSize) > maxPixels
                && (minSide == -1 || Math.min(width, height) / (sampleSize * 2) >= minSide)) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
