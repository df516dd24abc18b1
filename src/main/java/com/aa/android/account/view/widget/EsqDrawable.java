/*
 * Draws an animated circular progress gauge: a text label on top, a 320-degree arc that fills in
 * proportion to a value between a minimum and a maximum, the formatted value in the middle, and
 * the maximum in small text near the arc's end. EsqDrawable is the public face. It hands every
 * state change to its private Shape, which caches positions, sizes and colours whenever the value,
 * bounds, scale or size change, so that draw only paints those cached results. Two ObjectAnimators
 * drive the motion. The value animation grows valueScale from 0 to 1, and when the value has
 * reached the maximum a "fulfill" animation follows. It blends the colours toward the fulfill
 * colour and strokes a checkmark. Positions are only computed once onResize has given the shape a
 * non-empty size.
 */
package com.aa.android.account.view.widget;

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

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.account.R;
import com.aa.android.util.AATypeface;
import com.aa.android.util.TextDrawHelper;
import com.aa.android.util.anim.SimpleAnimatorListener;

import java.math.BigDecimal;
import java.util.Map;

public class EsqDrawable extends ShapeDrawable {

	/**
	 * Keys read from the palette map. The PALETTE_ keys hold colour ints, while LABEL_BOLD and
	 * CHECKMARK_POSITION_BOTTOM are read as flags, where any nonzero value means true.
	 */
	public static final String PALETTE_MAIN = "PALETTE_MAIN";
	public static final String PALETTE_MAX_TEXT = "PALETTE_MAX_TEXT";
	public static final String PALETTE_FULFILL = "PALETTE_FULFILL";
	public static final String PALETTE_ARC_BACKGROUND = "PALETTE_ARC_BACKGROUND";
	public static final String LABEL_BOLD = "LABEL_BOLD";
	public static final String CHECKMARK_POSITION_BOTTOM = "CHECKMARK_POSITION_BOTTOM";

	/**
	 * Bounds of both animated scales (value and fulfill); the setters clamp every incoming scale
	 * into this range.
	 */
	private static final float MIN_SCALE = 0.0f;
	private static final float MAX_SCALE = 1.0f;
	private static final long VALUE_ANIMATION_DURATION = 500L;
	private static final long FULFILL_ANIMATION_DURATION = 900L;

	/**
	 * The palette must contain every key above, because Shape unboxes each entry directly into an
	 * int.
	 */
	public EsqDrawable(@NonNull View view, @NonNull CharSequence label, @NonNull Map<String, Integer> palette) {
		super(new Shape(view, label, palette));

		// shape is already assigned here: field initializers run right after super() returns, so
		// getShape() gives the Shape built in the super call.
		setIntrinsicHeight(shape.intrinsicHeight);
		setIntrinsicWidth(shape.intrinsicWidth);
	}

	/**
	 * Typed handle on the Shape passed to super, so its private state can be reached without
	 * casting at each call.
	 */
	@NonNull
	private final Shape shape = (Shape) getShape();

