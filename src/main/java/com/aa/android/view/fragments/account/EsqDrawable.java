/*
 * Draws a progress gauge with several parts: a label line, a 320-degree arc that is open at the
 * bottom, the current value in the middle and the maximum value near the arc's end. When the value
 * reaches the maximum, a checkmark and a colour blend appear. EsqDrawable is the public face and
 * forwards every call to the private Shape, which holds all state. Shape recomputes its points,
 * paths and text sizes whenever its bounds, value or an animation scale change, so draw only reads
 * cached results. Two ObjectAnimators drive valueScale and fulfillScale from 0 to 1 through
 * Property setters that update Shape and then invalidate the drawable.
 */
package com.aa.android.view.fragments.account;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextPaint;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.aa.android.R;
import com.aa.android.util.AATypeface;
import com.aa.android.util.AAUtils;
import com.aa.android.view.anim.SimpleAnimatorListener;

public class EsqDrawable extends ShapeDrawable
{
    /**
     * Durations in milliseconds: one for growing the arc, one for the checkmark animation that may
     * follow it.
     */
    private final static long VALUE_ANIMATION_DURATION = 500L;
    private final static long FULFILL_ANIMATION_DURATION = 900L;

    /**
     * Canvas angles grow clockwise from the 3 o'clock position with y pointing down, so 110
     * degrees is just left of the bottom. A 320-degree sweep ends at 430, which is 70 degrees,
     * leaving a 40-degree gap at the bottom.
     */
    private final static int START_DEGREES = 110;
    private final static int MAX_SWEEP_DEGREES = 320;
    /**
     * Bounds of both animation scales; every scale is clamped into [0, 1].
     */
    private static final float MIN_SCALE = 0;
    private static final float MAX_SCALE = 1;

    /**
     * Shared by both animators, so each one starts slowly and speeds up.
     */
    private static final Interpolator INTERPOLATOR = new AccelerateInterpolator(1.2f);

    /**
     * The same object that was passed to super, kept with its concrete type so its private members
     * are reachable.
     */
    private final Shape shape;

    /**
     * The view supplies the context, the edit-mode flag and the resources; the content description
     * becomes the label text.
     */
    public EsqDrawable(final View view, final CharSequence contentDescription)
    {
        super(new Shape(view, contentDescription));
        this.shape = (Shape) getShape();

        // The intrinsic size is the arc diameter plus the insets Shape reserves for the text
        // around the arc.
        setIntrinsicHeight(shape.intrinsicHeight);
        setIntrinsicWidth(shape.intrinsicWidth);
    }

    public void setValueBounds(final int minValue, final int maxValue)
    {
        // Skips the redraw when the bounds are unchanged; Shape still raises a max below min up to
        // min.
        if (minValue != shape.minValue || maxValue != shape.maxValue)
        {
            shape.setValueBounds(minValue, maxValue);
            invalidateSelf();
        }
    }

    /**
     * Shows the value at once: the value scale jumps to full, and any pending checkmark animation
     * is cancelled. The fulfill scale is then set to full, which Shape turns into 0 unless the
     * value is at or above the maximum. So the checkmark appears instantly only for a full gauge.
     */
    public void setValue(final int value)
    {
        shape.setValue(value);
        shape.setValueScale(MAX_SCALE);

        shape.cancelFulfillAnimator();
        shape.setFulfillScale(MAX_SCALE);
        invalidateSelf();
    }

    /**
     * Stores the value and returns an animator that grows the arc and the number from zero to that
     * value. The animator is not started, so the caller must start it.
     */
    public ObjectAnimator animateValue(final int value)
    {
        shape.setValue(value);

        final ObjectAnimator valueAnimator = shape.valueAnimator(this);

        valueAnimator.addListener(new SimpleAnimatorListener()
        {
            @Override
            public void onAnimationEnd(final Animator animation)
            {
                // If the max value has been reached, then animate the fulfilled to add the checkmark, etc.
                if (shape.value >= shape.maxValue)
                {
                    // Only a run that ends at or above the maximum chains the checkmark and
                    // colour-blend animator, which starts 150 ms later.
                    final ObjectAnimator fulfillAnimator = shape.fulfillAnimator(EsqDrawable.this);

                    fulfillAnimator.setStartDelay(150L);
                    fulfillAnimator.start();
                }
            }
        });

        return valueAnimator;
    }

