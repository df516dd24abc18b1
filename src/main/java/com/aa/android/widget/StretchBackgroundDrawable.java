/*
 * Draws one bitmap into its bounds split by the stored insets into corners, edges and a center.
 * The constructor keeps the bitmap and a copy of the insets, and draw reads both on every frame,
 * reusing two scratch rects for all nine drawBitmap calls. Each piece is computed relative to the
 * bounds and then shifted by their origin. setBounds(Rect) moves the given rect to the origin
 * before storing it, so bounds set that way start at 0,0.
 */
package com.aa.android.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * StretchBackgroundDrawable stretches a small background image to arbitrary dimensions.
 * It does this by cutting the original bitmap into 9 pieces using the given insets.
 * When the Drawable is drawn, the center portion and the borders are stretched to fill the bounds,
 * while the corners are kept intact.
 */
public class StretchBackgroundDrawable extends Drawable {

    private Bitmap mBaseBackground;
    private Paint mImagePaint;
    private Rect mInsets;

    /**
     * Scratch rects are overwritten for every piece in draw, so no Rect is allocated per frame.
     */
    private Rect src = new Rect();
    private Rect dest = new Rect();

    public StretchBackgroundDrawable(Resources res, Bitmap bitmap, Rect insets) {
        init(res, bitmap, insets);
    }

    private void init(Resources res, Bitmap bitmap, Rect insets) {
        mBaseBackground = bitmap;
        // A copy, so later changes to the caller's rect do not change how the bitmap is sliced.
        mInsets = new Rect(insets);
        mImagePaint = new Paint();
        // Filtering and dithering smooth the edge and center pieces, which are scaled when drawn.
        mImagePaint.setDither(true);
        mImagePaint.setFilterBitmap(true);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect myBounds = getBounds();
        int myWidth = getBounds().width();
        int myHeight = getBounds().height();
        int baseWidth = mBaseBackground.getWidth();
        int baseHeight = mBaseBackground.getHeight();

        // top left corner
        src.set(0, 0, mInsets.left, mInsets.top);
        // Corner source and destination have the same size, so corners are copied unscaled.
        dest.set(0, 0, mInsets.left, mInsets.top);
        dest.offset(myBounds.left, myBounds.top);
        canvas.drawBitmap(mBaseBackground, src, dest, mImagePaint);

        // bottom left corner
        src.set(0, baseHeight - mInsets.bottom, mInsets.left, baseHeight);
        // Bottom pieces anchor to the bottom edge: with a bitmap height of 40, a bounds height of
        // 100 and a bottom inset of 10, source rows 30 to 40 land on rows 90 to 100.
        dest.set(0, myHeight - mInsets.bottom, mInsets.left, myHeight);
        dest.offset(myBounds.left, myBounds.top);
        canvas.drawBitmap(mBaseBackground, src, dest, mImagePaint);

        // top right corner
        src.set(baseWidth - mInsets.right, 0, baseWidth, mInsets.top);
        dest.set(myWidth - mInsets.right, 0, myWidth, mInsets.top);
        dest.offset(myBounds.left, myBounds.top);
        canvas.drawBitmap(mBaseBackground, src, dest, mImagePaint);

        // bottom right corner
        src.set(baseWidth - mInsets.right, baseHeight - mInsets.bottom, baseWidth, baseHeight);
        dest.set(myWidth - mInsets.right, myHeight - mInsets.bottom, myWidth, myHeight);
        dest.offset(myBounds.left, myBounds.top);
        canvas.drawBitmap(mBaseBackground, src, dest, mImagePaint);

        // top
        src.set(mInsets.left, 0, baseWidth - mInsets.right, mInsets.top);
        // Edges keep their inset thickness but stretch along their length: with a base width of
        // 40, a bounds width of 100 and left and right insets of 10, source columns 10 to 30 fill
        // columns 10 to 90.
        dest.set(mInsets.left, 0, myWidth - mInsets.right, mInsets.top);
        dest.offset(myBounds.left, myBounds.top);
        canvas.drawBitmap(mBaseBackground, src, dest, mImagePaint);

        // bottom
        src.set(mInsets.left, baseHeight - mInsets.bottom, baseWidth - mInsets.right, baseHeight);
        dest.set(mInsets.left, myHeight - mInsets.bottom, myWidth - mInsets.right, myHeight);
        dest.offset(myBounds.left, myBounds.top);
        canvas.drawBitmap(mBaseBackground, src, dest, mImagePaint);

        // left
        src.set(0, mInsets.top, mInsets.left, baseHeight - mInsets.bottom);
        dest.set(0, mInsets.top, mInsets.left, myHeight - mInsets.bottom);
        dest.offset(myBounds.left, myBounds.top);
        canvas.drawBitmap(mBaseBackground, src, dest, mImagePaint);

        // right
        src.set(baseWidth - mInsets.right, mInsets.top, baseWidth, baseHeight - mInsets.bottom);
        dest.set(myWidth - mInsets.right, mInsets.top, myWidth, myHeight - mInsets.bottom);
        dest.offset(myBounds.left, myBounds.top);
        canvas.drawBitmap(mBaseBackground, src, dest, mImagePaint);

        // center
        src.set(mInsets.left, mInsets.top, baseWidth - mInsets.right, baseHeight - mInsets.bottom);
        // The center stretches on both axes to fill whatever the insets leave.
        dest.set(mInsets.left, mInsets.top, myWidth - mInsets.right, myHeight - mInsets.bottom);
        dest.offset(myBounds.left, myBounds.top);
        canvas.drawBitmap(mBaseBackground, src, dest, mImagePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha is set on the one paint that every piece is drawn with, so it fades the whole
        // drawable.
        mImagePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // Returns 0, which is the PixelFormat.UNKNOWN value.
        return 0;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Requests a redraw, because every piece position depends on the bounds size.
        invalidateSelf();
    }

    @Override
    public void setBounds(Rect bounds) {
        // This changes the caller's rect in place: (20,30,120,80) becomes (0,0,100,50), keeping
        // the width and height.
        bounds.offset(-bounds.left, -bounds.top);
        super.setBounds(bounds);
        // The explicit call invalidates again even when super.setBounds found the bounds
        // unchanged.
        onBoundsChange(bounds);
    }
}
