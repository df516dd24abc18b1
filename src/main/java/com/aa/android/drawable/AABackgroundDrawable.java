/*
 * Draws a bitmap scaled to cover the drawable's bounds and darkens it with a translucent black
 * layer. The public class wraps a private BitmapDrawable subclass and forwards drawing, alpha,
 * tint, filters and size queries to it. setBounds is passed to both, so the inner drawable
 * recomputes its scale-and-offset matrix in onBoundsChange. The overlay starts at
 * DEFAULT_OVERLAY_ALPHA and is clamped to 0..1 when changed. After a change, the wrapper
 * invalidates itself so the new overlay gets drawn.
 */
package com.aa.android.drawable;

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

import com.aa.android.aabase.util.DebugLog;

import java.io.InputStream;

public class AABackgroundDrawable extends Drawable
{
    /**
     * Fraction of full opacity for the black overlay; 0.42 becomes an ARGB alpha of (int)(255 *
     * 0.42) = 107.
     */
    public static final float DEFAULT_OVERLAY_ALPHA = 0.42f;

    /**
     * Holds the bitmap, alpha, tint and overlay state and does all the drawing; the wrapper
     * contributes only its own bounds and invalidation.
     */
    private final BackgroundDrawable drawable;

    public AABackgroundDrawable(final Resources res, final Bitmap bitmap)
    {
        drawable = new BackgroundDrawable(res, bitmap);
    }

    public AABackgroundDrawable(final Resources res, final String filepath)
    {
        drawable = new BackgroundDrawable(res, filepath);
    }

    public AABackgroundDrawable(final Resources res, final InputStream is)
    {
        drawable = new BackgroundDrawable(res, is);
    }

    @Override public void draw(final Canvas canvas)
    {
        drawable.draw(canvas);
    }

    @Override @TargetApi(Build.VERSION_CODES.KITKAT)
    public int getAlpha()
    {
        return drawable.getAlpha();
    }

    public Bitmap getBitmap()
    {
        return drawable.getBitmap();
    }

    @Override @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorFilter getColorFilter()
    {
        return drawable.getColorFilter();
    }

    /**
     * Returns the inner BitmapDrawable's state, so a drawable made from it is a plain
     * BitmapDrawable with no cover matrix or overlay.
     */
    @Override public Drawable.ConstantState getConstantState()
    {
        return drawable.getConstantState();
    }

    @Override public int getIntrinsicHeight()
    {
        return drawable.getIntrinsicHeight();
    }

    @Override public int getIntrinsicWidth()
    {
        return drawable.getIntrinsicWidth();
    }

    @Override public int getOpacity()
    {
        return drawable.getOpacity();
    }

    public float getOverlayAlpha()
    {
        return drawable.getOverlayAlpha();
    }

    @Override public boolean getPadding(final Rect padding)
    {
        return drawable.getPadding(padding);
    }

    @Override @TargetApi(Build.VERSION_CODES.KITKAT)
    public boolean isAutoMirrored()
    {
        return drawable.isAutoMirrored();
    }

    @Override public void setAlpha(final int alpha)
    {
        drawable.setAlpha(alpha);
    }

    @Override public void setDither(final boolean dither)
    {
        drawable.setDither(dither);
    }

    @Override public void setFilterBitmap(final boolean filter)
    {
        drawable.setFilterBitmap(filter);
    }

    @Override @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setTint(final int tintColor)
    {
        drawable.setTint(tintColor);
    }

    @Override @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setTintList(final ColorStateList tint)
    {
        drawable.setTintList(tint);
    }

    @Override @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setTintMode(final PorterDuff.Mode tintMode)
    {
        drawable.setTintMode(tintMode);
    }

    private static final class BackgroundDrawable extends BitmapDrawable
    {
        private static final String TAG = AABackgroundDrawable.class.getSimpleName();

        /**
         * Identity until onBoundsChange sees a bitmap, then the cover transform for the current
         * bounds.
         */
        private final Matrix mDrawMatrix = new Matrix();
        private       float  mOverlayAlpha = DEFAULT_OVERLAY_ALPHA;

        @Override public void draw(final Canvas canvas)
        {
            // save and restore limit the matrix to the bitmap, so the overlay drawn afterwards is
            // neither scaled nor shifted; drawARGB fills the canvas's whole clip, not just the
            // bounds.
            canvas.save();
            canvas.concat(mDrawMatrix);
            super.draw(canvas);
            canvas.restore();

            // draw a translucent black overlay over the background
            if (mOverlayAlpha > 0.0f)
            {
                // An alpha of 1.0 gives 255, a fully black layer that hides the image.
                canvas.drawARGB((int) (255.0f * mOverlayAlpha), 0, 0, 0);
            }
        }