    public int getValue()
    {
        return shape.value;
    }

    public int getMaxValue()
    {
        return shape.maxValue;
    }

    /**
     * Calling this also refreshes Shape's rounded animated value, as a side effect of
     * Shape.getValueSweep.
     */
    public float getValueSweep()
    {
        return shape.getValueSweep();
    }

    private final static class Shape extends RectShape
    {
        private final static ArgbEvaluator ARGB_EVALUATOR = new ArgbEvaluator();
        private final static ValueScaleProperty VALUE_SCALE_PROPERTY = new ValueScaleProperty();
        private final static FulfillScaleProperty FULFILL_SCALE_PROPERTY = new FulfillScaleProperty();

        /**
         * drawRect is the square the arc is inscribed in. checkmarkRect sizes the checkmark, and
         * checkmarkPath holds its partly drawn stroke.
         */
        private final RectF drawRect = new RectF();
        private final RectF checkmarkRect = new RectF();
        private final Path checkmarkPath = new Path();

        private final String label;
        private final float arcDiameter;
        private final float strokeWidth;
        private final float circleRadius;
        /**
         * Extra space around the arc, derived in the constructor from the stroke width and the
         * label text height.
         */
        private final float heightInset;
        private final float widthInset;
        private final float labelTextSize;
        private final float valueTextSize;
        private final float maxValueTextSize;

        private final TextPaint labelPaint;
        private final PointF labelPoint = new PointF();

        private final PointF valueTextPoint = new PointF();
        private final TextPaint valueTextPaint;
        private String valueText = "";

        private final PointF maxValueTextPoint = new PointF();
        private final TextPaint maxValueTextPaint;
        private String maxValueText = "";

        /**
         * Arc start, arc end and the current end of the sweep; round caps are drawn at these
         * points.
         */
        private final PointF minPoint = new PointF();
        private final PointF maxPoint = new PointF();
        private final PointF sweepPoint = new PointF();

        /**
         * End position for the value text while the checkmark is shown. fulfillCurrentTextPoint is
         * interpolated between valueTextPoint and this point.
         */
        private final PointF fulfillEndValueTextPoint = new PointF();
        private final PointF fulfillCurrentTextPoint = new PointF();

        private final Paint mainPaint;
        private final Paint mainCirclePaint;
        private final Paint backgroundPaint;
        private final Paint backgroundCirclePaint;
        private final Paint checkmarkPaint;

        private final int intrinsicWidth;
        private final int intrinsicHeight;

        private final int mainColor;
        private final int fulfillColor;
        private final int backgroundColor;

        /**
         * value is the target. animValue is value times valueScale, rounded; the value text and
         * the background-arc check use it. sweep is the arc angle for that animated value.
         */
        private int minValue;
        private int maxValue;
        private int value;
        private int animValue;
        private float sweep;

        /**
         * valueScale is how far the arc has grown toward value. fulfillScale is the progress of
         * the checkmark and colour blend, and it stays 0 while value is below maxValue.
         */
        private float valueScale;
        private float fulfillScale;
        private ObjectAnimator fulfillAnimator;

