/*
 * Builds and draws an aircraft seat map on a canvas. It makes one drawable entry per seat and per
 * non-seat image, each with its own rectangle, and hands them to the gesture parent through
 * getDrawInfo. Each seat's image, highlight, selectability and passenger color come from a
 * DataSource, queried whenever that seat's update runs: once at construction and again on each
 * call to update. Text size, overlay stroke width and corner radius are derived once in the
 * constructor from a seat rectangle. All entries share Paint objects owned by the outer instance,
 * so the draw code resets their colors before use.
 */
package com.aa.android.view.seats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;

import com.aa.android.R;
import com.aa.android.model.aircraft.Aircraft;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.seats.SeatMap;
import com.aa.android.util.AAUtils;
import com.aa.android.util.DebugLog;
import com.aa.android.util.ViewUtils;
import com.aa.android.view.draw.DrawStateGestureChild;
import com.aa.android.view.draw.DrawStateGestureParent;
import com.aa.android.view.draw.DrawStateView;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * T is the seat entry type that createSeatInfo produces; getSeatInfo returns it and the DataSource
 * receives it.
 */
public abstract class SeatDrawState<T extends SeatDrawState.SeatInfo> extends DrawStateGestureChild<SeatDrawState.DrawInfo> {

	/**
	 * Sample label whose measured width drives the font sizing in adjustFontSize.
	 */
	private static final String TEST_SEATID = "99E";

	/**
	 * Outline color for passenger seats whose data source color is 0.
	 */
	@ColorInt
	private static final int AMERICAN_MEDIUM_GRAY = 0xFF9DA6AB;

	private static final String TAG = SeatDrawState.class.getSimpleName();

	private final Context context;

	private final Paint imagePaint;

	private final SeatMap seatMap;

	/**
	 * Keyed by seat id and made unmodifiable in the constructor.
	 */
	private final Map<String, T> seatInfoMap;

	private final DataSource<T> dataSource;

	private final Aircraft aircraft;
	private final Paint overlayFillPaint;
	private final Paint overlayStrokePaint;

	/**
	 * Both stay 0 when no seat has a rectangle, because adjustFontSize then sets neither.
	 */
	private float textPadding;
	private float overlayRadius;
	private final TextPaint textPaint;
	private final Collection<DrawInfo> drawInfo;

	final ResourceSets resourceSet;

	/**
	 * Returns null when the aircraft has no seat map for this resource set, so callers must check
	 * before use.
	 */
	@Nullable
	public static SeatDrawState<SeatDrawState.SeatInfo> create(@NonNull final DrawStateView<?> drawStateView,
		@NonNull final Aircraft aircraft,
		@NonNull final ResourceSets resourceSet,
		@NonNull final DataSource<SeatDrawState.SeatInfo> dataSource) {
		final SeatMap seatMap = aircraft.getSeatMap(resourceSet);
		return seatMap == null ? null : new SeatDrawState<SeatDrawState.SeatInfo>(new DrawStateGestureParent<DrawInfo>(drawStateView, seatMap),
			aircraft, seatMap, resourceSet,
			dataSource) {
			// Wraps every model seat entry in a drawable SeatInfo under the same seat id.
			@Override
			protected Map<String, SeatInfo> createSeatInfo(final SeatMap seatMap) {
				final Map<String, SeatInfo> seatInfoMap = new HashMap<>();
				for (final java.util.Map.Entry<String, com.aa.android.model.seats.SeatMap.SeatInfo> seatInfo : seatMap
					.getSeatToInfoMap()
					.entrySet()) {
					final String seatId = seatInfo.getKey();
					seatInfoMap.put(seatId, new SeatInfo(seatId, seatInfo.getValue()));
				}
				return seatInfoMap;
			}
		};

	}

