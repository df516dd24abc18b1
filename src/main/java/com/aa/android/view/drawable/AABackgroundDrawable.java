/*
 * Wraps a private BitmapDrawable subclass that scales a bitmap to cover its bounds and paints a
 * translucent black overlay on top. The outer drawable forwards bounds, alpha, filters, tint and
 * size queries to the inner one, and its draw only delegates. On each bounds change the inner
 * drawable rebuilds a uniform scale matrix: an image wider than the bounds fills the height and is
 * centered horizontally, and any other image fills the width and overflows below. Overlay alpha is
 * clamped to 0..1.
 */
package com.aa.android.view.drawable;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;

import com.aa.android.util.DebugLog;

import java.io.InputStream;

public class AABackgroundDrawable extends Drawable {

	private static final class BackgroundDrawable extends BitmapDrawable {

		private static final String					TAG					= AABackgroundDrawable.class.getSimpleName();

		/**
		 * Rebuilt in onBoundsChange and applied in draw.
		 */
		private final Matrix						mDrawMatrix			= new Matrix();

		/**
		 * Fraction from 0 to 1 of black painted over the bitmap.
		 */
		private float								mOverlayAlpha		= DEFAULT_OVERLAY_ALPHA;

		private BackgroundDrawable(Resources resources, Bitmap bitmap) {
			super(resources, bitmap);
		}

		private BackgroundDrawable(Resources resources, InputStream is) {
			super(resources, is);
		}

		private BackgroundDrawable(Resources resources, String filepath) {
			super(resources, filepath);
		}

		private void setOverlayAlpha(float overlayAlpha) {
			mOverlayAlpha = overlayAlpha;
			clampOverlay();
		}

		private float getOverlayAlpha() {
			return mOverlayAlpha;
		}

		private void clampOverlay() {
			if (mOverlayAlpha < 0f) {
				mOverlayAlpha = 0f;
			} else if (mOverlayAlpha > 1f) {
				mOverlayAlpha = 1f;
			}
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);

			DebugLog.v(TAG, "onBoundsChange: %s", bounds);

			// With no bitmap, the matrix keeps its previous value.
			if (getBitmap() == null) {
				return;
			}

			int bitmapHeight = getBitmap().getHeight();
			int bitmapWidth = getBitmap().getWidth();

			float scale, dx = 0f, dy = 0f;

			final int boundsHeight = bounds.height();
			final int boundsWidth = bounds.width();

			// Compares aspect ratios by cross-multiplying instead of dividing. Example: a
			// 2000x1000 bitmap in 1080x1920 bounds gives 2000*1920 > 1080*1000, so scale = 1.92,
			// the scaled width is 3840, and dx = (1080-3840)/2+0.5 = -1379.5, cropping both sides
			// equally.
			if (bitmapWidth * boundsHeight > boundsWidth * bitmapHeight) {
				DebugLog.v(TAG, "setting image to fill vertical and center horizontal");
				scale = (float)boundsHeight / (float)bitmapHeight;
				dx = (((float)boundsWidth) - bitmapWidth * scale) * 0.5f + 0.5f;
			} else {
				DebugLog.v(TAG, "setting image to fill horizontal and clip bottom");
				// Example: a 1000x2000 bitmap in 1080x1920 bounds gives scale 1.08 and a scaled
				// height of 2160. dy stays 0, so the top is aligned and 240 px fall below the
				// bounds.
				scale = (float)boundsWidth / (float)bitmapWidth;
			}

			mDrawMatrix.reset();
			mDrawMatrix.setScale(scale, scale);
			mDrawMatrix.postTranslate(dx, dy);

			// With TOP|LEFT gravity the parent draws the bitmap at the bounds' corner instead of
			// stretching it, so the scaling is left to mDrawMatrix.
			setGravity(Gravity.TOP | Gravity.LEFT);
		}

		@Override
		public void draw(Canvas canvas) {
			// Save and restore limit the matrix to the bitmap, so the overlay below covers the
			// canvas unscaled.
			canvas.save();
			canvas.concat(mDrawMatrix);
			super.draw(canvas);
			canvas.restore();

			if (mOverlayAlpha > 0f) {
				// Example: the default 0.42 gives (int) 107.1 = 107.
				canvas.drawARGB((int)((mOverlayAlpha * 255f)), 0, 0, 0);
			}
		}
	}

	public static final float	DEFAULT_OVERLAY_ALPHA	= 0.42f;

	private final BackgroundDrawable drawable;

	public AABackgroundDrawable(Resources resources, Bitmap bitmap) {
		drawable = new BackgroundDrawable(resources, bitmap);
	}

	public AABackgroundDrawable(Resources resources, String filepath) {
		drawable = new BackgroundDrawable(resources, filepath);
	}

	public AABackgroundDrawable(Resources resources, InputStream is) {
		drawable = new BackgroundDrawable(resources, is);
	}

	public void setOverlayAlpha(float overlayAlpha) {
		drawable.setOverlayAlpha(overlayAlpha);
		// Also asks the outer callback to redraw so the new overlay shows.
		invalidateSelf();
	}

	public float getOverlayAlpha() {
		return drawable.getOverlayAlpha();
	}

	public Bitmap getBitmap() {
		return drawable.getBitmap();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public int getAlpha() {
		return drawable.getAlpha();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public ColorFilter getColorFilter() {
		return drawable.getColorFilter();
	}

	@Override
	public ConstantState getConstantState() {
		return drawable.getConstantState();
	}

	@Override
	public int getIntrinsicWidth() {
		return drawable.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return drawable.getIntrinsicHeight();
	}

	@Override
	public boolean getPadding(Rect padding) {
		return drawable.getPadding(padding);
	}

	@Override
	public void invalidateSelf() {
		super.invalidateSelf();
		// Invalidates both the wrapper's own callback and the inner drawable.
		drawable.invalidateSelf();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public boolean isAutoMirrored() {
		return drawable.isAutoMirrored();
	}

	@Override
	public int getOpacity() {
		return drawable.getOpacity();
	}

	@Override
	public Drawable mutate() {
		drawable.mutate();
		// The inner drawable is mutated, but the wrapper returns itself.
		return super.mutate();
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		// The inner setBounds triggers onBoundsChange, which recomputes the scale matrix.
		drawable.setBounds(left, top, right, bottom);
	}

	@Override
	public void setAlpha(int alpha) {
		// Only the bitmap's paint is affected; the overlay in draw uses its own alpha.
		drawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(int color, PorterDuff.Mode mode) {
		drawable.setColorFilter(color, mode);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		drawable.setColorFilter(colorFilter);
	}

	@Override
	public void setDither(boolean dither) {
		drawable.setDither(dither);
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		drawable.setFilterBitmap(filter);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void setTint(int tintColor) {
		drawable.setTint(tintColor);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void setTintList(ColorStateList tint) {
		drawable.setTintList(tint);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void setTintMode(PorterDuff.Mode tintMode) {
		drawable.setTintMode(tintMode);
	}

	@Override
	public void draw(Canvas canvas) {
		drawable.draw(canvas);
	}
}