        private Shape(final View view, final CharSequence contentDescription)
        {
            final Context context = view.getContext();
            final Resources resources = context.getResources();
            final Typeface typeface;
            final int maxValueTextColor;

            final float density, scaledDensity;

            // In a layout editor preview, fixed colours, the default typeface and sizes scaled by
            // display density replace the app's resources.
            if (view.isInEditMode())
            {
                typeface = Typeface.DEFAULT;
                mainColor = Color.BLUE;
                density = resources.getDisplayMetrics().density;
                scaledDensity = resources.getDisplayMetrics().scaledDensity;

                arcDiameter = 96f * density;
                backgroundColor = Color.LTGRAY;
                fulfillColor = Color.GREEN;
                maxValueTextColor = backgroundColor;

                strokeWidth = 7 * density;
                labelTextSize = 16 * scaledDensity;
                valueTextSize = 20 * scaledDensity;
                maxValueTextSize = 14 * scaledDensity;
            }
            else
            {
                typeface = AATypeface.getAmericanSansRegularFont(context);
                mainColor = resources.getColor(R.color.american_blue_dark);
                arcDiameter = resources.getDimension(R.dimen.esq_circle_diameter);
                backgroundColor = resources.getColor(R.color.esq_drawable_v1_arc_background_color);
                fulfillColor = resources.getColor(R.color.esq_drawable_v1_fulfilled_color);
                maxValueTextColor = resources.getColor(R.color.esq_drawable_v1_max_value_label_text_color);

                strokeWidth = resources.getDimension(R.dimen.esq_stroke_width);
                labelTextSize = resources.getDimension(R.dimen.esq_label_text_size);
                valueTextSize = resources.getDimension(R.dimen.esq_value_text_size);
                maxValueTextSize = resources.getDimension(R.dimen.esq_max_value_text_size);
            }

            label = contentDescription.toString();
            // The arc's end caps are filled circles whose diameter equals the stroke width.
            circleRadius = strokeWidth / 2f;

            labelPaint = new TextPaint();
            labelPaint.setTypeface(typeface);
            labelPaint.setAntiAlias(true);
            labelPaint.setColor(mainColor);
            labelPaint.setTextAlign(Paint.Align.CENTER);

            // Copies of labelPaint inherit its typeface, antialiasing, colour and centre
            // alignment. The max value text is left aligned because it starts at the arc's end
            // point.
            valueTextPaint = new TextPaint(labelPaint);
            valueTextPaint.setTextSize(valueTextSize);

            maxValueTextPaint = new TextPaint(labelPaint);
            maxValueTextPaint.setTextSize(maxValueTextSize);
            maxValueTextPaint.setTextAlign(Paint.Align.LEFT);
            maxValueTextPaint.setColor(maxValueTextColor);

            mainPaint = new Paint();
            mainPaint.setColor(mainColor);
            mainPaint.setStyle(Paint.Style.STROKE);
            mainPaint.setStrokeWidth(strokeWidth);
            mainPaint.setAntiAlias(true);

            // Cap paints fill instead of stroking; the background cap paint only changes the
            // colour.
            mainCirclePaint = new Paint(mainPaint);
            mainCirclePaint.setStrokeWidth(0);
            mainCirclePaint.setStyle(Paint.Style.FILL);

            backgroundCirclePaint = new Paint(mainCirclePaint);
            backgroundCirclePaint.setColor(backgroundColor);

            checkmarkPaint = new Paint();
            checkmarkPaint.setColor(fulfillColor);
            checkmarkPaint.setStrokeWidth(strokeWidth / 4);
            checkmarkPaint.setStyle(Paint.Style.STROKE);
            checkmarkPaint.setAntiAlias(true);

            // The insets scale with the stroke width plus the label text height as measured at
            // this point: the width gets 4.5 of these units and the height gets 6.
            final float baseHeight = strokeWidth + height(labelPaint);
            widthInset = baseHeight * 4.5f;
            heightInset = baseHeight * 6;

            intrinsicWidth = (int) (arcDiameter + widthInset);
            intrinsicHeight = (int) (arcDiameter + heightInset);

            backgroundPaint = new Paint(mainPaint);
            backgroundPaint.setColor(backgroundColor);

            // Preview sample of 59 out of 0 to 100. Nothing is positioned until onResize gives
            // non-empty bounds.
            if (view.isInEditMode())
            {
                setValueBounds(0, 100);
                setValue(59);
                setValueScale(MAX_SCALE);
            }
        }

        /**
         * The order matters. drawRect must exist before the value and max value data are computed,
         * and label placement reads drawRect.top. The fulfill step reuses checkmarkRect and
         * valueTextPoint from updateValueData.
         */
        @Override
        protected void onResize(final float width, final float height)
        {
            super.onResize(width, height);
            updateDrawRect();
            updateData();
            updateLabelData();
            updateFulfillValueData();
        }

