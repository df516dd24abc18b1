/*
 * Draws a round passenger badge: an outlined circle, optionally filled white, with the passenger
 * tag number centered inside in the circle's color. The constructor sets the colors, stroke width
 * and typeface once. Each bounds change rebuilds the circle path and center point, which draw then
 * reuses. Sizes in dp become pixels through the display density read at construction.
 */
package com.aa.android.view.seats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.aa.android.util.AATypeface;

public class SeatmapPassengerDrawable extends Drawable {

    private float mDensity;

    private Path mCircle = new Path();
    private Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStrokeWidth = 1;

    private Point mCenterPoint = new Point();

    private String mPassengerNumber;
    @ColorInt
    private int mCircleColor;
    private boolean mFillCircle;

    private Typeface mTypeface;

    @ColorInt
    public static final int AMERICAN_MEDIUM_GRAY = 0xff9da6ab;

    public SeatmapPassengerDrawable(Context context, int passengerTag, @ColorInt int color, boolean fillBackground){
        init(context, passengerTag, color, fillBackground);
    }

    private void init(Context context, int passengerTag, @ColorInt int color, boolean fillBackground){
        mDensity = context.getResources().getDisplayMetrics().density;
        mTypeface = AATypeface.getAmericanSansRegularFont(context);
        mFillCircle = fillBackground;
        mPassengerNumber = String.valueOf(passengerTag);
        // mStrokeWidth starts as 1 dp and is converted only here, so at density 2.0 it becomes 2
        // px, used for both the stroke and the radius inset.
        mStrokeWidth = dpToPixels(mStrokeWidth);

        // A color of 0 falls back to the medium gray.
        if (color == 0){
            mCircleColor = AMERICAN_MEDIUM_GRAY;
        }
        else{
            mCircleColor = color;
        }
        mStrokePaint.setColor(mCircleColor);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setDither(true);

        mFillPaint.setColor(Color.WHITE);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setDither(true);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mFillCircle){
            canvas.drawPath(mCircle, mFillPaint);
        }
        canvas.drawPath(mCircle, mStrokePaint);

        // The text paint is set up on every draw, and its alpha copies the stroke paint's because
        // setAlpha never touches mTextPaint itself.
        mTextPaint.setColor(mCircleColor);
        mTextPaint.setAlpha(mStrokePaint.getAlpha());
        mTextPaint.setTextSize(dpToPixels(14));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(mTypeface);
        // The baseline sits 5 dp below the center to lower the 14 dp text toward the circle's
        // middle.
        canvas.drawText(mPassengerNumber, mCenterPoint.x, mCenterPoint.y + dpToPixels(5), mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mStrokePaint.setAlpha(alpha);
        mFillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mStrokePaint.setColorFilter(cf);
        mFillPaint.setColorFilter(cf);
        mTextPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        computeCircle(bounds);
        invalidateSelf();
    }

    private void computeCircle(Rect bounds) {
        final int w = bounds.width();
        final int h = bounds.height();

        final int xInit = bounds.left;
        final int yInit = bounds.top;

        final int centerX = xInit + w / 2;
        final int centerY = yInit + h / 2;

        mCenterPoint.set(centerX, centerY);

        mCircle.reset();
        // The radius comes from the width alone: 48 px wide bounds with a 2 px stroke give a 22 px
        // radius, whatever the height.
        mCircle.addCircle(
                centerX,
                centerY,
                w / 2 - mStrokeWidth,
                Path.Direction.CW
        );
    }


    private int dpToPixels (float dpSize) {
        // The cast truncates, so 24 dp at density 1.5 gives 36 px and 5 dp gives 7 px.
        return (int)(dpSize * mDensity);
    }

    @Override
    public int getIntrinsicHeight() {
        return dpToPixels(24);
    }

    @Override
    public int getIntrinsicWidth() {
        return dpToPixels(24);
    }
}
