/*
 * Shows app asset images in image views. loadBitmap first looks the asset up in a cache shared by
 * all instances. On a miss it decodes and scales the asset on one background thread, optionally
 * caches it, and posts it to the main thread, where it is set only if the view still exists.
 */
package aero.panasonic.inflight.services.streamingutils;

import aero.panasonic.inflight.services.utils.Log;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.collection.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images shipped in the app's assets into image views, off the main thread, and keeps the
 * ones asked for in a small cache.
 */
public class ImageFactory {

    private static final String TAG = ImageFactory.class.getSimpleName();
    /**
     * With the default entry size this holds at most 16 bitmaps, across all instances.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(16);
    /**
     * One thread serves all instances, so loads run one at a time in submission order.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageFactory(Context context) {
        // The application context is kept so that a queued load holds no activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Shows the asset assetName in view, scaled down so neither side exceeds maxSize pixels.
     */
    public void loadBitmap(final String assetName, ImageView view, final int maxSize, final boolean cache) {
        // The size is part of the key, so one asset asked for at 200 and at 400 gives two cache
        // entries.
        final String key = assetName + "@" + maxSize;
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        // A weak reference, so a queued load does not keep the view alive; if the view has been
        // collected, the result is dropped.
        final WeakReference<ImageView> target = new WeakReference<>(view);
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(assetName, maxSize);
                if (bitmap == null) {
                    return;
                }
                if (cache) {
                    CACHE.put(key, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageView imageView = target.get();
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap decode(String assetName, int maxSize) {
        try {
            InputStream in = context.getAssets().open(assetName);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                // Closed even when decoding throws.
                in.close();
            }
            if (bitmap == null) {
                return null;
            }
            int largest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Only shrinks: a 1000 by 500 image with maxSize 250 gets scale 0.25 and becomes 250
            // by 125, while a 200 by 100 image is kept as it is.
            if (largest > maxSize) {
                float scale = (float) maxSize / largest;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            return bitmap;
        } catch (IOException e) {
            // A missing asset, like an undecodable one, yields null, and the view is left
            // unchanged.
            Log.w(TAG, "no image asset " + assetName);
            return null;
        }
    }
}