        /**
         * Reads only precomputed values and ignores the passed paint. It draws the label, then the
         * arcs, then either the checkmark with the moved value text or the centred value, and
         * finally the max value text.
         */
        @Override
        public void draw(final Canvas canvas, final Paint paint)
        {
            canvas.drawText(label, labelPoint.x, labelPoint.y, labelPaint);
            drawArcs(canvas);

            if (fulfillScale > MIN_SCALE)
            {
                final int count = canvas.save();

                // Rotating -45 degrees about the path's start turns the down stroke into a short
                // down-right stroke and the right stroke into a long up-right stroke, which forms
                // a checkmark. Save and restore keep the rotation away from the text drawn
                // afterwards.
                canvas.rotate(-45, checkmarkRect.left, checkmarkRect.top);
                canvas.drawPath(checkmarkPath, checkmarkPaint);
                canvas.restoreToCount(count);

                canvas.drawText(valueText, fulfillCurrentTextPoint.x, fulfillCurrentTextPoint.y, valueTextPaint);
            }
            else
            {
                canvas.drawText(valueText, valueTextPoint.x, valueTextPoint.y, valueTextPaint);
            }

            canvas.drawText(maxValueText, maxValueTextPoint.x, maxValueTextPoint.y, maxValueTextPaint);
        }

        private void setValueBounds(final int min, final int max)
        {
            this.minValue = min;
            // A max below min is raised to min, so the range is never negative.
            this.maxValue = max < min ? min : max;
            updateData();
        }

        private void setValue(final int newValue)
        {
            // An unchanged value does nothing. A value below max clears any checkmark progress
            // before the positions are rebuilt.
            if (value != newValue)
            {
                this.value = newValue;

                if (value < maxValue)
                {
                    setFulfillScale(MIN_SCALE);
                }

                updateData();
            }
        }

        /**
         * Scales the target by valueScale. For example, value 59 with valueScale 0.5 gives
         * progress 29.5 and stores animValue 30 (half rounds up). With bounds 0 to 100 it returns
         * 0.295 times 320, about 94.4 degrees. Writing animValue here keeps the number in step
         * with the arc.
         */
        public float getValueSweep()
        {
            float scale = valueScale * value;
            animValue = (int) (0.5f + scale);
            return getSweep(getScale(scale));
        }

        private float getSweep(final float scale)
        {
            return MAX_SWEEP_DEGREES * scale;
        }

        /**
         * Maps progress to a fraction of the min-to-max range, clamped to [0, 1]. When min equals
         * max, one of the first two branches always applies, so the division never divides by
         * zero. Progress counts from 0, so with min 50 the arc stays empty until progress passes
         * 50.
         */
        private float getScale(final float progress)
        {
            final float scale;

            if (progress <= minValue)
            {
                scale = MIN_SCALE;
            }
            else if (progress >= maxValue)
            {
                scale = MAX_SCALE;
            }
            else
            {
                final float total = maxValue - minValue;
                scale = (progress - minValue) / total;
            }

            return scale;
        }

        private void updateData()
        {
            updateValueData();
            updateMaxValueData();
        }

        /**
         * The label size is reset to full and then shrunk to fit the bounds width. The label is
         * centred horizontally and vertically centred in the gap above the arc square.
         */
        private void updateLabelData()
        {
            final RectF rect = rect();

            if (!rect.isEmpty())
            {
                labelPaint.setTextSize(labelTextSize);
                updateTextSize(labelPaint, label, rect.width());

                final float xOffset = rect.centerX();
                final float space = drawRect.top - rect.top;
                final float yOffset = (space / 2) - centerY(labelPaint);

                labelPoint.set(xOffset, yOffset);
            }
        }

        /**
         * Blends the label, value text, arc and cap colours from the main colour to the fulfill
         * colour by fulfillScale. When the scale is above 0, it also rebuilds the partial
         * checkmark and moves the value text.
         */
        private void updateFulfillValueData()
        {
            if (!drawRect.isEmpty())
            {
                final int color = fulfillColor(fulfillScale);

                labelPaint.setColor(color);
                valueTextPaint.setColor(color);
                mainPaint.setColor(color);
                mainCirclePaint.setColor(color);

                if (fulfillScale > MIN_SCALE)
                {
                    final float height = checkmarkRect.height();
                    final float width = checkmarkRect.width();
                    // The checkmark is traced as one length: the first height units go down and
                    // the rest go right. For example, height 10 and width 20 give length 30; at
                    // fulfillScale 0.5, side1 is 15, so the path goes 10 down and 5 right.
                    final float length = width + height;
                    final float side1 = fulfillScale * length;

                    // rewind clears the previous frame's path while keeping its allocated storage.
                    checkmarkPath.rewind();
                    checkmarkPath.moveTo(checkmarkRect.left, checkmarkRect.top);
                    checkmarkPath.rLineTo(0, side1 > height ? height : side1);

                    if (side1 > height)
                    {
                        checkmarkPath.rLineTo(side1 - height, 0);
                    }

                    // Linear interpolation: at scale 0 the text is at the centred position, and at
                    // 1 it is at fulfillEndValueTextPoint.
                    fulfillCurrentTextPoint.set(valueTextPoint);
                    fulfillCurrentTextPoint.offset((fulfillEndValueTextPoint.x - valueTextPoint.x) * fulfillScale,
                                                   (fulfillEndValueTextPoint.y - valueTextPoint.y) * fulfillScale);
                }
            }
        }

