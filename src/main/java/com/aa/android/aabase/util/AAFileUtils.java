package com.aa.android.aabase.util;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Utility methods for reading assets and streams and closing streams.
 */
public final class AAFileUtils {
	private static final String STR_UTF8 = "UTF-8";

	private static final String TAG = AAFileUtils.class.getSimpleName();

	/** Best effort help on determining why we failed to load an asset. */
	private static void debugIOError(Context context, String fileName) {
		try {
			final AssetManager assetManager = context.getAssets();
			// Lists the asset path "Dummy", not fileName, and logs each entry. An IOException is
			// logged instead.
			final String[] list = assetManager.list("Dummy");
			for (String s : list) {
				DebugLog.d(TAG, "Asset: " + s);
			}
		} catch (IOException e) {
			DebugLog.e(TAG, "Died trying to get list(" + fileName + ")");
		}
	}

	@SuppressWarnings("CallToThreadDumpStack")
	public static String loadAssetAsString(Context context, String fileName) {
		// Returns null when the asset can't be opened or read. Failures are logged, never thrown.
		String result = null;
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(fileName);
			result = readText(inputStream);
		} catch (IOException e) {
			DebugLog.e(TAG, "Couldn't read file: " + fileName);
			debugIOError(context, fileName);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					DebugLog.e(TAG, "Couldn't close file: " + fileName);
				}
			}
		}
		return result;
	}

	/** The asset's stream, or null when it can't be opened. The caller closes it. */
	public static InputStream loadAssetAsStream(Context context, String fileName) {
		try {
			return context.getAssets().open(fileName);
		} catch (IOException e) {
			DebugLog.e(TAG, "Couldn't open file: " + fileName);
			return null;
		}
	}

	/** Reads the stream's text and closes it; null when it can't be read. */
	public static String readTextAndHandleErrors(InputStream inputStream) {
		if (inputStream == null) {
			return null;
		}
		try {
			return readText(inputStream);
		} catch (IOException e) {
			DebugLog.e(TAG, "Couldn't read stream", e);
			return null;
		} finally {
			safelyCloseStream(inputStream);
		}
	}

	public static String readText(InputStream inputStream) throws IOException {
		// Always decodes as UTF-8. The stream is not closed here; the caller owns it.
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream, STR_UTF8);

		return readText(inputStreamReader);
	}

	public static void safelyCloseStream(final Closeable inputStream) {
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (IOException e) {
			DebugLog.e(TAG, e.getMessage());
		}

	}

	public static String readText(InputStreamReader inputStreamReader) throws IOException {
		//noinspection StringBufferWithoutInitialCapacity
		StringBuilder stringBuilder = new StringBuilder();

		char[] buffer = new char[1024];
		int numberRead;
		// Reads in 1024-char chunks until the end of the stream; the reader is left open.
		while ((numberRead = inputStreamReader.read(buffer)) != -1) {
			stringBuilder.append(buffer, 0, numberRead);
		}

		return stringBuilder.toString();
	}

	private AAFileUtils() {
		// This class has only static methods and should never be instantiated.
	}

	/**
	 * Catches every Exception, not just IOException, and logs nothing, unlike safelyCloseStream.
	 */
	public static void closeQuietly(@Nullable final Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Exception ignore) {}
	}
}
