/*
 * Ties an account id from resources to a cache folder, which is created when the object is built,
 * and records the installed map pack version in a text file inside that folder. getVersion reads
 * the file only on the first call of an instance and holds the result in a volatile field, while
 * saveVersion writes the file. Read and write errors are logged rather than thrown.
 */
package com.aa.android.model.dorvomex;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.locus.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

/**
 * Keeps the map pack in the "dorvomex" folder under the app cache dir, with its version in
 * locus_version.txt.
 */
final class DorvoMexCache {

	private static final String TAG = "DorvoMexMapPack";
	private static final String VERSION_FILE = "locus_version.txt";
	static final String DORVOMEX = "dorvomex";

	private final String accountId;
	@NonNull
	private final File cacheDir;
	private volatile String version;

	static DorvoMexCache getDefaultCache(Context context) {
		final File cacheDir = new File(context.getCacheDir(), DORVOMEX);
		return new DorvoMexCache(context.getString(R.string.locus_id), cacheDir);
	}

	private DorvoMexCache(String accountId, @NonNull File cacheDir) {
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		this.accountId = accountId;
		this.cacheDir = cacheDir;
	}

	String getAccountId() {
		return accountId;
	}

	File getDirectory() {
		return cacheDir;
	}

	@NonNull
	String getVersion() {
		// The volatile field is read once into a local so the null check and the return use the
		// same value. A missing or unreadable file yields an empty string, which is also stored,
		// so the file is not read again.
		String v = this.version;
		if (v == null) {
			final File file = getVersionFile();
			v = getFileAsString(file);
			if (v == null) {
				v = "";
			}
			version = v;
		}
		return v;
	}

	void saveVersion(@Nullable String version) {
		writeStringToFile(getVersionFile(), version);
	}

	private File getVersionFile() {
		return new File(cacheDir, VERSION_FILE);
	}

	/**
	 * Errors are logged, not thrown. The FileWriter truncates the file first, so a null text leaves
	 * it empty.
	 */
	private static void writeStringToFile(@NonNull File file, @Nullable String text) {
		try (final FileWriter writer = new FileWriter(file)) {
			writer.write(text);
			writer.flush();
		} catch (Exception e) {
			DebugLog.e(TAG, "Error reading file", e);
		}
	}

	@Nullable
	private static String getFileAsString(@NonNull File file) {

		// A missing file returns null, which getVersion turns into an empty string.
		if (!file.exists()) {
			return null;
		}

		try {
			return AAFileUtils.readTextAndHandleErrors(new BufferedInputStream(new FileInputStream(file)));
		} catch (Exception e) {
			DebugLog.e(TAG, "Error reading file", e);
		}
		return null;
	}
}