	/**
	 * Steps run in a fixed order: context before any SeatInfo is built (their constructor converts
	 * dp with it), the seat map before draw entries, and font sizing last.
	 */
	protected SeatDrawState(@NonNull final DrawStateGestureParent<DrawInfo> drawStateGestureParent,
		@NonNull final Aircraft aircraft,
		@NonNull final SeatMap seatMap,
		@NonNull final ResourceSets resourceSet,
		@NonNull final DataSource<T> dataSource) {
		super(drawStateGestureParent);
		context = drawStateGestureParent.getContext();
		this.aircraft = aircraft;
		this.dataSource = dataSource;
		this.resourceSet = resourceSet;
		this.seatMap = seatMap;

		overlayFillPaint = new Paint();
		overlayFillPaint.setAntiAlias(true);
		overlayFillPaint.setStyle(Paint.Style.FILL);
		// These starting colors are only defaults; the draw methods recolor the shared paints as
		// needed.
		overlayFillPaint.setColor(HighlightType.SELECTED.color);

		overlayStrokePaint = new Paint();
		overlayStrokePaint.setAntiAlias(true);
		overlayStrokePaint.setStyle(Paint.Style.STROKE);
		overlayStrokePaint.setColor(HighlightType.SELECTED.color);
		overlayStrokePaint.setAlpha(0xFF);

		imagePaint = new Paint();
		imagePaint.setDither(true);
		imagePaint.setFilterBitmap(true);

		textPaint = new TextPaint();
		textPaint.setStrokeWidth(5);
		textPaint.setAntiAlias(true);
		// Starting size only; adjustFontSize grows or shrinks it to fit a seat.
		textPaint.setTextSize(drawStateGestureParent.getContext().getResources().getDimension(R.dimen.seatmap_start_text_size));

		final Set<NonSeatInfo> nonSeatInfo = Collections.unmodifiableSet(createNonSeatInfo(seatMap));
		// Must be assigned before createDrawInfo and adjustFontSize, which both read it.
		seatInfoMap = Collections.unmodifiableMap(createSeatInfo(seatMap));
		drawInfo = createDrawInfo(nonSeatInfo);

		adjustFontSize();
	}

	@Override
	protected Collection<DrawInfo> getDrawInfo() {
		return drawInfo;
	}


	/**
	 * Returns null for an id not in the seat map.
	 */
	public T getSeatInfo(final String seatId) {
		return seatInfoMap.get(seatId);
	}

	public Aircraft getAircraft() {
		return aircraft;
	}

	public SeatMap getSeatMap() {
		return seatMap;
	}

	protected abstract Map<String, T> createSeatInfo(SeatMap seatMap);

	/**
	 * Builds one entry per non-seat rectangle in the seat map, paired with its image key.
	 */
	protected Set<NonSeatInfo> createNonSeatInfo(final SeatMap seatMap) {
		final Set<NonSeatInfo> nonSeatInfo = new HashSet<>();
		for (final Map.Entry<RectF, String> nonSeatInfoEntry : seatMap.getNonSeatImageToKeyMap()
			.entrySet()) {
			nonSeatInfo.add(new NonSeatInfo(nonSeatInfoEntry.getValue(), nonSeatInfoEntry.getKey()));
		}
		return nonSeatInfo;
	}

	/**
	 * Calls update on each entry as it is added, so every image is loaded before the first draw.
	 */
	private Collection<DrawInfo> createDrawInfo(final Collection<NonSeatInfo> nonSeatInfo) {
		final Collection<DrawInfo> drawInfo = new HashSet<>(nonSeatInfo.size() + seatInfoMap.size());
		for (final NonSeatInfo nsInfo : nonSeatInfo) {
			nsInfo.update();
			drawInfo.add(nsInfo);
		}

		for (final T seatInfo : seatInfoMap.values()) {
			seatInfo.update();
			drawInfo.add(seatInfo);
		}
		return Collections.unmodifiableCollection(drawInfo);
	}

	/**
	 * Refreshes seats only; non-seat images stay as loaded when the draw entries were built.
	 */
	@Override
	public void update() {
		for (final T seatInfo : seatInfoMap.values()) {
			seatInfo.update();
		}

	}

	/**
	 * Takes sizes from the first seat with a rectangle in the map's iteration order, then stops;
	 * the paints are shared, so that one seat sets them for all. For a 50 by 40 seat: avg 45,
	 * stroke 2.25, corner radius 3.
	 */
	private void adjustFontSize() {
		for (final T seatInfo : seatInfoMap.values()) {
			final RectF testSeatRect = seatInfo.getSeatRect();
			if (testSeatRect == null) {
				continue;
			}
			final float avgSize = (testSeatRect.width() + testSeatRect.height()) / 2;
			overlayStrokePaint.setStrokeWidth(avgSize / 20);
			overlayRadius = avgSize / 15;

			adjustFontSize(testSeatRect);
			break;
		}
	}

