/*
 * Finds and reads cached venue-list files. Paths are built from the cache directory, the base
 * asset folder, then the asset path; an account's venue list is accounts/<account>/v5.json, and
 * that file's last-modified time, formatted in UTC, serves as its installed version.
 */
package com.dorvomex.sdk.llprivate;

import android.content.Context;

import com.dorvomex.sdk.llpublic.LLVenueList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class MapPackCache {

    /**
     * Time fields are joined with hyphens rather than colons; one static instance is shared by all
     * caches.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss", Locale.US);

    static {
        // UTC keeps the version string for the same file time the same across device time zones.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private final File cacheDir;

    protected MapPackCache(final Context context) {
        cacheDir = AssetLoadingLogicKt.llCacheDirForDorvoMex();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
    /**
     * Returns null when no venue list is cached for the account.
     */
    public String getLatestInstalledVersion(String accountName) {
        File file = new File(pathForAsset(venueListAsset(accountName)));
        if (file.exists()) {
            return dateFormat.format(file.lastModified());
        }
        return null;
    }

    public LLVenueList getVenueList(String accountName) {

        File file = new File(pathForAsset(venueListAsset(accountName)));
        if (file.exists()) {
            try {
                // Returns null if the file disappears between the exists check and the open.
                return DataTransformationLogicKt.venueListJSONtoObj(InputStreamUtilities.readAll(new FileInputStream(file)));
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    public String venueListAsset(String accountName) {
        // For account "acme" with a '/' separator this gives "accounts/acme/v5.json".
        return "accounts"+ File.separatorChar +accountName+ File.separatorChar +"v5.json";
    }

    public static MapPackCache getDefaultCache(final Context context) {
        return new MapPackCache(context);
    }

    public File getCacheDirectory() {
        return cacheDir;
    }

    public String pathForAsset(String assetPath) {
        return cacheDir.getAbsolutePath()+File.separator+ResourceLocatorsKt.llBaseAssets()+File.separator + assetPath;
    }
}
