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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a list row's picture from its URL (resolved against Constants.SERVER_URL) on a worker
 * thread and keeps it. The picture goes to the view only while the view is still tagged with
 * that URL, since a list reuses its row views.
 */
public class ImageLoader {
	/**
	 * Written only in the main-looper post below, and entries are never removed. Every picture
	 * shown stays in memory while this loader lives, and loadImage reads the map, so it belongs on
	 * the main thread too.
	 */
	private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();
	/**
	 * A single worker, so pictures load one at a time in the order they were asked for.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void loadImage(final String url, BaseAdapter adapter, final ImageView view) {
		if (url == null || url.isEmpty()) {
			return;
		}
		Bitmap known = images.get(url);
		if (known != null) {
			view.setImageBitmap(known);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// A relative path resolves against the server URL; an absolute URL is used as
					// it is.
					InputStream in = new URL(new URL(Constants.SERVER_URL), url).openStream();
					final Bitmap image = BitmapFactory.decodeStream(in);
					in.close();
					handler.post(new Runnable() {
						@Override
						public void run() {
							// The caller must tag the view with the URL first. A view reused for
							// another row by now no longer matches, and its picture is neither
							// shown nor cached.
							if (image != null && url.equals(view.getTag())) {
								images.put(url, image);
								view.setImageBitmap(image);
							}
						}
					});
				} catch (Exception e) {
					// Failures are only logged at verbose level; the view keeps what it showed.
					Logger.getLogger(ImageLoader.class.getName()).log(e.toString());
				}
			}
		});
	}

	public void load(String url, BaseAdapter adapter, NumberBoxAdapter.ViewHolder holder) {
		loadImage(url, adapter, holder.logo);
	}
}