        @Override protected void onBoundsChange(final Rect bounds)
        {
            super.onBoundsChange(bounds);

            DebugLog.v(TAG, "onBoundsChange: %s", bounds);

            // With no bitmap there is nothing to fit, so the matrix keeps its previous value.
            if (getBitmap() == null)
            {
                return;
            }

            final int bitmapHeight = getBitmap().getHeight();
            final int bitmapWidth = getBitmap().getWidth();

            final int boundsHeight = bounds.height();
            final int boundsWidth = bounds.width();

            float scale;
            float horizontalOffset = 0.0f;

            // Compares aspect ratios by cross-multiplying. For a 2000x1000 bitmap in 1080x1920
            // bounds, 2000*1920 > 1080*1000, so the image is relatively wider and is fitted to the
            // height.
            if (bitmapWidth * boundsHeight > boundsWidth * bitmapHeight)
            {
                DebugLog.v(TAG, "setting image to fill vertical and center horizontal");
                // image will be positioned to fill the view vertically and will extend beyond
                // the view horizontally. Position to center horizontally.
                scale = (float) boundsHeight / (float) bitmapHeight;
                // Continuing the example, the scale is 1.92 and the scaled width is 3840. The
                // offset is 0.5 + (1080 - 3840) * 0.5 = -1379.5, which crops equal amounts from
                // each side; the extra 0.5 rounds to the nearest pixel.
                horizontalOffset = (0.5f +
                        (((float) boundsWidth - (scale * bitmapWidth)) * 0.5f));
            }
            else
            {
                // Also taken when the ratios are equal, which gives an exact fit. For a 1000x2000
                // bitmap in 1080x1920 bounds, the scale is 1.08 and the 2160-pixel height runs 240
                // pixels past the bottom.
                DebugLog.v(TAG, "setting image to fill horizontal and clip bottom");
                // image will be positioned to fill the view horizontally and will extend beyond
                // the view vertically. Position at top of view and will extend beyond the bottom.
                scale = (float) boundsWidth / (float) bitmapWidth;
            }

            mDrawMatrix.reset();
            mDrawMatrix.setScale(scale, scale);
            // postTranslate applies after the scale, so the offset is measured in bounds pixels,
            // not bitmap pixels.
            mDrawMatrix.postTranslate(horizontalOffset, 0.0f);

            // make sure drawable drawing starts from top left corner to expose the image without
            //  clipping horizontally.
            setGravity(Gravity.TOP | Gravity.LEFT);
        }

        private BackgroundDrawable(final Resources res, final Bitmap bitmap)
        {
            super(res, bitmap);
        }

        private BackgroundDrawable(final Resources res,
                                   final String filepath)
        {
            super(res, filepath);
        }

        private BackgroundDrawable(final Resources res, final InputStream is)
        {
            super(res, is);
        }

        private float getOverlayAlpha()
        {
            return mOverlayAlpha;
        }

        private void setOverlayAlpha(float overlayAlpha)
        {
            // Clamps to 0..1, so -0.3 becomes 0 (no overlay drawn) and 1.5 becomes 1.
            overlayAlpha = (overlayAlpha < 0.0f) ? 0.0f : overlayAlpha;
            overlayAlpha = (overlayAlpha > 1.0f) ? 1.0f : overlayAlpha;
            mOverlayAlpha = overlayAlpha;
        }
    }

    /**
     * Invalidates the wrapper, whose callback is the one a host view registers, as well as the
     * inner drawable.
     */
    @Override public void invalidateSelf()
    {
        super.invalidateSelf();
        drawable.invalidateSelf();
    }

    @Override public Drawable mutate()
    {
        // Mutates the inner drawable too, so alpha or tint changes stop sharing state with other
        // drawables built from the same resources.
        drawable.mutate();
        return super.mutate();
    }

    /**
     * Both drawables need the bounds: the inner one draws within its own bounds and derives its
     * matrix from them.
     */
    @Override public void setBounds(final int left, final int top, final int right,
                                    final int bottom)
    {
        super.setBounds(left, top, right, bottom);
        drawable.setBounds(left, top, right, bottom);
    }

    @Override public void setColorFilter(final int color, final PorterDuff.Mode mode)
    {
        drawable.setColorFilter(color, mode);
    }

    /**
     * Invalidation is needed because the overlay is not part of any state the view tracks; without
     * it the old darkness stays until the next redraw.
     */
    public void setOverlayAlpha(final float overlayAlpha)
    {
        drawable.setOverlayAlpha(overlayAlpha);
        invalidateSelf();
    }

    @Override public void setColorFilter(final ColorFilter colorFilter)
    {
        drawable.setColorFilter(colorFilter);
    }
}