	/**
	 * Fits the sample label to a usable width of three fifths of the seat width. For a 50 by 40
	 * seat: avg 45, padding 2.7, left 2.7, right 32.7, so the width is 30, and the text stroke is
	 * 7.5.
	 */
	private void adjustFontSize(final RectF seatRect) {


		if (seatRect == null) { return; }


		final float initialTextSize = textPaint.getTextSize();
		final float avgSize = (seatRect.width() + seatRect.height()) / 2;
		final float yMargin = seatRect.height() / 5 * 3;
		final float xMargin = seatRect.width() / 5 * 3;
		textPadding = avgSize * 0.06f;
		textPaint.setStrokeWidth(seatRect.width() * 0.15f);
		final RectF usableRect = new RectF();
		usableRect.left = textPadding;
		usableRect.top = textPadding + yMargin;
		usableRect.right = textPadding + xMargin;
		usableRect.bottom = seatRect.height() - textPadding;

		final float desiredWidth = usableRect.width();
		DebugLog.v(TAG, "desired text width: %.2f", desiredWidth);

		float measuredWidth = textPaint.measureText(TEST_SEATID);
		DebugLog.v(TAG, "first measuredWidth: %.2f", measuredWidth);

		float currentSize = initialTextSize;

		DebugLog.v(TAG, "starting textSize: %.2f", currentSize);
		// The size moves one unit per step until the measured width crosses the usable width;
		// growing stops on the first size that is not narrower.
		if (measuredWidth > desiredWidth) {
			while (measuredWidth > usableRect.width()) {
				currentSize--;
				textPaint.setTextSize(currentSize);
				measuredWidth = textPaint.measureText(TEST_SEATID);
				DebugLog.v(TAG, "new measuredWidth: %.2f", measuredWidth);
			}
		} else {
			while (measuredWidth < usableRect.width()) {
				currentSize++;
				textPaint.setTextSize(currentSize);
				measuredWidth = textPaint.measureText(TEST_SEATID);
				DebugLog.v(TAG, "new measuredWidth: %.2f", measuredWidth);
			}
		}
		DebugLog.v(TAG, "final measuredWidth: %.2f", measuredWidth);
		DebugLog.v(TAG, "final textSize: %.2f", currentSize);

	}

	/**
	 * NONE means no overlay is drawn; FAILED and SELECTED colors tint the seat overlay, and
	 * SELECTED also tints the press overlay.
	 */
	public enum HighlightType {
		NONE(-1), SELECTED(0x6400000A), FAILED(0x64FF0000);

		final int color;

		HighlightType(final int c) {
			this.color = c;
		}
	}

	public interface DrawInfo extends DrawStateGestureParent.DrawInfo {
		void update();
	}

	/**
	 * Static images such as non-seat fixtures; they never take part in selection or pressing.
	 */
	public class NonSeatInfo implements DrawInfo {

		private final String key;
		private final RectF rect;

		private Bitmap image;

		protected NonSeatInfo(final String key, final RectF rect) {
			this.key = key;
			this.rect = rect;
		}

		@Override
		public void update() {
			// A null key leaves no image, and draw then skips the entry.
			this.image = key == null ? null : resourceSet.getImageForKey(key);
		}

		@Override
		public void setPressed(final boolean pressed) {

		}

		@Override
		public void setSelected(final boolean selected) {

		}

		@Override
		public boolean isSelected() {
			return false;
		}

		@Override
		public boolean isSelectable() {
			return false;
		}

		@Override
		public void draw(final Canvas canvas) {
			if (image != null) {
				canvas.drawBitmap(image, null, rect, imagePaint);
			}
		}

		@Override
		public RectF getDrawRect() {
			return rect;
		}

	}

	/**
	 * A seat entry. A passenger number other than 0 marks a seat drawn as a numbered passenger
	 * circle instead of a seat image.
	 */
	public class SeatInfo extends SeatMap.SeatInfo implements DrawInfo {

		@ColorInt
		int color;

		final String seatId;
		final RectF seatRect;

		/**
		 * One dp in pixels, added to the circle radius of passenger seats.
		 */
		final float spacing;

		Bitmap seatImage;
		Bitmap bgImage;

		boolean selectable;
		boolean pressed;
		boolean selected;

		int mPassengerNumber;

		HighlightType highlightType;

		protected SeatInfo(final String seatId, final SeatMap.SeatInfo seatInfo) {
			super(seatInfo.getSeatRect(), seatInfo.isExitSeat(), seatInfo.getBackgroundRect(), seatInfo.getBackgroundImageKey());
			this.color = 0;
			this.mPassengerNumber = 0;
			this.seatId = seatId;
			this.seatRect = seatInfo.getSeatRect();
			this.highlightType = HighlightType.NONE;
			spacing = AAUtils.dpToPx(1, context);
		}

		/**
		 * The image key doubles as a passenger number when it is all digits: key 3 gives passenger
		 * 3, drawn with the data source color; other keys are looked up as images in the resource
		 * set.
		 */
		@Override
		public void update() {
			final String key = dataSource.getImageKeyForSeat((T) this);

			this.mPassengerNumber = 0;
			if (NumberUtils.isDigits(key)) {
				this.mPassengerNumber = Integer.valueOf(key);
			}

			if (this.mPassengerNumber != 0) {
				this.color = dataSource.getImageColorForSeat((T) this);
				this.seatImage = ViewUtils.drawableToBitmap(new SeatmapPassengerDrawable(context, mPassengerNumber, color, true));
			} else {
				this.seatImage = resourceSet.getImageForKey(key);
			}
			// Background images are drawn for exit seats only.
			final String bgKey = isExitSeat() ? getBackgroundImageKey() : null;
			this.bgImage = bgKey == null ? null : resourceSet.getImageForKey(bgKey);
			this.selectable = dataSource.isSeatSelectable((T) this);
			this.highlightType = dataSource.getHighlightTypeForSeat((T) this);
		}

