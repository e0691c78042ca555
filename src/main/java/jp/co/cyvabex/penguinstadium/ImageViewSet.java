/*
 * Downloads one image per instance, keeps the outcome and applies the image to a GifView.
 */
package jp.co.cyvabex.penguinstadium;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.cyvabex.GifView;

/**
 * Sets the image at url on a view. The image is fetched once, off the UI thread, which waits for it.
 */
public class ImageViewSet {
	private final String url;
	private Bitmap bitmap;
	private boolean fetched;

	public ImageViewSet(String url) {
		this.url = url;
	}

	/** 取得できた画像をviewに設定して返す。取得・変換できなければnull **/
	public GifView GifImageViewGet(GifView view) {
		if (!fetched) {
			fetch();
			// Set even after a failed or interrupted fetch, so a failure is never retried and
			// keeps returning null.
			fetched = true;
		}
		// Null after an IOException, such as a 404 making getInputStream throw, or bytes
		// decodeStream cannot read; the view is then left unchanged.
		if (bitmap == null) {
			return null;
		}
		view.setImageBitmap(bitmap);
		return view;
	}

	private void fetch() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
					try (InputStream in = con.getInputStream()) {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						con.disconnect();
					}
				} catch (IOException e) {
					Log.w("ImageViewSet", url + ": " + e);
				}
			}
		});
		thread.start();
		try {
			// Blocks until the worker ends, so bitmap is written before it is read.
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
