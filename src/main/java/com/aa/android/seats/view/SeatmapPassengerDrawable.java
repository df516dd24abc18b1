package com.aa.android.seats.view;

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

import androidx.annotation.ColorInt;

import com.aa.android.util.AATypeface;

/**
 * A Drawable that will render a circle stroke/fill containing a passenger
 * number. The position of the passenger number text will be determined by the
 * bounds of this Drawable
 */
public class SeatmapPassengerDrawable extends Drawable
{
    /** The default color of the passenger indicator circle */
    @SuppressWarnings("MagicNumber")
    @ColorInt
    public static final int AMERICAN_MEDIUM_GRAY = 0xFF9DA6AB;

    /** The intrinsic width of the drawable */
    private static final float INTRINSIC_DIMEN = 24f;

    /** The value to scale the stroke to the height of the drawable */
    private static final float CIRCLE_SIZE_SCALE = 22f / 26f;

    /** The value to scale the text size to the height of the drawable */
    private static final float TEXT_SIZE_SCALE = 14f / 24f;

    /** The value to scale the passenger text offset to the height of the drawable */
    private static final float TEXT_OFFSET_SCALE = 10f / 28f;

    /** A scaled path to render the circle */
    private Path mCircle = new Path();

    /** Stroke paint */
    private Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Fill paint */
    private Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Passenger number paint */
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Pixel density for the drawable */
    private float mDensity;

    /** Font for the passenger text */
    private Typeface mTypeface;

    /** Stroke width for the circle stroke */
    private int mStrokeWidth = 1;

    /** Color of the circle */
    @ColorInt
    private int mCircleColor;

    /** Passenger number text */
    private String mPassengerNumber;

    /** Boolean value indicating whether or not to fill the circle */
    private boolean mFillCircle;

    /** Center point of the bounding box */
    private Point mCenterPoint = new Point();

    private boolean mSetBounds = false;

    /**
     * The colour argument uses 0 to mean "use the default", so a fully transparent circle cannot
     * be requested.
     */
    public SeatmapPassengerDrawable(Context context, int passengerNumber, @ColorInt int circleColorOverride, boolean fillCircle)
    {
        init(context, passengerNumber, circleColorOverride, fillCircle);
    }

    /**
     * Initializes the Drawable
     * @param passengerNumber
     * @param fillCircle
     */
    private void init(Context context, int passengerNumber, @ColorInt int circleColorOverride, boolean fillCircle)
    {
        mDensity = context.getResources().getDisplayMetrics().density;
        mTypeface = AATypeface.getAmericanSansRegularFont(context);
        mFillCircle = fillCircle;
        mPassengerNumber = String.valueOf(passengerNumber);

        // mStrokeWidth starts as 1 and is converted here, so the default stroke is 1dp in pixels.
        // This must happen before the paint is set up and before any setBounds call, because both
        // read it.
        mStrokeWidth = dpToPixels(mStrokeWidth);

        // A colour of 0 falls back to AMERICAN_MEDIUM_GRAY.
        if (circleColorOverride == 0)
        {
            mCircleColor = AMERICAN_MEDIUM_GRAY;
        }
        else
        {
            mCircleColor = circleColorOverride;
        }

        // Initialize the paint
        mStrokePaint.setColor(mCircleColor);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setDither(true);

        // Initialize the text paint
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(mTypeface);

        // Initialize the circle fill paint
        mFillPaint.setColor(Color.WHITE);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setDither(true);
    }

    @SuppressWarnings("JavaDoc")
    @Override
     public void draw(Canvas canvas)
    {
        // Draw the passenger fill
        if (mFillCircle)
        {
            canvas.drawPath(mCircle, mFillPaint);
        }

        // Draw the passenger circle
        canvas.drawPath(mCircle, mStrokePaint);

        // Draw the passenger number
        mTextPaint.setColor(mCircleColor);
        mTextPaint.setAlpha(mStrokePaint.getAlpha());
        mTextPaint.setTextSize(getPassengerTextSize());
        // The baseline is pushed below the centre by the offset, so the digits sit roughly in the
        // middle of the circle.
        canvas.drawText(mPassengerNumber, mCenterPoint.x, mCenterPoint.y + getPassengerTextOffset(), mTextPaint);
    }