        private void updateValueData()
        {
            if (!drawRect.isEmpty())
            {
                // The sweep and animValue are recomputed first so the text and the sweep end point
                // match.
                sweep = getValueSweep();
                getPoint(sweep, sweepPoint);

                valueTextPaint.setTextSize(valueTextSize);
                // The size is reset before shrinking, so a shorter number can grow back to full
                // size.
                valueText = AAUtils.commaString(animValue);
                updateTextSize(valueTextPaint, valueText, drawRect.width());

                final float xOffset = drawRect.centerX();
                // Subtracting centerY, which is normally negative, moves the baseline so the
                // text's vertical middle sits on the square's centre.
                final float yOffset = drawRect.centerY() - centerY(valueTextPaint);
                valueTextPoint.set(xOffset, yOffset);

                // valueHeight is half the text height, and delta adds the stroke width to it. The
                // checkmark box is 2*valueHeight wide and valueHeight tall, centred horizontally,
                // with its top delta above the centre. For example, centre y 100, text height 20
                // and stroke 7 give delta 17, so the box spans y 83 to 93.
                final float valueHeight = height(valueTextPaint) / 2;
                final float delta = (valueHeight * 2 + strokeWidth * 2) / 2;
                final float fullTop = drawRect.centerY() - delta;
                final float centerLeft = xOffset - valueHeight;

                checkmarkRect.set(centerLeft, fullTop, valueHeight * 2 + centerLeft, fullTop + valueHeight);

                // Midpoint of centre+delta and centre+delta-valueHeight, that is centre + delta -
                // valueHeight/2. With the numbers above this is 112, the baseline the value text
                // moves to.
                final float valueOffset = (drawRect.centerY() + delta + (drawRect.centerY() + delta - valueHeight)) * 0.5f;

                fulfillEndValueTextPoint.set(xOffset, valueOffset);
            }
        }

        /**
         * Uses the drawable bounds for the available width, but drawRect (through getPoint) for
         * the arc's end points.
         */
        private void updateMaxValueData()
        {
            final RectF rect = rect();

            if (!rect.isEmpty())
            {
                getMinPoint(minPoint);
                getMaxPoint(maxPoint);

                maxValueTextPaint.setTextSize(maxValueTextSize);
                maxValueText = AAUtils.commaString(maxValue);

                // The text starts slightly left of the arc's end cap, and its top sits one stroke
                // width below the end point.
                final float xOffset = maxPoint.x - (circleRadius * 1.25f);
                final float yOffset = maxPoint.y + (circleRadius * 2);

                final float remainingWidth = rect.right - xOffset;
                // Adding two stroke widths cancels the margin that updateTextSize subtracts, so
                // the text fits the width left to the bounds' right edge.
                updateTextSize(maxValueTextPaint, maxValueText, remainingWidth + strokeWidth * 2);

                final float textYOffset = alignTop(yOffset, maxValueTextPaint);
                maxValueTextPoint.set(xOffset, textYOffset);
            }
        }

        /**
         * Shrinks the paint one pixel at a time until the text fits the width less two stroke
         * widths. The loop never enlarges the size, which is why callers reset it first.
         */
        private void updateTextSize(final TextPaint paint, final String text, final float width)
        {
            float textWidth = paint.measureText(text);
            float max = width - (strokeWidth * 2);
            while (textWidth > max)
            {
                paint.setTextSize(paint.getTextSize() - 1);
                textWidth = paint.measureText(text);
            }
        }

