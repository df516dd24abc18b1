/*
 * Draws a 24-hour ruler of 25 vertical ticks spread evenly across the view's width. Every sixth
 * tick is full height and labeled with an hour string, and the others are two-thirds height. init
 * sets up the paints once. onDraw takes the tick height from the view's height minus the space one
 * text line needs, then places the labels below the ticks. With the shadow flag off, only the
 * black ticks and gray labels are drawn.
 */
package com.aa.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.util.AATypeface;
import com.aa.android.util.ViewUtils;

public class TimeTickMarksView extends View {

    private final Paint whitePaint = new Paint();
    private final Paint blackPaint = new Paint();
    private final Paint grayPaint = new Paint();
    private static final boolean SHOW_SHADOW = false;

    public TimeTickMarksView(Context context) {
        super(context);
        init();
    }

    public TimeTickMarksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeTickMarksView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // In a layout-editor preview the helper calls are skipped, so the paints keep their
        // defaults.
        if (isInEditMode()) {
            return;
        }
        grayPaint.setColor(0xFF888888);
        grayPaint.setTextSize(10 * ViewUtils.getUIScale(getContext()));
        grayPaint.setTypeface(AATypeface.getAmericanSansBoldFont(getContext()));
        grayPaint.setAntiAlias(true);

        whitePaint.setColor(Color.WHITE);
        whitePaint.setTextSize(10 * ViewUtils.getUIScale(getContext()));
        whitePaint.setTypeface(AATypeface.getAmericanSansBoldFont(getContext()));
        whitePaint.setAntiAlias(true);

        blackPaint.setColor(0xFF000000);
        blackPaint.setTextSize(10 * ViewUtils.getUIScale(getContext()));
        blackPaint.setTypeface(AATypeface.getAmericanSansRegularFont(getContext()));
        blackPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Paint.FontMetrics fontMetrics = grayPaint.getFontMetrics();
        final int borderWidth = 0;
        final int labelPadding = 0;
        final float labelHorizPadding = 0;
        final float labelVertPadding = ViewUtils.getUIScale(getContext()) * 3;
        // The height of one text line plus 3 scaled pixels of padding is reserved below the ticks.
        final float labelSize = -fontMetrics.ascent + fontMetrics.descent + labelVertPadding; // Size in the dimension the labels are next to
        final float tickDepth = getHeight() - labelSize - borderWidth * 2;
        final int spanWidth = getWidth() - (borderWidth * 2 + labelPadding * 2);

        for (int i = 0; i < (TimeTickMarksView.SHOW_SHADOW ? 26 : 25); i++) {
            final boolean t = i % 6 == 0;
            // integer division keeps each tick on a whole pixel
            final float xpos = (spanWidth - 1) * i / (TimeTickMarksView.SHOW_SHADOW ? 25 : 24);
            // Hours 0, 6, 12, 18 and 24 reach the full depth; the other ticks stop at two-thirds
            // of it.
            final float ypos = (borderWidth + tickDepth * (t ? 1.0f : 2.0f / 3));
            if (TimeTickMarksView.SHOW_SHADOW) {
                canvas.drawLine(xpos + 1, borderWidth + 1, xpos + 1, ypos, blackPaint);
            }
            canvas.drawLine(xpos, borderWidth, xpos, ypos, blackPaint);
            if (t) {
                final String label = AADateTimeUtils.hourToTimeLabel(i);
                float labelWidth = grayPaint.measureText(label);

                // The first label starts at its tick, middle labels center on their tick and the
                // last one ends at the span's right edge: with spanWidth 241, xpos 240 and
                // labelWidth 20, the padding is -19, so the text runs from 221 to 241.
                float tickPadding = 0;
                if (i != 0) {
                    if (i < 24) { tickPadding = -labelWidth / 2; }
                    else { tickPadding = spanWidth - xpos - labelWidth; }
                }

                if (TimeTickMarksView.SHOW_SHADOW) {
                    canvas.drawText(label, xpos + labelHorizPadding + tickPadding + 1, borderWidth + ypos - fontMetrics.ascent + labelVertPadding + 1, whitePaint);
                }

                // Since ascent is negative, the baseline falls at tick depth plus text height plus
                // padding, which equals the view's height minus the descent, so the text just fits
                // at the bottom.
                canvas.drawText(label, xpos + labelHorizPadding + tickPadding, borderWidth + ypos - fontMetrics.ascent + labelVertPadding, grayPaint);
            }
        }
    }

}
