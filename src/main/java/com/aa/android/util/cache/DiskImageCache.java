package com.aa.android.util.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aa.android.aabase.util.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This will load images for individual app cache, and clear.
 */
public class DiskImageCache extends AbstractDiskCache<Bitmap> {

    private static final String TAG = DiskImageCache.class.getSimpleName();
    /**
     * PNG is lossless, so Bitmap.compress ignores the quality value of 70 for the default format.
     */
    private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.PNG;
    private int mCompressQuality = 70;

    private DiskImageCache(Context context, String uniqueName) {
        super(context, uniqueName);
    }

    private DiskImageCache(Context context, String uniqueName, Bitmap.CompressFormat compressFormat, int quality) {
        super(context, uniqueName);
        mCompressFormat = compressFormat;
        mCompressQuality = quality;
    }

    /**
     * open a DiskImageCache to perform operations on.
     *
     * @param context    the application context to determine the base path from.
     * @param uniqueName the folder relative to the application to use
     * @return a DiskImageCache.
     */
    protected static DiskImageCache open(Context context, String uniqueName) {
        return new DiskImageCache(context, uniqueName);
    }

    /**
     * open a DiskImageCache to perform operations on.
     *
     * @param context    the application context to determine the base path from.
     * @param uniqueName the folder relative to the application to use
     * @return a DiskImageCache.
     */
    protected static DiskImageCache open(Context context, String uniqueName, Bitmap.CompressFormat compressFormat, int quality) {
        return new DiskImageCache(context, uniqueName, compressFormat, quality);
    }

    /**
     * save a bitmap to disk cache
     *
     * @param file    the disk location of the bitmap
     * @param thingy the bitmap to cache
     * @throws IOException if closing the stream fails
     */
    @Override
    protected void save(File file, Bitmap thingy) throws IOException {
        // A compression failure is logged and swallowed here. Only a failure while closing the
        // stream reaches the caller as an IOException.
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            boolean success = thingy.compress(mCompressFormat, mCompressQuality, os);
            if (!success) {
                throw new IOException("Compression error");
            }
            DebugLog.i(TAG, "File saved: " + file);
        } catch (IOException e) {
            DebugLog.e(TAG, "Couldn't same image " + file, e);
        } finally {
            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * load a Bitmap from disk
     *
     * @param file the path to the disk image
     * @return a Bitmap
     */
    @Override
    protected Bitmap get(File file) {
        // Returns null when the file is missing or does not decode.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        if (bitmap == null) {
            DebugLog.w(TAG, "bitmap is null for file: %s", file);
            return null;
        }

        DebugLog.i(TAG, "success getting bitamp form file: %s", file);
        return bitmap;
    }

    @Override
    protected File getDiskCacheDir(Context context, String uniqueName) {
        DebugLog.i(TAG, "getting internal cache directory");
        // Files under getCacheDir may be removed by the system when storage runs low, so entries
        // here can disappear between save and get.
        final String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }
}
