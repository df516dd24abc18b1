/*
 * Stores strings as plain-text files in a subdirectory of the app cache directory, with one file
 * per entry. The base cache chooses the file and calls get and save. get reads the whole file and
 * returns null when it cannot be opened or read. save logs a failed write instead of throwing, so
 * only a failing final close reaches the caller.
 */
package com.aa.android.util.cache;

import android.content.Context;

import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.aabase.util.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class DiskStringCache extends AbstractDiskCache<String> {
    private static final String TAG = DiskStringCache.class.getSimpleName();

    /**
     * Create a new {@link DiskStringCache} for the task represented by {@code uniqueName}
     *
     * @param context    - usually the calling application or activity
     * @param uniqueName - unique name for this disk cache
     * @return new {@link DiskStringCache}
     */
    protected static DiskStringCache open(Context context, String uniqueName) {
        return new DiskStringCache(context, uniqueName);
    }

    protected DiskStringCache(Context context, String uniqueName) {
        super(context, uniqueName);
    }

    @Override
    protected String get(File file) {
        // Stays null on either failure, so callers see an unreadable file the same way as a
        // missing entry.
        String line = null;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
            line = AAFileUtils.readText(fis);
        } catch (FileNotFoundException e) {
            DebugLog.e(TAG, "Unable to open file: " + file, e);
        } catch (IOException e) {
            DebugLog.e(TAG, "Unable to read input stream at file: " + file, e);
        } finally {
            // fis is still null when the constructor threw, so there is nothing to close.
            if (fis != null) {
                AAFileUtils.safelyCloseStream(fis);
            }
        }

        return line;
    }

    @Override
    protected void save(File file, String data) throws IOException {
        FileWriter fw = null;
        // The outer try has no catch, so an IOException from the close in finally propagates to
        // the caller, while one from write or flush is only logged.
        try {
            try {
                fw = new FileWriter(file);
                fw.write(data);
                fw.flush();
                fw.close();

            } catch (IOException e) {
                // catch failed file write and log
                DebugLog.e(TAG, "An error occured writing to file: " + file, e);
            }
        } finally {
            // This close releases the file when write or flush threw first; after a successful
            // write the stream is already closed, and closing it again has no effect.
            if (fw != null) {
                fw.close();
            }
        }
    }

    @Override
    protected File getDiskCacheDir(Context context, String uniqueName) {
        // For example, the name "AACacheManager_Resource_Sets" resolves to that folder directly
        // inside the app cache directory.
        return new File(context.getCacheDir(), uniqueName);
    }
}