		/**
		 * Later steps paint over earlier ones: background, seat, highlight, then press.
		 */
		@Override
		public void draw(final Canvas canvas) {
			drawBackground(canvas);
			drawSeat(canvas);
			drawOverlay(canvas);
			drawPress(canvas);
		}

		/**
		 * The background rectangle, when present, is used as the hit and draw area instead of the
		 * seat rectangle.
		 */
		@Override
		public RectF getDrawRect() {
			final RectF backgroundRect = getBackgroundRect();
			return backgroundRect == null ? seatRect : backgroundRect;
		}

		@Override
		public boolean isSelectable() {
			return selectable;
		}

		@Override
		public boolean isSelected() {
			return selected;
		}

		@Override
		public void setSelected(final boolean selected) {
			this.selected = selected;
		}

		@Override
		public void setPressed(final boolean pressed) {
			this.pressed = pressed;
		}

		private void drawBackground(final Canvas canvas) {
			final RectF backgroundRect = getBackgroundRect();
			if (backgroundRect != null && bgImage != null) {
				canvas.drawBitmap(bgImage, null, backgroundRect, imagePaint);
			}
		}

		/**
		 * Regular seats get their id drawn over the image, white when selectable and black
		 * otherwise; passenger seats get no label.
		 */
		private void drawSeat(final Canvas canvas) {
			if (seatImage == null) {
				DebugLog.d(TAG, "not drawing seat: %s, image is null", seatId);
			} else {
				canvas.drawBitmap(seatImage, null, seatRect, imagePaint);
				if (mPassengerNumber == 0) {
					final int textColor = selectable ? Color.WHITE : Color.BLACK;
					textPaint.setColor(textColor);
					// The baseline sits two paddings above the seat bottom.
					canvas.drawText(seatId, seatRect.left + textPadding, seatRect.top + seatRect.height() - (textPadding * 2), textPaint);
				}
			}

		}

		/**
		 * Always uses the SELECTED color, whatever the seat's highlight type.
		 */
		private void drawPress(final Canvas canvas) {
			if (pressed) {
				final HighlightType type = HighlightType.SELECTED;
				if (overlayFillPaint.getColor() != type.color) {
					overlayFillPaint.setColor(type.color);
					overlayStrokePaint.setColor(type.color);
					overlayStrokePaint.setAlpha(0xFF);
				}

				if (mPassengerNumber == 0) {
					canvas.drawRoundRect(seatRect, overlayRadius, overlayRadius, overlayFillPaint);
				} else {
					// For a 40 pixel wide seat the radius is 20 plus one dp.
					final float radius = seatRect.width() / 2 + (spacing);
					canvas.drawCircle(seatRect.centerX(), seatRect.centerY(), radius, overlayFillPaint);
				}
			}
		}


		/**
		 * Regular seats get a filled and outlined rounded rectangle in the highlight color;
		 * passenger seats get only an outlined circle.
		 */
		private void drawOverlay(final Canvas canvas) {
			if (highlightType != HighlightType.NONE) {
				// Both paints are checked because the passenger branch recolors the stroke paint
				// and leaves it changed for the next seat.
				if (overlayFillPaint.getColor() != highlightType.color || overlayStrokePaint.getColor() != highlightType.color) {
					overlayFillPaint.setColor(highlightType.color);
					overlayStrokePaint.setColor(highlightType.color);
					overlayStrokePaint.setAlpha(0xFF);
				}

				if (mPassengerNumber == 0) {
					canvas.drawRoundRect(seatRect, overlayRadius, overlayRadius, overlayFillPaint);
					canvas.drawRoundRect(seatRect, overlayRadius, overlayRadius, overlayStrokePaint);
				} else {
					final float radius = (seatRect.width() / 2) + (spacing);

					final float centerX = seatRect.centerX();
					final float centerY = seatRect.centerY();

					// Replaces the highlight color on the stroke paint with the seat color, or
					// gray when that is 0.
					overlayStrokePaint.setColor(color == 0 ? AMERICAN_MEDIUM_GRAY : color);

					canvas.drawCircle(centerX, centerY, radius, overlayStrokePaint);
				}
			}
		}
	}

	/**
	 * Queried by SeatInfo.update for each seat.
	 */
	public interface DataSource<T extends SeatInfo> {

		String getImageKeyForSeat(T seatInfo);

		@ColorInt
		int getImageColorForSeat(T seatInfo);

		boolean isSeatSelectable(T seatInfo);

		HighlightType getHighlightTypeForSeat(T seatInfo);

	}

}