        /**
         * Makes drawRect a square whose side is the smaller of the bounds width and height after
         * removing the text insets, centred in the bounds. For example, 300 by 400 bounds with
         * insets 90 and 120 give min(210, 280), a 210 square.
         */
        private void updateDrawRect()
        {
            final RectF rect = rect();

            if (!rect.isEmpty())
            {
                // Initialize the drawing rect with the given rect
                drawRect.set(rect);

                // Normalize rect to actual content size.
                final float baseSize = Math.min(drawRect.width() - widthInset, drawRect.height() - heightInset);

                // Slim down the rect down to the minimum drawable content size
                float delta = (drawRect.height() - baseSize) / 2;
                float deltaX = (drawRect.width() - baseSize) / 2;

                drawRect.inset(deltaX, delta);

                // Center the rect in the given rect
                delta = rect.centerY() - drawRect.centerY();
                // Equal insets already centre the square; these offsets only move it if a
                // difference remains.
                if (delta != 0)
                {
                    drawRect.offset(0, delta);
                }

                deltaX = rect.centerX() - drawRect.centerX();
                if (deltaX != 0)
                {
                    drawRect.offset(deltaX, 0);
                }
            }
        }

        /**
         * The background arc is drawn only while the gauge is not full, with caps at the sweep end
         * and the arc end. The value arc is then painted over it, with caps at the start point and
         * the sweep end.
         */
        private void drawArcs(final Canvas canvas)
        {
            if (animValue < maxValue)
            {
                drawBackgroundArc(canvas, sweepPoint);
            }

            drawValueArc(canvas, minPoint);
        }

        private void drawBackgroundArc(final Canvas canvas, PointF p1)
        {
            drawArc(canvas, backgroundPaint, MAX_SWEEP_DEGREES, backgroundCirclePaint, p1, maxPoint);
        }

        private void drawValueArc(final Canvas canvas, PointF p1)
        {
            drawArc(canvas, mainPaint, sweep, mainCirclePaint, p1, sweepPoint);
        }

        /**
         * p1 is the cap paint; the circles at p2 and p3 round off the two ends of the arc.
         */
        private void drawArc(final Canvas canvas,
                             final Paint paint,
                             final float sweep,
                             final Paint p1,
                             final PointF p2,
                             final PointF p3)
        {
            canvas.drawArc(drawRect, START_DEGREES, sweep, false, paint);
            canvas.drawCircle(p2.x, p2.y, circleRadius, p1);
            canvas.drawCircle(p3.x, p3.y, circleRadius, p1);
        }

        private void getMinPoint(final PointF outPoint)
        {
            getPoint(0, outPoint);
        }

        private void getMaxPoint(final PointF outPoint)
        {
            getPoint(MAX_SWEEP_DEGREES, outPoint);
        }

        /**
         * Converts an angle along the arc, measured from START_DEGREES, into a point on the circle
         * inscribed in drawRect. Because y grows downward, angle 0 (110 degrees) lands below the
         * centre and slightly left. Angle 320 (430, normalized to 70) lands below the centre and
         * slightly right.
         */
        private void getPoint(final double angle, final PointF outPoint)
        {
            final double radius = drawRect.width() / 2.0d;
            final double radians = normalize(START_DEGREES + angle) * (Math.PI / 180.0d);

            final float xOffset = drawRect.centerX() + (float) (Math.cos(radians) * radius);
            final float yOffset = (float) (radius * Math.sin(radians)) + drawRect.centerY();

            outPoint.set(xOffset, yOffset);
        }

        /**
         * Normalizes an angle to the interval [0, 360);
         *
         * @param degrees Raw data angle
         * @return Normalized angle
         */
        private double normalize(final double degrees)
        {
            // One subtraction is enough because the angles here are at most 110 + 320 = 430.
            return (degrees >= 360) ? (degrees - 360) : degrees;
        }

        /**
         * Blends the ARGB channels linearly between the main colour and the fulfill colour; at
         * 0.5, each channel is halfway.
         */
        private int fulfillColor(final float progress)
        {
            final int color;

            if (progress <= MIN_SCALE)
            {
                color = mainColor;
            }
            else if (progress >= MAX_SCALE)
            {
                color = fulfillColor;
            }
            else
            {
                color = (int) ARGB_EVALUATOR.evaluate(progress, mainColor, fulfillColor);
            }

            return color;
        }

        /**
         * Full text height: ascent is negative and descent is positive, so their magnitudes add.
         */
        private static float height(final TextPaint p)
        {
            return Math.abs(p.descent()) + Math.abs(p.ascent());
        }