    /**
     * Returns the scaled offset of the passenger text to the height of the bounding rect
     * @return The scaled offset for the passenger text
     */
    private int getPassengerTextOffset()
    {
        // Before setBounds(Rect) has run there is no usable height, so a fixed 5dp is used
        // instead.
        if (!mSetBounds)
        {
            return dpToPixels(5f);
        }

        // For example, a height of 44 gives 44 * 10/28 / 2 = 7.86, which truncates to 7 px.
        return (int) (getBounds().height() * TEXT_OFFSET_SCALE / 2f);
    }

    /**
     * Returns the scaled text size of the passenger text to the height of the
     * bounding rect
     * 
     * @return The scaled height of the bounding rect
     */
    private float getPassengerTextSize()
    {
        if (!mSetBounds)
        {
            // A fixed 14dp is used until setBounds(Rect) has run. After that the size is height *
            // 14/24, so a height of 44 gives about 25.7 px.
            return dpToPixels(14f);
        }
        return getBounds().height() * TEXT_SIZE_SCALE;
    }

    @SuppressWarnings("JavaDoc")
    @Override
    public void setAlpha(int alpha)
    {
        mStrokePaint.setAlpha(alpha);
        mFillPaint.setAlpha(alpha);
    }

    @SuppressWarnings("JavaDoc")
    @Override
    public void setColorFilter(ColorFilter cf)
    {
        mStrokePaint.setColorFilter(cf);
        mFillPaint.setColorFilter(cf);
        mTextPaint.setColorFilter(cf);
    }

    @SuppressWarnings("JavaDoc")
    @Override
    public int getOpacity()
    {
        return PixelFormat.UNKNOWN;
    }

    @SuppressWarnings("JavaDoc")
    @Override
    protected void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);
        computeCircle(bounds);
        invalidateSelf();
    }

    /**
     * Calculates the circle path from the bounding rect
     * @param bounds The bounding rectangle
     */
    private void computeCircle(Rect bounds)
    {
        int centerX = bounds.centerX();
        int centerY = bounds.centerY();
        mCenterPoint.set(centerX, centerY);
        // The path is reset first so repeated bounds changes don't stack up circles.
        mCircle.reset();
        // The radius is derived from half the bounds width and the current stroke width.
        mCircle.addCircle(centerX, centerY, bounds.width() / 2 - (mStrokeWidth * 2), Path.Direction.CW);
    }

    /**
     * Converts a given value in density pixels to pixels
     * 
     * @param dp The value in dp
     * @return The value in pixels
     */
    private int dpToPixels(float dp)
    {
        return Math.round(dp * mDensity);
    }

    @SuppressWarnings("JavaDoc")
    @Override
    public int getIntrinsicHeight()
    {
        Rect bounds = getBounds();
        // An empty bounds rect falls back to 24dp, so a size is still reported before setBounds
        // has run.
        return bounds.height() != 0 ? bounds.height() : dpToPixels(INTRINSIC_DIMEN);
    }

    @SuppressWarnings("JavaDoc")
    @Override
    public int getIntrinsicWidth()
    {
        Rect bounds = getBounds();
        return bounds.width() != 0 ? bounds.width() : dpToPixels(INTRINSIC_DIMEN);
    }

    /**
     * Overrides setBounds to adjust the size of the bounding rect to the stroke
     * width.
     * <p/>
     * This has to be done, otherwise the stroke will get clipped, which looks
     * bad.
     * 
     * @param rect The bounding rect
     */
    @Override
    public void setBounds(Rect rect)
    {
        // This flag switches text size and offset from fixed dp values to values scaled from the
        // bounds. Only this overload sets it, not setBounds(int, int, int, int).
        mSetBounds = true;
        // Example with a 48x48 rect and a 2 px stroke: dx = round((48 - 40.6) / 2) - 2 = 2. The
        // rect becomes (2, 2, 46, 46). The caller's Rect is changed in place.
        int dx = Math.round((rect.width() - rect.width() * CIRCLE_SIZE_SCALE) / 2f) - mStrokeWidth;
        rect.offset(-rect.left, -rect.top);
        rect.right = Math.round(rect.right - mStrokeWidth * 2);
        rect.bottom = Math.round(rect.bottom - mStrokeWidth * 2);
        rect.offset(dx, dx);
        super.setBounds(rect);
        // This is called directly because super.setBounds only reports a change when the bounds
        // differ from the previous ones.
        onBoundsChange(rect);
    }

    /**
     * Updates the stroke width for the circle
     * @param width
     */
    public void setStrokeWidth(float width)
    {
        // The width is in pixels and gets rounded. The circle path is not recomputed until the
        // next bounds change.
        mStrokeWidth = Math.round(width);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
    }
}