	/**
	 * Stores the new value and returns an animator that is not yet started; the caller must start
	 * it. It sweeps the arc and the text from 0 up to the value over 500 ms. When the sweep ends
	 * with the value at or above the maximum, the fulfill animation is chained after a 150 ms
	 * delay.
	 */
	@NonNull
	public ObjectAnimator animateValue(@NonNull BigDecimal value) {
		shape.setValue(value);

		ObjectAnimator animator = shape.valueAnimator(this);
		animator.addListener(new SimpleAnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animator) {
				// The integer part is compared, so 99.9 against a maximum of 100 does not count as
				// fulfilled.
				if (shape.value.intValue() >= shape.maxValue) {
					ObjectAnimator fulfillAnimator = shape.fulfillAnimator(EsqDrawable.this);
					fulfillAnimator.setStartDelay(150);
					fulfillAnimator.start();
				}
			}
		});

		return animator;
	}

	public int getMaxValue() {
		return shape.maxValue;
	}

	public int getValue() {
		return shape.value == null ? 0 : shape.value.intValue();
	}

	public float getValueSweep() {
		return shape.getValueSweep();
	}

	/**
	 * Jumps straight to the final state with no animation: full value scale, no running fulfill
	 * animation, and a fulfill scale of 1. setFulfillScale forces that back to 0 when the value is
	 * below the maximum, so the checkmark only appears once the maximum is reached.
	 */
	@SuppressWarnings("unused")
	public void setValue(@NonNull BigDecimal value) {
		shape.setValue(value);
		shape.setValueScale(1.0f);
		shape.cancelFulfillAnimator();
		shape.setFulfillScale(1.0f);
		invalidateSelf();
	}

	/**
	 * Recomputes and redraws only when a bound actually changes; Shape raises max to min when max
	 * < min, so (10, 5) becomes 10..10.
	 */
	public void setValueBounds(int min, int max) {
		if (min != shape.minValue || max != shape.maxValue) {
			shape.setValueBounds(min, max);
			invalidateSelf();
		}
	}

	/**
	 * Holds all geometry, paints and animation state; reuses preallocated rects, points and a path
	 * so that drawing and animation frames do not allocate new objects.
	 */
	private static final class Shape extends RectShape {

		private static final ArgbEvaluator ARGB_EVALUATOR = new ArgbEvaluator();
		private static final Interpolator INTERPOLATOR = new AccelerateInterpolator(1.2f);
		private static final ValueScaleProperty VALUE_SCALE_PROPERTY = new ValueScaleProperty();
		private static final FulfillScaleProperty FULFILL_SCALE_PROPERTY = new FulfillScaleProperty();
		/**
		 * The arc starts at 110 degrees (canvas angles run clockwise from 3 o'clock, so just left
		 * of straight down) and sweeps at most 320 degrees, leaving a 40-degree gap at the bottom
		 * between 70 and 110 degrees.
		 */
		private static final int MAX_SWEEP_DEGREES = 320;
		private static final int START_DEGREES = 110;
		private final RectF drawRect = new RectF();
		private final RectF checkmarkRect = new RectF();
		@NonNull
		private final Path checkmarkPath = new Path();
		@NonNull
		private BigDecimal value = new BigDecimal(0);
		@NonNull
		private BigDecimal animValue = new BigDecimal(0);
		@NonNull
		private final PointF labelPoint = new PointF();
		@NonNull
		private String valueText = "";
		@NonNull
		private final PointF valueTextPoint = new PointF();
		@NonNull
		private String maxValueText = "";
		@NonNull
		private final PointF maxValueTextPoint = new PointF();
		@NonNull
		private final PointF minPoint = new PointF();
		@NonNull
		private final PointF maxPoint = new PointF();
		@NonNull
		private final PointF sweepPoint = new PointF();
		@NonNull
		private final PointF fulfillEndValueTextPoint = new PointF();
		@NonNull
		private final PointF fulfillCurrentTextPoint = new PointF();
		private final float widthInset;
		private final float heightInset;
		private final float arcDiameter;
		private final float strokeWidth;
		private final int intrinsicWidth;
		private final int intrinsicHeight;
		/**
		 * Raw palette colours; in edit mode mainColor, backgroundColor and fulfillColor use fixed
		 * colours instead of these.
		 */
		private final int mainColorOverride;
		private final int fulfillColorOverride;
		private final int arcBackgroundColorOverride;
		private final int maxValueTextColorOverride;
		private final int mainColor;
		private final int backgroundColor;
		private final int fulfillColor;
		@NonNull
		private final Paint mainPaint;
		@NonNull
		private final Paint mainCirclePaint;
		@NonNull
		private final Paint backgroundCirclePaint;
		@NonNull
		private final Paint backgroundPaint;
		@NonNull
		private final Paint checkmarkPaint;
		@NonNull
		private final TextPaint labelPaint;
		@NonNull
		private final TextPaint valueTextPaint;
		@NonNull
		private final TextPaint maxValueTextPaint;
		@NonNull
		private final String label;
		private final float labelTextSize;
		private final float valueTextSize;
		private final float maxValueTextSize;
		private final float circleRadius;
		private final boolean labelBold;
		private final boolean checkmarkOnBottom;
		/**
		 * Drops the reference when the fulfill animation finishes, so a later
		 * cancelFulfillAnimator has nothing to cancel.
		 */
		@NonNull
		private final Animator.AnimatorListener fulfillListener = new SimpleAnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animator) {
				fulfillAnimator = null;
			}
		};
		private int minValue;
		private int maxValue;
		private float valueScale;
		private float fulfillScale;
		private float sweep;

		/**
		 * The fulfill animation currently owned by the shape, if any; fulfillAnimator() replaces
		 * it and cancels the previous one first.
		 */
		@Nullable
		private ObjectAnimator fulfillAnimator;

		private Shape(@NonNull View view, @NonNull CharSequence label,
					  @NonNull Map<String, Integer> palette) {
			final Context context = view.getContext();
			final Resources resources = context.getResources();

			fulfillColorOverride = palette.get(PALETTE_FULFILL);
			mainColorOverride = palette.get(PALETTE_MAIN);
			arcBackgroundColorOverride = palette.get(PALETTE_ARC_BACKGROUND);
			maxValueTextColorOverride = palette.get(PALETTE_MAX_TEXT);
			checkmarkOnBottom = palette.get(CHECKMARK_POSITION_BOTTOM) != 0;
			labelBold = palette.get(LABEL_BOLD) != 0;

			int maxValueTextColor = maxValueTextColorOverride;

			Typeface labelTypeface;
			Typeface numberTypeface;

			// Layout preview path: fixed colours, default typefaces and dp/sp-based sizes scaled
			// by density instead of app fonts and dimension resources.
			if (view.isInEditMode()) {
				labelTypeface = labelBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
				numberTypeface = Typeface.DEFAULT;
				mainColor = Color.BLUE;
				backgroundColor = Color.LTGRAY;
				fulfillColor = Color.GREEN;
				maxValueTextColor = Color.LTGRAY;

				float scale = resources.getDisplayMetrics().density;
				float scaledScale = resources.getDisplayMetrics().scaledDensity;

				arcDiameter = 96.0f * scale;
				strokeWidth = 7.0f * scale;
				labelTextSize = 16.0f * scaledScale;
				valueTextSize = 20.0f * scaledScale;
				maxValueTextSize = 14.0f * scaledScale;
			} else {
				labelTypeface = labelBold ?
						AATypeface.getAmericanSansBoldFont(context) :
						AATypeface.getAmericanSansRegularFont(context);
				numberTypeface = AATypeface.getAmericanSansRegularFont(context);

				mainColor = mainColorOverride;
				arcDiameter = resources.getDimension(R.dimen.esq_circle_diameter);
				backgroundColor = arcBackgroundColorOverride;
				fulfillColor = fulfillColorOverride;
				strokeWidth = resources.getDimension(R.dimen.esq_stroke_width);
				labelTextSize = resources.getDimension(R.dimen.esq_label_text_size);
				valueTextSize = resources.getDimension(R.dimen.esq_value_text_size);
				maxValueTextSize = resources.getDimension(R.dimen.esq_max_value_text_size);
			}

			this.label = label.toString();

			// Filled circles of this radius drawn at both arc ends act as round caps exactly as
			// wide as the stroke.
			circleRadius = strokeWidth / 2.0f;

			labelPaint = new TextPaint();
			labelPaint.setTypeface(labelTypeface);
			labelPaint.setAntiAlias(true);
			labelPaint.setColor(mainColor);
			labelPaint.setTextAlign(Paint.Align.CENTER);

			// Value and max-value paints copy the label paint, so they inherit anti-aliasing,
			// centre alignment and mainColor before their own overrides.
			valueTextPaint = new TextPaint(labelPaint);
			valueTextPaint.setTypeface(numberTypeface);
			valueTextPaint.setTextSize(valueTextSize);

			maxValueTextPaint = new TextPaint(labelPaint);
			maxValueTextPaint.setTypeface(numberTypeface);
			maxValueTextPaint.setTextSize(maxValueTextSize);
			maxValueTextPaint.setTextAlign(Paint.Align.LEFT);
			maxValueTextPaint.setColor(maxValueTextColor);

			mainPaint = new Paint();
			mainPaint.setColor(mainColor);
			mainPaint.setStyle(Paint.Style.STROKE);
			mainPaint.setStrokeWidth(strokeWidth);
			mainPaint.setAntiAlias(true);

			mainCirclePaint = new Paint(mainPaint);
			mainCirclePaint.setStrokeWidth(0);
			mainCirclePaint.setStyle(Paint.Style.FILL);

			backgroundCirclePaint = new Paint(mainCirclePaint);
			backgroundCirclePaint.setColor(backgroundColor);

			checkmarkPaint = new Paint();
			checkmarkPaint.setColor(fulfillColor);
			checkmarkPaint.setStrokeWidth(strokeWidth / 4.0f);
			checkmarkPaint.setStyle(Paint.Style.STROKE);
			checkmarkPaint.setAntiAlias(true);

			// Intrinsic size adds room around the arc for the label and max text, scaled from one
			// stroke plus a label line. Example: stroke 7 plus text height 13 gives 20, so width
			// 90 + 96 = 186 and height 120 + 96 = 216 with a 96 px diameter.
			float minHeight = strokeWidth + TextDrawHelper.textHeight(labelPaint);
			widthInset = minHeight * 4.5f;
			heightInset = minHeight * 6.0f;
			intrinsicWidth = (int) (widthInset + arcDiameter);
			intrinsicHeight = (int) (heightInset + arcDiameter);

			backgroundPaint = new Paint(mainPaint);
			backgroundPaint.setColor(backgroundColor);

			// Preview state of 59 out of 0..100. Geometry-dependent work returns early here
			// because drawRect is still empty, and onResize fills it in later.
			if (view.isInEditMode()) {
				setValueBounds(0, 100);
				setValue(new BigDecimal(59));
				setValueScale(1.0f);
			}
		}

		/**
		 * Builds an animator from 0 to 1 on the given property with the shared accelerate
		 * interpolator; the property setters trigger the redraws.
		 */
		@NonNull
		private ObjectAnimator animator(@NonNull EsqDrawable drawable,
										@NonNull Property<EsqDrawable, Float> property,
										long duration) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(drawable, property, MIN_SCALE, MAX_SCALE);
			animator.setInterpolator(INTERPOLATOR);
			animator.setDuration(duration);

			return animator;
		}

		private void cancelFulfillAnimator() {
			if (fulfillAnimator != null) {
				fulfillAnimator.cancel();
				fulfillAnimator = null;
			}
		}

		/**
		 * Paints one arc segment from START_DEGREES, then caps both ends with filled circles at
		 * the given points.
		 */
		private void drawArc(@NonNull Canvas canvas, @NonNull Paint arcPaint,
							 float sweep, @NonNull Paint halfCirclePaint,
							 @NonNull PointF startPoint, @NonNull PointF endPoint) {
			canvas.drawArc(drawRect, START_DEGREES, sweep, false, arcPaint);
			canvas.drawCircle(startPoint.x, startPoint.y, circleRadius, halfCirclePaint);
			canvas.drawCircle(endPoint.x, endPoint.y, circleRadius, halfCirclePaint);
		}

		/**
		 * The grey background track is skipped once the animated value reaches the maximum,
		 * because the value arc then covers all 320 degrees. The value arc is drawn second so it
		 * sits on top.
		 */
		private void drawArcs(@NonNull Canvas canvas) {
			if (animValue.intValue() < maxValue) {
				drawBackgroundArc(canvas, sweepPoint);
			}

			drawValueArc(canvas, minPoint);
		}

		private void drawBackgroundArc(@NonNull Canvas canvas, @NonNull PointF startPoint) {
			// The start cap is placed at the current sweep point rather than the arc's start, so
			// the background's round end sits under the value arc's leading cap.
			drawArc(canvas, backgroundPaint, MAX_SWEEP_DEGREES, backgroundCirclePaint, startPoint, maxPoint);
		}

		private void drawValueArc(@NonNull Canvas canvas, @NonNull PointF startPoint) {
			drawArc(canvas, mainPaint, sweep, mainCirclePaint, startPoint, sweepPoint);
		}

		@NonNull
		private ObjectAnimator fulfillAnimator(@NonNull EsqDrawable drawable) {
			cancelFulfillAnimator();
			fulfillAnimator = animator(drawable, FULFILL_SCALE_PROPERTY, FULFILL_ANIMATION_DURATION);
			fulfillAnimator.addListener(fulfillListener);
			return fulfillAnimator;
		}

		/**
		 * Blends from mainColor at scale 0 to fulfillColor at scale 1; the ends return the exact
		 * colours without calling the evaluator.
		 */
		@ColorInt
		private int fulfillColor(float scale) {
			if (scale <= MIN_SCALE) {
				return mainColor;
			}

			if (scale >= MAX_SCALE) {
				return fulfillColor;
			}

			return (Integer) ARGB_EVALUATOR.evaluate(scale, mainColor, fulfillColor);
		}

		private float getSweep(float scale) {
			return scale * MAX_SWEEP_DEGREES;
		}

		/**
		 * Folds angles past a full turn back by one turn, for example 110 + 320 = 430 becomes 70;
		 * it subtracts 360 only once.
		 */
		private double normalize(double degree) {
			return degree >= 360 ? degree - 360 : degree;
		}

		private float normalizeScale(float scale) {
			if (scale <= MIN_SCALE) {
				return MIN_SCALE;
			}
			if (scale >= MAX_SCALE) {
				return MAX_SCALE;
			}

			return scale;
		}

		private void getMaxPoint(@NonNull PointF reusableMaxPoint) {
			getPoint(MAX_SWEEP_DEGREES, reusableMaxPoint);
		}

		private void getMinPoint(@NonNull PointF reusableMinPoint) {
			getPoint(0, reusableMinPoint);
		}

		/**
		 * Converts an arc offset into the canvas point on the arc's centre line. Example: an
		 * offset of 0 gives 110 degrees, with cos ≈ -0.34 and sin ≈ 0.94, that is slightly left of
		 * and well below the centre.
		 */
		private void getPoint(double sweep, @NonNull PointF reusablePoint) {
			double radius = drawRect.width() / 2.0f;
			double radian = Math.toRadians(normalize(START_DEGREES + sweep));
			float x = drawRect.centerX() + (float) (radius * Math.cos(radian));
			float y = drawRect.centerY() + (float) (radius * Math.sin(radian));

			reusablePoint.set(x, y);
		}

		/**
		 * Maps a value linearly into 0..1 within the bounds. Example: bounds 0..100 and value 59
		 * give 0.59. When min == max the first two checks return before the division, so it never
		 * divides by zero.
		 */
		private float getScale(float value) {
			if (value <= minValue) {
				return MIN_SCALE;
			}
			if (value >= maxValue) {
				return MAX_SCALE;
			}

			return (value - minValue) / (float) (maxValue - minValue);
		}

		/**
		 * Any request is forced to 0 while the value is below the maximum; recomputes colours and
		 * the checkmark only on an actual change.
		 */
		private void setFulfillScale(float fulfillScale) {
			float normalizedScale = value.intValue() < maxValue ? MIN_SCALE : normalizeScale(fulfillScale);
			if (this.fulfillScale != normalizedScale) {
				this.fulfillScale = normalizedScale;
				updateFulfillValueData();
			}
		}

		private void setValue(@NonNull BigDecimal value) {
			// Compares references, so passing the same BigDecimal object again skips the update.
			if (this.value != value) {
				this.value = value;

				if (value.intValue() < maxValue) {
					setFulfillScale(MIN_SCALE);
				}

				updateData();
			}
		}

		private void setValueBounds(int min, int max) {
			if (max < min) {
				max = min;
			}

			this.minValue = min;
			this.maxValue = max;

			updateData();
		}

		private void setValueScale(float valueScale) {
			float normalizedScale = normalizeScale(valueScale);
			if (this.valueScale != normalizedScale) {
				this.valueScale = normalizedScale;
				updateData();
			}
		}

		/**
		 * Order matters: updateValueData refreshes sweep and animValue, and updateMaxValueData
		 * then recomputes minPoint and maxPoint.
		 */
		private void updateData() {
			updateValueData();
			updateMaxValueData();
		}

		/**
		 * Fits a centred square for the arc. Example: a 300x400 rect with insets 90 and 120 gives
		 * a side of min(210, 280) = 210, insets of 45 and 95, and a 210x210 square. The local
		 * heightInset and widthInset hide the fields of the same name.
		 */
		private void updateDrawRect() {
			RectF rect = rect();
			if (rect.isEmpty()) {
				return;
			}

			drawRect.set(rect);

			float minSize = Math.min(drawRect.width() - widthInset, drawRect.height() - heightInset);

			float heightInset = (drawRect.height() - minSize) / 2.0f;
			float widthInset = (drawRect.width() - minSize) / 2.0f;

			drawRect.inset(widthInset, heightInset);

			// Realigns the square's centre with the bounds centre on each axis if the two differ.
			if (drawRect.centerY() != rect.centerY()) {
				drawRect.offset(0, rect.centerY() - drawRect.centerY());
			}
			if (drawRect.centerX() != rect.centerX()) {
				drawRect.offset(rect.centerX() - drawRect.centerX(), 0);
			}
		}

		/**
		 * Reads checkmarkRect, valueTextPoint and fulfillEndValueTextPoint, so it must run after
		 * updateValueData. The fulfill colour is applied to the label, value text, arc and caps
		 * before the early return, so scale 0 restores mainColor.
		 */
		private void updateFulfillValueData() {
			if (drawRect.isEmpty()) {
				return;
			}

			int color = fulfillColor(fulfillScale);

			labelPaint.setColor(color);
			valueTextPaint.setColor(color);
			mainPaint.setColor(color);
			mainCirclePaint.setColor(color);

			if (fulfillScale <= MIN_SCALE) {
				return;
			}

			// The checkmark grows as an L along a total length of 3 × its size. Example with size
			// 10: at scale 0.2 only 6 px of the short leg is drawn; at scale 1 it is 10 px down
			// and then 20 px right. draw then rotates the L by -45 degrees about its start point.
			float checkmarkHalfLength = checkmarkRect.height();
			float checkmarkTotalLength = (checkmarkRect.width() + checkmarkHalfLength) * fulfillScale;

			checkmarkPath.rewind();
			checkmarkPath.moveTo(checkmarkRect.left, checkmarkRect.top);
			checkmarkPath.rLineTo(0, checkmarkTotalLength > checkmarkHalfLength ? checkmarkHalfLength : checkmarkTotalLength);
			if (checkmarkTotalLength > checkmarkHalfLength) {
				checkmarkPath.rLineTo(checkmarkTotalLength - checkmarkHalfLength, 0);
			}

			// Transform text position from value to fulfilled position
			fulfillCurrentTextPoint.set(valueTextPoint);
			fulfillCurrentTextPoint.offset((fulfillEndValueTextPoint.x - valueTextPoint.x) * fulfillScale,
					(fulfillEndValueTextPoint.y - valueTextPoint.y) * fulfillScale);
		}

		/**
		 * Text is sized to fit the bounds width minus two strokes. Its baseline is set halfway
		 * down the space above the arc, measured from the shape's origin, and shifted by the
		 * paint's textCenterY.
		 */
		private void updateLabelData() {
			RectF rect = rect();
			if (rect.isEmpty()) {
				return;
			}

			labelPaint.setTextSize(labelTextSize);
			updateTextSize(labelPaint, label, rect.width()); // ensure text size fits drawn width

			float x = rect.centerX();
			float y = ((drawRect.top - rect.top) / 2.0f) - TextDrawHelper.textCenterY(labelPaint);

			labelPoint.set(x, y);
		}

		/**
		 * Places the maximum's text just left of and one stroke width below the arc's end cap.
		 * Adding 2 × strokeWidth cancels the amount that updateTextSize subtracts, so the text
		 * fits exactly between x and the right edge.
		 */
		private void updateMaxValueData() {
			RectF rect = rect();
			if (rect.isEmpty()) {
				return;
			}

			getMinPoint(minPoint);
			getMaxPoint(maxPoint);

			maxValueTextPaint.setTextSize(maxValueTextSize);

			maxValueText = AATextUtils.commaString(maxValue);

			float x = maxPoint.x - circleRadius * 1.25f;
			float y = maxPoint.y + circleRadius * 2.0f;
			float maxWidth = rect.right - x;

			updateTextSize(maxValueTextPaint, maxValueText, maxWidth + strokeWidth * 2.0f);

			y = TextDrawHelper.alignTextTop(y, maxValueTextPaint);

			maxValueTextPoint.set(x, y);
		}

		/**
		 * Shrinks the paint's text size one pixel at a time until the text fits maxWidth minus two
		 * stroke widths. Callers reset the base size first, so shrinking never builds up across
		 * updates.
		 */
		private void updateTextSize(@NonNull TextPaint paint, @NonNull String text, float maxWidth) {
			float textFit = maxWidth - strokeWidth * 2.0f;
			float textSize = paint.measureText(text);
			while (textSize > textFit) {
				paint.setTextSize(paint.getTextSize() - 1.0f);
				textSize = paint.measureText(text);
			}
		}

		/**
		 * Sets up everything that follows the value: sweep point, centre text and size, checkmark
		 * box, and the end position for the text. Example: with the checkmark on top, the
		 * checkmark sits one stroke plus one checkmark size above the centre. The text then moves
		 * toward fulfillBottom minus half a checkmark size, which is below the centre.
		 */
		private void updateValueData() {
			if (drawRect.isEmpty()) {
				return;
			}

			sweep = getValueSweep();
			getPoint(sweep, sweepPoint);

			valueTextPaint.setTextSize(valueTextSize);
			valueText = AATextUtils.toNumberFormat(animValue, 1);

			updateTextSize(valueTextPaint, valueText, drawRect.width()); // ensure text size fits drawn width

			float x = drawRect.centerX();
			float y = drawRect.centerY();

			float textY = y - TextDrawHelper.textCenterY(valueTextPaint);

			valueTextPoint.set(x, textY);

			float checkmarkSize = TextDrawHelper.textHeight(valueTextPaint) / 2.0f;
			float checkmarkAndTextSize = (strokeWidth * 2.0f + checkmarkSize * 2.0f) / 2.0f;
			float checkmarkX = x - checkmarkSize;
			float checkmarkY;
			if (checkmarkOnBottom) {
				// With the checkmark at the bottom, the box sits the same distance below the
				// centre plus a fixed 6 px gap, and the text does not move.
				checkmarkY = y + checkmarkAndTextSize + 6.0f;
			} else {
				checkmarkY = y - checkmarkAndTextSize;
			}

			checkmarkRect.set(checkmarkX, checkmarkY,
					2.0f * checkmarkSize + checkmarkX, checkmarkY + checkmarkSize);

			float fulfillBottom = y + checkmarkAndTextSize;
			fulfillEndValueTextPoint.set(x, (fulfillBottom - checkmarkSize + fulfillBottom) * 0.5f);
		}

		@NonNull
		private ObjectAnimator valueAnimator(@NonNull EsqDrawable drawable) {
			return animator(drawable, VALUE_SCALE_PROPERTY, VALUE_ANIMATION_DURATION);
		}

		/**
		 * Only paints cached positions and paints. During the fulfill animation with the checkmark
		 * on top, the value text is drawn at the point that moves toward the end position.
		 */
		@Override
		public void draw(Canvas canvas, Paint paint) {
			canvas.drawText(label, labelPoint.x, labelPoint.y, labelPaint);

			drawArcs(canvas);

			if (fulfillScale > MIN_SCALE) {
				int checkmarkSaveId = canvas.save();

				canvas.rotate(-45, checkmarkRect.left, checkmarkRect.top);
				canvas.drawPath(checkmarkPath, checkmarkPaint);
				canvas.restoreToCount(checkmarkSaveId);

				if (checkmarkOnBottom) {
					canvas.drawText(valueText, valueTextPoint.x, valueTextPoint.y, valueTextPaint);
				} else {
					canvas.drawText(valueText, fulfillCurrentTextPoint.x, fulfillCurrentTextPoint.y, valueTextPaint);
				}
			} else {
				canvas.drawText(valueText, valueTextPoint.x, valueTextPoint.y, valueTextPaint);
			}

			canvas.drawText(maxValueText, maxValueTextPoint.x, maxValueTextPoint.y, maxValueTextPaint);
		}

		/**
		 * Returns the sweep for the current animation step and also updates animValue as a side
		 * effect. Example: value 59 on bounds 0..100 at valueScale 0.5 gives 29.5, then 0.295,
		 * then 94.4 degrees.
		 */
		public float getValueSweep() {
			float newValue = valueScale * value.floatValue();
			float scale = getScale(newValue);
			float sweep = getSweep(scale);

			animValue = value.multiply(BigDecimal.valueOf(valueScale));

			return sweep;
		}

		/**
		 * updateDrawRect must run first, because every later step reads drawRect. The fulfill
		 * update runs last, because it needs the checkmark and text positions computed by
		 * updateData.
		 */
		@Override
		protected void onResize(float width, float height) {
			super.onResize(width, height);

			updateDrawRect();

			// store checkmark position
			updateData();
			updateLabelData();
			updateFulfillValueData();
		}

		/**
		 * Animator bridge for fulfillScale; each set clamps through the shape's setter and
		 * invalidates the drawable so the frame is redrawn.
		 */
		private static class FulfillScaleProperty extends Property<EsqDrawable, Float> {

			private FulfillScaleProperty() {
				super(Float.class, "esqFulfillValue");
			}

			@NonNull
			@Override
			public Float get(@NonNull EsqDrawable object) {
				return object.shape.fulfillScale;
			}

			@Override
			public void set(@NonNull EsqDrawable object, @NonNull Float value) {
				object.shape.setFulfillScale(value);
				object.invalidateSelf();
			}
		}

		/**
		 * Animator bridge for valueScale; each set recomputes the sweep, text and caps, then
		 * invalidates the drawable.
		 */
		private static class ValueScaleProperty extends Property<EsqDrawable, Float> {

			private ValueScaleProperty() {
				super(Float.class, "esqValue");
			}

			@NonNull
			@Override
			public Float get(@NonNull EsqDrawable object) {
				return object.shape.valueScale;
			}

			@Override
			public void set(@NonNull EsqDrawable object, @NonNull Float value) {
				object.shape.setValueScale(value);
				object.invalidateSelf();
			}
		}
	}
}
