package com.aa.android.util.cache;

import android.content.Context;

import com.aa.android.aabase.util.DebugLog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A cache that keeps one file per key in a folder of its own (named by uniqueName, placed by the
 * subclass's getDiskCacheDir). Subclasses turn a file into a value and back.
 */
public abstract class AbstractDiskCache<T> {
    private static final String TAG = AbstractDiskCache.class.getSimpleName();

    private final File mCacheDir;

    protected AbstractDiskCache(Context context, String uniqueName) {
        mCacheDir = getDiskCacheDir(context, uniqueName);
        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            DebugLog.w(TAG, "Unable to create cache directory: %s", mCacheDir);
        }
    }

    /** The value stored in file, or null when it can't be read. */
    protected abstract T get(File file);

    protected abstract void save(File file, T data) throws IOException;

    protected abstract File getDiskCacheDir(Context context, String uniqueName);

    public File getCacheDir() {
        return mCacheDir;
    }

    /** Stores data under key, replacing what the key held; a failed write is logged. */
    public void put(String key, T data) {
        if (data == null) {
            return;
        }
        try {
            save(getFile(key), data);
        } catch (IOException e) {
            DebugLog.e(TAG, "Unable to save cache entry: " + key, e);
        }
    }

    /** The value stored under key, or null when there is none. */
    public T get(String key) {
        File file = getFile(key);
        return file.exists() ? get(file) : null;
    }

    public boolean containsKey(String key) {
        return getFile(key).exists();
    }

    public boolean remove(String key) {
        return getFile(key).delete();
    }

    /** Deletes every entry of this cache; throws when an entry can't be deleted. */
    public void clearCache() throws IOException {
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.delete()) {
                    throw new IOException("Unable to delete cache file: " + file);
                }
            }
        }
    }

    /** The file of a key: the key URL-encoded, so any key makes one plain file name. */
    protected File getFile(String key) {
        String fileName;
        try {
            fileName = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            fileName = String.valueOf(key.hashCode());
        }
        return new File(mCacheDir, fileName);
    }
}
