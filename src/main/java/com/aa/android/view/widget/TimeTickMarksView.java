/*
 * Draws a day scale of 25 evenly spaced vertical tick lines, one per hour from 0 through 24, with
 * every sixth hour drawn full height and labelled below in gray text and the other hours drawn at
 * two-thirds height. Each constructor creates the paints and calls init, which sets their colour,
 * scaled text size and font once. onDraw then reads the gray paint's font metrics to reserve label
 * room at the bottom and place each label under its tick.
 */
package com.aa.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.aa.android.util.AATypeface;
import com.aa.android.util.AAUtils;
import com.aa.android.view.AActivity;

/**
 * Draws hourly tick marks for a day and labels every sixth hour.
 */
public class TimeTickMarksView extends View {

    private static final boolean SHOW_SHADOW = false;

    private final Paint whitePaint;
    private final Paint blackPaint;
    private final Paint grayPaint;

    public TimeTickMarksView(Context context) {
        super(context);
        whitePaint = new Paint();
        blackPaint = new Paint();
        grayPaint = new Paint();
        init();
    }

    public TimeTickMarksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        whitePaint = new Paint();
        blackPaint = new Paint();
        grayPaint = new Paint();
        init();
    }

    public TimeTickMarksView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        whitePaint = new Paint();
        blackPaint = new Paint();
        grayPaint = new Paint();
        init();
    }

    /**
     * Styling is skipped in layout-editor mode, so previews draw with default paints.
     */
    private void init() {
        if (!isInEditMode()) {
            grayPaint.setColor(Color.GRAY);
            grayPaint.setTextSize(10.0f * AActivity.getUIScale(getContext()));
            grayPaint.setTypeface(AATypeface.getAmericanSansBoldFont(getContext()));
			grayPaint.setAntiAlias(true);

            whitePaint.setColor(Color.WHITE);
            whitePaint.setTextSize(10.0f * AActivity.getUIScale(getContext()));
            whitePaint.setTypeface(AATypeface.getAmericanSansBoldFont(getContext()));
			whitePaint.setAntiAlias(true);

            blackPaint.setColor(Color.BLACK);
            blackPaint.setTextSize(10.0f * AActivity.getUIScale(getContext()));
            blackPaint.setTypeface(AATypeface.getAmericanSansRegularFont(getContext()));
            blackPaint.setAntiAlias(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint.FontMetrics fontMetrics = grayPaint.getFontMetrics();

        // This scaled gap separates the end of a major tick from the top of its label.
        float text307dips = 3.0f * AActivity.getUIScale(getContext());
        // Label band height is the text's full extent (ascent is negative, hence the minus) plus
        // the gap, and it is subtracted from the view height so labels fit below the ticks.
        float textHeight = -fontMetrics.ascent + fontMetrics.descent + text307dips;
        int right = getWidth();
        float top = 0.0f;
        // Leave room below the ticks for the hour labels
        float bottom = getHeight() - textHeight;

        for (int hour = 0; hour < 25; hour++) {
            boolean majorTick = (hour % 6 == 0);
            // Integer math spreads ticks over columns 0 to right-1; with width 481, hour 6 lands
            // at 480*6/24 = 120 and hour 24 at 480, the last visible column.
            int x = (right - 1) * hour / 24;
            float tickBottom = majorTick ? bottom : 2.0f * bottom / 3.0f;
            canvas.drawLine(x, top, x, tickBottom, blackPaint);
            if (majorTick) {
                String timeString = AAUtils.hourToTimeLabel(hour);
                float textWidth = grayPaint.measureText(timeString);
                float tx;
                // The first label starts at its tick, the last ends at the right edge, and the
                // rest are centred, so the end labels are not cut off.
                if (hour == 0) {
                    tx = x;
                } else if (hour < 24) {
                    tx = x - textWidth / 2.0f;
                } else {
                    tx = right - textWidth;
                }
                // The baseline sits one ascent below the tick end plus the gap, so the top of the
                // text starts just under the tick.
                canvas.drawText(timeString, tx, -fontMetrics.ascent + tickBottom + text307dips, grayPaint);
            }
        }
    }
}
