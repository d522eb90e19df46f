package com.bridetra.platform.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridetra.platform.adapter.NumberBoxAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the list rows' images on a worker thread (addresses resolved against the platform server)
 * and keeps them; a row's image view gets its image only while its tag still names that address.
 */
public class ImageLoader2 {
    private static final Map<String, Bitmap> CACHE = new ConcurrentHashMap<String, Bitmap>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadImage(final String url, BaseAdapter adapter, final ImageView view) {
        if (url == null || url.length() == 0) {
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(new URL(Constants.SERVER_URL), url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap == null) {
                        return;
                    }
                    CACHE.put(url, bitmap);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.getLogger(ImageLoader2.class.getName()).log(e.toString());
                }
            }
        });
    }

    public void load(String url, BaseAdapter adapter, NumberBoxAdapter.ViewHolder holder) {
        loadImage(url, adapter, holder.logo);
    }
}
