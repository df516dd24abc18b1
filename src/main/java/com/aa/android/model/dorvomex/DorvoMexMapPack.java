/*
 * Copies the newest bundled map pack for the cache's account out of the app's "dorvomex" assets
 * into the cache directory. install picks the asset whose name has the shape
 * android-<accountId>-<version>.tar.xz and sorts highest, and compares its version with the one
 * the cache saved. Only when they differ does it unpack the xz-compressed tar on the background
 * handler. Unpacking writes every file entry under the cache directory and then saves the new
 * version, so a failed run keeps the old version and is retried next time. The callback runs at
 * once on the caller's thread when nothing needs doing or no pack exists, and on the main handler
 * after an unpack.
 */
package com.aa.android.model.dorvomex;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.AAExecutors;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.kamranzafar.jtar.TarEntry;
import org.kamranzafar.jtar.TarInputStream;
import org.tukaani.xz.XZInputStream;

/**
 * Installs the newest map pack bundled under the "dorvomex" assets folder into the cache
 * directory, and skips the work when that version is already installed.
 */
final class DorvoMexMapPack {

	private DorvoMexMapPack() {
	}

	/**
	 * When false, install does nothing and never calls the callback.
	 */
	private static final boolean USE_LOCAL_MAP_PACKS = true;

	@NonNull
	private static final String TAG = DorvoMexMapPack.class.getSimpleName();

	/**
	 * Receives the cache's account id, with null on success or the exception that stopped the
	 * install.
	 */
	public interface OnUnpackCallback {
		void onUnpack(@NonNull String accountId, @Nullable Exception throwable);
	}

	/**
	 * Passes on the application context because the background job below keeps a reference to it.
	 */
	static void install(@NonNull final Context context, @NonNull final OnUnpackCallback callback) {
		Context applicationContext = context.getApplicationContext();
		if (USE_LOCAL_MAP_PACKS) {
			DorvoMexCache cache = DorvoMexCache.getDefaultCache(applicationContext);
			installLocal(applicationContext, cache, callback);
		}
	}

	private static void installLocal(@NonNull final Context context,
							  		 @NonNull final DorvoMexCache cache,
							  		 @NonNull final OnUnpackCallback callback) {
		final String accountId = cache.getAccountId();
		final Pattern pattern = getPattern(accountId);
		final String mapPackName = getNewestMapPackName(context.getAssets(), pattern);
		// Also reached when listing the assets failed, since getAllMapPacks swallows that error
		// and returns an empty list.
		if (mapPackName == null) {
			callback.onUnpack(accountId, new IOException("No map pack found for account " + accountId));
			return;
		}
		String version = getVersion(mapPackName);
		// A version equal to the cache's saved one means the files are already in place.
		if (needsInstall(cache, version)) {
			unpack(context, cache, mapPackName, new OnUnpackCallback() {
				@Override
				public void onUnpack(@NonNull final String accountId, @Nullable final Exception throwable) {
					// Unpack reports on the background thread, and re-posting here delivers the
					// result on the main thread.
					AAExecutors.MAIN_HANDLER.post(new Runnable() {
						@Override
						public void run() {
							callback.onUnpack(accountId, throwable);
						}
					});
				}
			});
		} else {
			// Called directly on the caller's thread, unlike the unpack path.
			callback.onUnpack(accountId, null);
		}
	}

	private static void unpack(@NonNull final Context context,
							   @NonNull final DorvoMexCache cache,
							   @NonNull final String mapPackName,
							   @NonNull final OnUnpackCallback callback) {
		final String accountId = cache.getAccountId();
		final File dir = cache.getDirectory();
		// Reading the asset and writing files happen on the background handler, so unpack returns
		// before any file exists.
		AAExecutors.BACKGROUND_HANDLER.post(new Runnable() {
			@Override
			public void run() {
				try {
					write(context.getAssets(), mapPackName, dir);
					// Saved only after write returned without throwing, so a partial unpack is
					// installed again on the next call.
					cache.saveVersion(getVersion(mapPackName));
					callback.onUnpack(accountId, null);
				} catch (Exception e) {
					DebugLog.d(TAG, "Error getting ", e);
					callback.onUnpack(accountId, e);
				}
			}
		});
	}

	private static boolean needsInstall(@NonNull final DorvoMexCache cache,
									    @Nullable final String version) {
		final String oldVersion = cache.getVersion();
		// Any difference counts, so a lower bundled version also replaces the installed one.
		return !Objects.equal(oldVersion, version);
	}

