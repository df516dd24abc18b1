package com.aa.android.util;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Text placement for views that draw text on a canvas themselves.
 */
public final class TextDrawHelper {

    /** Text size is never shrunk below this. */
    private static final float MIN_TEXT_SIZE = 1f;
    private static final float TEXT_SIZE_STEP = 0.5f;

    private TextDrawHelper() {
    }

    /** The height of a line of text in this paint. */
    public static float textHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /**
     * The vertical middle of the text relative to its baseline (negative, above it): a text is
     * centred on y when drawn at baseline y - textCenterY(paint).
     */
    public static float textCenterY(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (metrics.ascent + metrics.descent) / 2f;
    }

    /** The baseline that puts the top of the text at y. */
    public static float alignTextTop(float y, Paint paint) {
        return y - paint.getFontMetrics().ascent;
    }

    /** Sets out to the point where text, drawn with this paint, is centred in bounds. */
    public static void centerTextInBounds(RectF bounds, String text, Paint paint, PointF out) {
        float width = paint.measureText(text);
        switch (paint.getTextAlign()) {
            case CENTER:
                out.x = bounds.centerX();
                break;
            case RIGHT:
                out.x = bounds.centerX() + width / 2f;
                break;
            case LEFT:
            default:
                out.x = bounds.centerX() - width / 2f;
                break;
        }
        out.y = bounds.centerY() - textCenterY(paint);
    }

    /** Shrinks the paint's text size until sample fits in maxWidth. */
    public static void updateTextSize(Paint paint, String sample, float maxWidth) {
        float size = paint.getTextSize();
        while (size > MIN_TEXT_SIZE && paint.measureText(sample) > maxWidth) {
            size = Math.max(MIN_TEXT_SIZE, size - TEXT_SIZE_STEP);
            paint.setTextSize(size);
        }
    }
}
