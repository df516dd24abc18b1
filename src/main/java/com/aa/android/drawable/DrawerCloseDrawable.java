/*
 * A Drawable that draws its own strokes with one Paint. setParameter clamps and stores the
 * progress and requests a redraw. draw derives every line position from the bounds and that
 * progress, so the icon scales with any bounds. setAlpha, setColorFilter and setStrokeColor all
 * act on the same Paint.
 */
package com.aa.android.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A drawer button that turns from three lines (parameter 0, the closed drawer) into an X
 * (parameter 1, the close button); values in between draw the turn.
 */
public class DrawerCloseDrawable extends Drawable {

    private static final float SIZE_DP = 24f;
    private static final float STROKE_DP = 2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int intrinsicSize;
    private float parameter;

    public DrawerCloseDrawable(Resources resources) {
        // 24 dp converted to pixels and rounded; at a density of 3 this gives 72 pixels, and the
        // stroke below becomes 6 pixels.
        intrinsicSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SIZE_DP, resources.getDisplayMetrics()));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_DP, resources.getDisplayMetrics()));
        paint.setColor(Color.BLACK);
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** 0 draws the three lines, 1 the X; the value is kept between 0 and 1. */
    public void setParameter(float parameter) {
        // For example, 1.5 is stored as 1 and -0.2 as 0.
        this.parameter = Math.max(0f, Math.min(1f, parameter));
        invalidateSelf();
    }

    public float getParameter() {
        return parameter;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        // With a 100-pixel square, each line is 70 pixels long, and the outer lines start 25
        // pixels above and below the centre.
        float half = size * 0.35f;
        float gap = size * 0.25f;

        // Top and bottom lines turn by up to 45 degrees around the centre and meet there.
        float angle = 45f * parameter;
        // At parameter 0.5 the outer lines sit 12.5 pixels from the centre, turned by 22.5
        // degrees. At 1 they both pass through the centre at plus and minus 45 degrees.
        float offset = gap * (1f - parameter);
        drawLine(canvas, cx, cy - offset, half, angle);
        drawLine(canvas, cx, cy + offset, half, -angle);

        // The middle line fades out.
        if (parameter < 1f) {
            int alpha = paint.getAlpha();
            // At parameter 0.5 and full alpha 255, the middle line is drawn at 128. The old alpha
            // is restored afterwards so the value set through setAlpha is kept.
            paint.setAlpha(Math.round(alpha * (1f - parameter)));
            canvas.drawLine(cx - half, cy, cx + half, cy, paint);
            paint.setAlpha(alpha);
        }
    }

    private void drawLine(Canvas canvas, float cx, float cy, float half, float degrees) {
        // save and restore keep the rotation from affecting the other lines.
        canvas.save();
        canvas.rotate(degrees, cx, cy);
        canvas.drawLine(cx - half, cy, cx + half, cy, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicSize;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the strokes are painted and the rest stays clear.
        return PixelFormat.TRANSLUCENT;
    }
}
