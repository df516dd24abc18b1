package com.aa.android.aabase.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The aa android drawing/bitmap utility.
 */
@SuppressWarnings("ALL")
public final class AADrawUtils {
	private static final String TAG = AADrawUtils.class.getSimpleName();
	public static final int MAX_PHOTO_X          = 1024;
	public static final int MAX_PHOTO_Y          = 1024;



		@SuppressLint("NewApi")
		public static void setViewBackground(final View v, final Drawable d)
		{
			v.setBackground(d);
		}

	/**
	 * Calculates a sample size so that the decoded image fits the required bounds.
	 * @return 1 if the image already fits, otherwise the smaller of the rounded ratios
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int requiredWidth, int requiredHeight) {
		// Example: a 4000x3000 image with a 1000x1000 bound gives ratios 4.0 and 3.0. These round
		// to 4 and 3, so 3 is returned. A ratio below 1.5 rounds to 1.
		final int outHeightBeforeScaling = options.outHeight;
		final int outWidthBeforeScaling = options.outWidth;
		if (outHeightBeforeScaling <= requiredHeight && outWidthBeforeScaling <= requiredWidth) {
			return 1;
		}
		final int inSampleSize;
		float widthRatio = (float)outWidthBeforeScaling / (float)requiredWidth;
		float heightRatio = (float)outHeightBeforeScaling / (float)requiredHeight;
		inSampleSize = Math.min(Math.round(heightRatio), Math.round(widthRatio));
		return inSampleSize;
	}

	/**
	 * Utility method to convert dp to pixel values
	 * @param dp density pixels to convert
	 * @param context context used to read the display metrics
	 * @return the value in pixels
	 */
	public static float convertDpToPixel(float dp, Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// DENSITY_DEFAULT is 160, so a 480 dpi screen gives a factor of 3.0 and 10dp becomes 30px.
		// The float cast keeps the division from truncating.
		float dpDensity = (float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
		return dp * dpDensity;
	}

	/**
	 * Get the size of the bitmap in RAM
	 * @param bitmap the bitmap to measure
	 * @return int size in bytes
	 */
	@SuppressLint ("NewApi")
	public static int getBitmapSize(final Bitmap bitmap) {
		return bitmap.getByteCount();
	}

	/**
	 * Converts an inputstream into a bitmap and closes the stream with
	 * {@link AAFileUtils#closeQuietly(java.io.Closeable)}. If you have other uses for your stream,
	 * recreate it.
	 *
	 * @param inputStream the stream to decode
	 * @return Bitmap results
	 */
	public static Bitmap toBitmap(final InputStream inputStream) {
		// The stream is closed in every case, even when decoding returns null or throws.
		try {
			return BitmapFactory.decodeStream(inputStream);
		} finally {
			AAFileUtils.closeQuietly(inputStream);
		}
	}

	/**
	 * Returns the contents of the {@code Bitmap} as a byte[]. If the bitmap is null, return null.
	 *
	 * @param b the bitmap to compress
	 * @return byte[] result or null
	 */
	public static byte[] toBytes(final Bitmap b, final Bitmap.CompressFormat format, final int quality) {
		final byte[] result;
		if (b != null) {
			final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			// Quality is ignored for lossless formats such as PNG. Closing a ByteArrayOutputStream
			// has no effect, so it does not matter that the array is read before the close.
			b.compress(format, quality, outputStream);
			result = outputStream.toByteArray();
			AAFileUtils.closeQuietly(outputStream);
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Convenience method to convert a byte[] to a bitmap.
	 * @param data the encoded image
	 * @return Bitmap results, or null for null or empty data
	 */
	public static Bitmap toBitmap(final byte[] data) {
		final Bitmap result;
		// Empty input returns null without calling the decoder.
		if (data != null && data.length > 0) {
			result = toBitmap(new ByteArrayInputStream(data));
		} else {
			result = null;
		}
		return result;
	}

	public static byte[] toPngBytes(final Bitmap b) {
		return toBytes(b, Bitmap.CompressFormat.PNG, 100);
	}

	public static int dpToPx(final int dimensionDp, final Context context) {
		// Uses the density scale rather than densityDpi and rounds to the nearest pixel. At
		// density 2.625, 10dp gives 26.25, which is returned as 26.
		float density = context.getResources().getDisplayMetrics().density;
		return Math.round((float) dimensionDp * density);
	}

	/** @return The pixel size of the Actionbar */
	public static int getActionBarSize(final Context context) {
		int actionBarHeight = 0;
		final TypedValue tv = new TypedValue();
		// Stays 0 when the theme does not resolve actionBarSize.
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,context.getResources().getDisplayMetrics());
		}
		return actionBarHeight;
	}

	/** Converts pixels to DP. */
	public static float convertPixelsToDp(final float pixels, final Context context) {
		// Inverse of convertDpToPixel: 30px at 480 dpi gives 10dp. Without the float cast, 240 dpi
		// would divide as 240/160 = 1.
		return pixels / (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	}

	/**
	 * Reduces the bitmap to no more then {@link #MAX_PHOTO_X} x {@link #MAX_PHOTO_Y}
	 * @param bitmap The original image
	 * @param context unused
	 * @return The scaled bitmap.
	 */
	public static Bitmap createScaledBitmap(Bitmap bitmap, Context context) {
		// Both factors are computed so that the smaller one drives the scale and both sides fit.
		// Example: 2048x1024 gives scaleX 0.5 and scaleY 1.0. Both axes scale by 0.5 to 1024x512,
		// so the aspect ratio is kept. When both sides are under 1024, the same instance is
		// returned unscaled.
		float scaleX = (float) MAX_PHOTO_X / (float) bitmap.getWidth();
		float scaleY = (float) MAX_PHOTO_Y / (float) bitmap.getHeight();
		if (scaleX <= 1 || scaleY <= 1) {
			if (scaleX > scaleY) {
				DebugLog.d(TAG, "Scaling by y: " + scaleY);
				Matrix matrix = new Matrix();
				matrix.postScale(scaleY, scaleY);
				return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			} else {
				DebugLog.d(TAG, "Scaling by x: " + scaleX);
				Matrix matrix = new Matrix();
				matrix.postScale(scaleX, scaleX);
				return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
		}
		return bitmap;
	}

	/**
	 * Decode and sample down a bitmap from resources to the requested width and height.
	 * @param context Context to get resources from
	 * @param resId The resource id of the image data
	 * @param requiredWidth The requested width of the resulting bitmap
	 * @param requiredHeight The requested height of the resulting bitmap
	 * @return A bitmap sampled down from the original with the same aspect ratio and dimensions
	 * that are no larger than the requested width and height
	 */
	public static Bitmap decodeBitmapInBounds(Context context, int resId, int requiredWidth, int requiredHeight) {
		Resources resources = context.getResources();
		// First check the bounds of the bitmap
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, only outWidth and outHeight are filled. No pixels are
		// allocated and the call returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, resId, options);
		final int outWidthBeforeScaling = options.outWidth;
		final int outHeightBeforeScaling = options.outHeight;
		DebugLog.d(TAG, "requiredWidth: %d, requiredHeight: %d", requiredWidth, requiredHeight);
		DebugLog.d(TAG, "outWidthBeforeScaling: %d, outHeightBeforeScaling", outWidthBeforeScaling, outHeightBeforeScaling);

		final int inSampleSize;
		if (outHeightBeforeScaling <= requiredHeight && outWidthBeforeScaling <= requiredWidth) {
			inSampleSize = 1;
		} else {
			int widthSampleSize;
			int heightSampleSize;
			float widthRatio = (float)outWidthBeforeScaling / (float)requiredWidth;
			float heightRatio = (float)outHeightBeforeScaling / (float)requiredHeight;
			DebugLog.d(TAG, "widthRatio: %.2f, heightRatio: %.2f", widthRatio, heightRatio);
			// Truncating and then adding one for any fraction gives a ceiling: a ratio of 2.5
			// gives 3, and 2.0 stays 2. The larger of the two sizes is taken so that both sides
			// fit inside the bounds.
			widthSampleSize = (int)(widthRatio);
			if (widthRatio - widthSampleSize > 0) {
				widthSampleSize++;
			}
			heightSampleSize = (int)(heightRatio);
			if (heightRatio - heightSampleSize > 0) {
				heightSampleSize++;
			}
			DebugLog.d(TAG, "widthSampleSize: %d, heightSampleSize: %d", widthSampleSize, heightSampleSize);
			inSampleSize = Math.max(widthSampleSize, heightSampleSize);
		}
		int finalInSampleSize = inSampleSize;
		// Rounds an odd sample size above 1 up to the next even number: 3 becomes 4.
		// Example: a 2500x1200 image in 1000x1000 gives sizes 3 and 2. The max is 3, the final
		// size is 4, and the image decodes at 625x300.
		while (finalInSampleSize > 1 && finalInSampleSize % 2 != 0) {
			finalInSampleSize++;
		}
		DebugLog.d(TAG, "inSampleSize: %d", finalInSampleSize);
		DebugLog.d(TAG, "outWidthAfterScaling: %d, outHeightAfterScaling: %d", outWidthBeforeScaling / finalInSampleSize, outHeightBeforeScaling / finalInSampleSize);

		// Decode bitmap in correct bounds
		final BitmapFactory.Options correctBounds = new BitmapFactory.Options();
		correctBounds.inSampleSize = finalInSampleSize;
		correctBounds.inPurgeable = true;
		correctBounds.inDither = false;
		return BitmapFactory.decodeResource(resources, resId, correctBounds);
	}
	/** Do darken the provided bitmap image with the specified rgb + alpha tint. */
	@Nullable
	public static Bitmap darken(final Bitmap bitmap, @ColorInt final int tint) {
		final Bitmap result;
		final Paint p = new Paint();
		// DARKEN keeps the darker of tint and pixel for each colour channel.
		final ColorFilter filter = new PorterDuffColorFilter(tint, PorterDuff.Mode.DARKEN);
		p.setColorFilter(filter);
		// The bitmap is drawn onto itself, so the caller's bitmap is changed in place and then
		// returned. Canvas requires it to be mutable and throws IllegalStateException otherwise.
		final Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, p);
        result = bitmap;
		return result;
	}

	/**
	 * Simplified gaussian blur builder based on RenderScript's intrinsic blur. Blurs the source
	 * bitmap, optionally darkens it, and returns the result from {@link #toBitmap()}.
	 */
	@TargetApi(17)
	public static class BlurryBuilder {

		/**
		 * ScriptIntrinsicBlur accepts radii up to 25.
		 */
		private static final float maxRadius = 25f;
		private Context           context;
		private Bitmap            sourceBitmap                              = null;
		private View              sourceView                                = null;
		private float             defaultRadius         = 10f;
		private float             defaultScale          = 1f;
		@ColorRes
		private int               colorDarkenWith = 0;

		/** General Android rendering mechanism. Used to blur. */
		private RenderScript renderScript = null;
		/** a pre-built RenderScript intrinsic object responsible for Gaussian Blur filtering. */
		private ScriptIntrinsicBlur scriptIntrinsicBlur = null;

		private BlurryBuilder(final Context c) {
			context = c;
		}

		public BlurryBuilder(final Context c, final Bitmap b) {
			this (c);
			sourceBitmap = b;
		}


		public BlurryBuilder(Context c, View view) {
			this (c);
			sourceView = view;
		}

		/** Applies the darken color, if one was set, and returns the current bitmap. */
		public Bitmap toBitmap() {
			// colorDarkenWith holds a color resource id, and 0 means none was set. Each call
			// darkens sourceBitmap in place.
			if (colorDarkenWith > 0) {
				darken(sourceBitmap, ContextCompat.getColor(context, colorDarkenWith));
			}
			return sourceBitmap;
		}

		public BlurryBuilder darkenWith(@ColorRes final int color) {
			colorDarkenWith = color;
			return this;
		}

		public BlurryBuilder withScale(final float s) {
			defaultScale = s;
			return this;
		}

		public BlurryBuilder withRadius(final float r) {
			defaultRadius = r;
			return this;
		}

		public BlurryBuilder withMaxRadius() {
			defaultRadius = maxRadius;
			return this;
		}

		public BlurryBuilder blur() {
			return blur(1);
		}

		private void blurIt(final int radius) {
			// Created lazily and kept for later passes and later calls.
			if (renderScript == null) renderScript = RenderScript.create(context);
			if (scriptIntrinsicBlur == null) scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
			// With no source bitmap the blur is skipped, but the RenderScript objects above are
			// still created.
			if (sourceBitmap == null) return;

			// The scale applies on every pass, so it compounds. An 800px-wide image with scale 0.5
			// and blur(3) ends 100px wide.
			final int width = Math.round(sourceBitmap.getWidth() * defaultScale);
			final int height = Math.round(sourceBitmap.getHeight() * defaultScale);
			final Bitmap inputBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, false);
			final Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
			final Allocation input = Allocation.createFromBitmap(renderScript, inputBitmap);
			final Allocation output = Allocation.createFromBitmap(renderScript, outputBitmap);

			// The blur strength is defaultRadius; the int argument of blurIt only counts passes.
			scriptIntrinsicBlur.setRadius(defaultRadius);
			scriptIntrinsicBlur.setInput(input);
			scriptIntrinsicBlur.forEach(output);
			// Copies the blurred pixels from the allocation back into outputBitmap.
			output.copyTo(outputBitmap);
			input.destroy();
			output.destroy();
			if (inputBitmap != sourceBitmap) inputBitmap.recycle();

			this.sourceBitmap = outputBitmap;
			// Each pass blurs the previous output. blur() runs one pass, and counts of 1 or less
			// also run exactly one.
			if (radius - 1 > 0)//let's add some more blur
				blurIt(radius - 1);
		}

		public BlurryBuilder blur(final int radius) {
			blurIt(radius);
			return this;
		}
	}

	private AADrawUtils() { }
}