        /**
         * Offset from the baseline to the text's vertical middle, negative for normal fonts.
         */
        private static float centerY(final TextPaint p)
        {
            return (p.descent() + p.ascent()) / 2;
        }

        /**
         * The argument is treated as the wanted top edge: subtracting the negative ascent places
         * the baseline below it.
         */
        private static float alignTop(final float targetBaseline, final TextPaint p)
        {
            return targetBaseline - p.ascent();
        }

        /**
         * Cancels any earlier run so only one checkmark animator is kept. The listener clears the
         * field when this run ends.
         */
        private ObjectAnimator fulfillAnimator(final EsqDrawable drawable)
        {
            cancelFulfillAnimator();

            fulfillAnimator = animator(drawable, FULFILL_SCALE_PROPERTY, FULFILL_ANIMATION_DURATION);
            fulfillAnimator.addListener(fulfillListener);
            return fulfillAnimator;
        }

        private void cancelFulfillAnimator()
        {
            if (fulfillAnimator != null)
            {
                fulfillAnimator.cancel();
                fulfillAnimator = null;
            }
        }

        private ObjectAnimator valueAnimator(final EsqDrawable drawable)
        {
            return animator(drawable, VALUE_SCALE_PROPERTY, VALUE_ANIMATION_DURATION);
        }

        /**
         * Both animators run their property from 0 to 1 with the same accelerating curve and are
         * returned unstarted.
         */
        private ObjectAnimator animator(final EsqDrawable drawable,
                                        final Property<EsqDrawable, Float> valueProperty,
                                        long duration)
        {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(drawable, valueProperty, MIN_SCALE, MAX_SCALE);

            animator.setInterpolator(INTERPOLATOR);
            animator.setDuration(duration);
            return animator;
        }

        /**
         * Clamps the scale to [0, 1] and recomputes the sweep and the texts only when it changed.
         * It does not invalidate; the Property setter does that.
         */
        private void setValueScale(final float valueScale)
        {
            final float normalized = normalizeScale(valueScale);

            if (this.valueScale != normalized)
            {
                this.valueScale = normalized;
                updateData();
            }
        }

        private void setFulfillScale(final float fulfillScale)
        {
            // While the value is below the maximum the scale is forced to 0, so a fulfill
            // animation then has no visible effect.
            final float newScale = value < maxValue ? MIN_SCALE : normalizeScale(fulfillScale);

            if (this.fulfillScale != newScale)
            {
                this.fulfillScale = newScale;
                updateFulfillValueData();
            }
        }

        private float normalizeScale(float scale)
        {
            if (scale <= MIN_SCALE)
            {
                scale = MIN_SCALE;
            }
            else if (scale >= MAX_SCALE)
            {
                scale = MAX_SCALE;
            }

            return scale;
        }

        /**
         * Dropping the reference when a run ends lets cancelFulfillAnimator skip runs that are
         * already finished.
         */
        private final Animator.AnimatorListener fulfillListener = new SimpleAnimatorListener()
        {
            @Override
            public void onAnimationEnd(final Animator animation)
            {
                fulfillAnimator = null;
            }
        };

        /**
         * Lets ObjectAnimator write valueScale frame by frame. set also invalidates the drawable,
         * so each frame is redrawn.
         */
        private static class ValueScaleProperty extends Property<EsqDrawable, Float>
        {
            private ValueScaleProperty()
            {
                super(Float.class, "esqValue");
            }

            @Override
            public Float get(final EsqDrawable drawable)
            {
                return drawable.shape.valueScale;
            }

            @Override
            public void set(final EsqDrawable drawable, final Float value)
            {
                drawable.shape.setValueScale(value);
                drawable.invalidateSelf();
            }
        }

        /**
         * Same pattern as the value property, applied to fulfillScale for the checkmark and colour
         * blend.
         */
        private static class FulfillScaleProperty extends Property<EsqDrawable, Float>
        {
            private FulfillScaleProperty()
            {
                super(Float.class, "esqFulfillValue");
            }

            @Override
            public Float get(final EsqDrawable drawable)
            {
                return drawable.shape.fulfillScale;
            }

            @Override
            public void set(final EsqDrawable drawable, final Float value)
            {
                drawable.shape.setFulfillScale(value);
                drawable.invalidateSelf();
            }
        }
    }
}