	@NonNull
	private static String getVersion(@NonNull final String mapPackName) {
		// Takes the text between the second hyphen and ".tar": "android-ABC-20.tar.xz" gives "20".
		return mapPackName.substring(mapPackName.indexOf("-", mapPackName.indexOf("-") + 1) + 1, mapPackName.indexOf(".tar"));
	}

	@NonNull
	private static Pattern getPattern(@NonNull final String accountId) {
		StringBuilder builder = new StringBuilder();
		builder.append("^android-");
		builder.append(accountId);
		// The version is the character class after the account id, and with ^ and $ a find() has
		// to match the whole name.
		builder.append("-([0-9A-Z\\\\-]+).tar.xz$");
		return Pattern.compile(builder.toString());
	}

	/**
	 * This Method Is Used To Get The Latest MapPack
	 * Map pack names are compared lexicographically, the greatest one wins.
	 */
	@Nullable
	private static String getNewestMapPackName(@NonNull final AssetManager manager,
											   @NonNull final Pattern pattern) {
		String newMapPack = null;
		List<String> mapPacks = getAllMapPacks(manager, pattern);
		for(String mapPack : mapPacks) {
			// The first match seeds the candidate.
			if (newMapPack == null) {
				newMapPack = mapPack;
				continue;
			}
			// Whole names are compared, so for one account the version text decides:
			// "android-ABC-2.tar.xz" beats "android-ABC-1.tar.xz".
			if (newMapPack.compareTo(mapPack) < 0) {
				newMapPack = mapPack;
			}
		}
		return newMapPack;
	}

	@NonNull
	private static TarInputStream getAsMapPack(@NonNull final AssetManager manager,
                                               @NonNull final String mapPackName) throws IOException {
		// Assets are read from the "dorvomex" folder under the asset root.
		InputStream input = manager.open("dorvomex" + File.separator +mapPackName);
		XZInputStream xzInputStream = new XZInputStream(input);
		// Decompresses xz first, and the tar stream then splits the result into entries.
		return new TarInputStream(xzInputStream);
	}

	@NonNull
	private static List<String> getAllMapPacks(@NonNull final AssetManager manager,
									   		   @NonNull final Pattern pattern) {
		List<String> mapPacks = new ArrayList<>();
		try {
			String[] assetsOpenAttempt = manager.list("dorvomex");
			for(String potentialMapPack : assetsOpenAttempt) {
				DebugLog.d(TAG, "Potential Pack : " + potentialMapPack);
				if (pattern.matcher(potentialMapPack).find()) {
					DebugLog.d(TAG, "Matched as Map Pack : " + potentialMapPack);
					mapPacks.add(potentialMapPack);
				}
			}
		} catch (Exception e) {
			DebugLog.e(TAG, "error getting all map packs", e);
		}
		return mapPacks;
	}

	private static void write(@NonNull final AssetManager manager,
                              @NonNull final String mapPackName,
                              @NonNull final File directory) throws Exception {
		TarInputStream mapPack = getAsMapPack(manager, mapPackName);
		try {
			Exception get = null;
			TarEntry entry;
			// Entries are read in archive order until getNextEntry returns null at the end.
			while ((entry = mapPack.getNextEntry()) != null) {
				// Directory entries are skipped, because the parent folders of each file are made
				// when that file is written.
				if (!entry.isDirectory()) {
					try {
						DebugLog.d(TAG, "Entry found in Map Pack : " + entry.getName());
						write(mapPack, new File(directory, entry.getName()));
					} catch (Exception e) {
						// Only the first failure is kept, and the loop goes on to extract the
						// remaining entries before that failure is thrown.
						if (get == null) {
							get = e;
						}
					}
				}
			}
			if (get != null) {
				throw get;
			}
		} finally {
			// Runs whether or not extraction threw.
			AAFileUtils.closeQuietly(mapPack);
		}
	}

	private static void write(@NonNull final InputStream inputStream,
					          @NonNull final File dest) throws IOException {
		// Entry names can hold sub folders, so the parent path is created before the file is
		// opened.
		File dir = dest.getParentFile();
		if (!dir.exists()) {
			dir.mkdirs();
		}
		DebugLog.d(TAG, "Writing File To Cache Directory : " + dest);
		// An existing file at dest is overwritten.
		BufferedOutputStream outStream = new BufferedOutputStream(new FileOutputStream(dest));
		try {
			int n;
			byte[] buffer = new byte[2048];
			// On a tar stream, read stops at the end of the current entry, so only that entry's
			// bytes are copied.
			while ((n = inputStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, n);
			}
			// Flushes the buffer before the quiet close so that a write error surfaces here as an
			// IOException.
			outStream.flush();
		} finally {
			AAFileUtils.closeQuietly(outStream);
		}
	}

}
