/*
 * Draws column labels in a strip above a zoomable seat map, taking them from the usable map row
 * nearest the current vertical scroll position. setSeatMap caches which rows are usable.
 * updateColumnHeaders then picks the row and fills mColumns with label and rectangle pairs sorted
 * left to right. onDraw scales and shifts those rectangles using the size scale from setSize and
 * the zoom and scroll stored by updateViewport. mInitialLeft, captured on the first viewport
 * update, is the baseline for the horizontal offset, so no offset applies before then.
 */
package com.aa.android.seats.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.listener.AAOnScaleGestureListener;
import com.aa.android.seats.R;
import com.aa.android.seats.model.SeatMap;
import com.aa.android.seats.model.SeatMapBase;
import com.aa.android.seats.model.seatmap.Cell;
import com.aa.android.util.AATypeface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeatMapColumnHeader extends LinearLayout implements AAOnScaleGestureListener {
	private SeatMap mSeatMap;
	private float mLastSetSizeScale = 1.0f;
	private Float mLastUpdateSX;
	private Float mLastUpdateLeft;
	private Float mInitialLeft;
	/**
	 * Row picked on the previous update; the label list is rebuilt only when the newly picked row
	 * differs from it.
	 */
	private RectF mPreviousRowRect = null;
	private float mLastUpdateTop;
	private ArrayList<Pair<RectF, String>> mColumns;
	private int mBottomPadding;
	private int mTopPadding;
	private TextPaint mTextPaint;
	private Comparator<Pair<RectF, String>> mColumnSorter;
	/**
	 * Maps each row rectangle to the result of canUseThisRow. It must be rebuilt from the same
	 * seat map before getCurrentRowRect reads it, since every row key is looked up there.
	 */
	private Map<RectF, Boolean> mUsableRows;


	public SeatMapColumnHeader(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		mUsableRows = new HashMap<>();
		mColumns = new ArrayList<>();

		mLastUpdateSX = 1f;
		mLastUpdateLeft = 0f;
		mInitialLeft = null;
		mLastUpdateTop = 0f;

		init();
	}


	public SeatMapColumnHeader(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		mUsableRows = new HashMap<>();
		mColumns = new ArrayList<>();

		mLastUpdateSX = 1f;
		mLastUpdateLeft = 0f;
		mInitialLeft = null;
		mLastUpdateTop = 0f;

		init();
	}


	public SeatMapColumnHeader(final Context context) {
		super(context);

		mUsableRows = new HashMap<>();
		mColumns = new ArrayList<>();

		mLastUpdateSX = 1f;
		mLastUpdateLeft = 0f;
		mInitialLeft = null;
		mLastUpdateTop = 0f;

		init();
	}


	protected void init() {
		setOnTouchListener(null);

		mTopPadding = AADrawUtils.dpToPx(4, getContext());
		mBottomPadding = AADrawUtils.dpToPx(8, getContext());

		mTextPaint = new TextPaint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTypeface(AATypeface.getAmericanSansMediumFont(getContext()));
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		mTextPaint.setTextSize(R.dimen.seatmap_column);
		mTextPaint.setColor(getContext().getResources().getColor(R.color.seatmap_row_and_cabin));

		// Orders labels by left edge so they are drawn left to right; equal left edges compare as
		// 0.
		mColumnSorter = new Comparator<Pair<RectF, String>>() {
			@Override
			public int compare(Pair<RectF, String> a, Pair<RectF, String> b) {
				RectF aRect = a.first;
				RectF bRect = b.first;

				if (aRect.left < bRect.left) {
					return -1;
				} else if (aRect.left > bRect.left) {
					return 1;
				}

				return 0;
			}
		};

		setBackgroundColor(Color.TRANSPARENT);
	}


	public void setSeatMap(final SeatMap seatMap) {
		mSeatMap = seatMap;
		rebuildUsableRowsCache();
		updateColumnHeaders();
		invalidate();
	}


	/**
	 * Needs mSeatMap to be non-null; setSeatMap assigns it first.
	 */
	private void rebuildUsableRowsCache() {
		mUsableRows.clear();

		for (Map.Entry<RectF, List<SeatMapBase.SeatInfo>> e : mSeatMap.getColumnLabelsToKeyMap().entrySet()) {
			mUsableRows.put(e.getKey(), canUseThisRow(e.getValue()));
		}
	}


	/**
	 * Returns the first usable row that spans y vertically. Otherwise it starts from the first
	 * usable row and switches to any later usable row at or below y whose center is closer. For
	 * example, with y=50, row A (0..40, center 20) is taken first; row B (55..95, center 75) is at
	 * or below y and 25 away against 30, so B wins. With no usable rows it returns null.
	 */
	private RectF getCurrentRowRect(final float y) {
		RectF closestRect = null;

		for (Map.Entry<RectF, List<SeatMapBase.SeatInfo>> entry : mSeatMap.getColumnLabelsToKeyMap().entrySet()) {
			if (!mUsableRows.get(entry.getKey())) {
				// We found an invalid row, move on
				continue;
			}

			if (closestRect == null) {
				closestRect = entry.getKey();
			} else if (entry.getKey().top >= y) {
				if (Math.abs(closestRect.centerY() - y) > Math.abs(entry.getKey().centerY() - y)) {
					closestRect = entry.getKey();
				}
			}

			if (entry.getKey().contains(entry.getKey().left, y)) {
				return entry.getKey();
			}
		}

		return closestRect;
	}


	/**
	 * False as soon as any Cell.Info is a NonSeatImage or Empty cell. Other SeatInfo kinds are
	 * ignored, so an empty list counts as usable.
	 */
	private boolean canUseThisRow(final List<SeatMapBase.SeatInfo> seatInfos) {
		for (SeatMapBase.SeatInfo seatInfo : seatInfos) {
			if (!(seatInfo instanceof Cell.Info)) {
				continue;
			}
			Cell.Info cellInfo = (Cell.Info) seatInfo;
			if (cellInfo.cell.type == Cell.Type.NonSeatImage || cellInfo.cell.type == Cell.Type.Empty) {
				return false;
			}
		}
		return true;
	}


	private void updateColumnHeaders() {
		if (mSeatMap == null) {
			mColumns.clear();

			return;
		}

		// Converts the viewport top back to unscaled map units; a zero or null divisor becomes 1.
		// For example, top -300 with size scale 1.5 and sx 2 gives 300 / 1.5 / 2 = 100.
		float scaledTop = Math.abs(mLastUpdateTop) / (mLastSetSizeScale == 0f ? 1f : mLastSetSizeScale) / (mLastUpdateSX == null || mLastUpdateSX == 0f ? 1f : mLastUpdateSX);
		RectF rect = getCurrentRowRect(scaledTop);

		if (rect != null) {
			// If the same row is picked again, the existing sorted labels are kept.
			if (!rect.equals(mPreviousRowRect)) {
				mColumns.clear();

				for (SeatMapBase.SeatInfo seatInfo : mSeatMap.getColumnLabelsToKeyMap().get(rect)) {
					if (!(seatInfo instanceof Cell.Info)) {
						continue;
					}
					RectF bounds = seatInfo.getSeatRect();

					String column = ((Cell.Info) seatInfo).cell.column;

					mColumns.add(Pair.create(bounds, column));
				}

				Collections.sort(mColumns, mColumnSorter);
			}
		}
		// A null result is stored too, so the next non-null row always rebuilds the list.
		mPreviousRowRect = rect;
	}


	@Override
	protected void onDraw(final Canvas canvas) {
		if (mColumns.size() > 0) {
			float float_fontSize = getResources().getDimension(R.dimen.seatmap_column);
			mTextPaint.setTextSize(float_fontSize * mLastUpdateSX);

			ViewGroup.LayoutParams params = getLayoutParams();
			// Height is reset on each draw to the top and bottom padding plus the scaled text
			// size.
			params.height = (int) (mTopPadding + mBottomPadding + mTextPaint.getTextSize());
			setLayoutParams(params);

			float right = Float.NEGATIVE_INFINITY;
			for (int i = 0; i < mColumns.size(); i++) {
				Pair<RectF, String> column = mColumns.get(i);
				RectF bounds = column.first;

				String label = column.second;
				if (Objects.isNullOrEmpty(label)) {
					// Unlabeled cells are not drawn but still widen the strip.
					right = Math.max(right, bounds.right);
				} else {
					// Centers the label over its seat. For example, a center of 40 at scale 1.5
					// and sx 2 gives 120, minus half the text width, plus how far left has moved
					// since the first viewport update.
					float x = bounds.centerX() * mLastSetSizeScale * mLastUpdateSX;
					float adjust = mTextPaint.measureText(label) / 2f;
					x -= adjust;
					x += mInitialLeft == null ? 0f : mLastUpdateLeft - mInitialLeft;
					// Baseline sits bottom padding above the bottom of the strip.
					float y = params.height - mBottomPadding;
					canvas.drawText(label, x, y, mTextPaint);

					right = Math.max(right, bounds.right);
				}
			}

			// Extra width added beyond the rightmost column
			final int width = AADrawUtils.dpToPx(200, getContext());

			// right is scaled like the labels. For example, a right edge of 300 at size scale 1 and
			// sx 2 plus 200dp gives 600px plus 200dp.
			right *= mLastSetSizeScale * mLastUpdateSX;

			right += width;

			getLayoutParams().width = Math.round(right);
		}
	}


	@Override
	public void updateViewport(final boolean allowRedraw, final float left, final float top, final float right, final float bottom, final float minScrollX, final float maxScrollX, final float sx, final float sy) {
		// Vertical movement and zooming can change which row supplies the labels. Horizontal
		// scrolling only triggers a redraw.
		boolean changed = mLastUpdateTop != top || sx != mLastUpdateSX;

		// The top is always stored, so the next call compares against the latest value.
		mLastUpdateTop = top;

		if (mInitialLeft == null) {
			mInitialLeft = left;
		}

		// A zoom or horizontal move always redraws; the row is re-picked only if the top or zoom
		// changed.
		if (sx != mLastUpdateSX || mLastUpdateLeft != left) {
			mLastUpdateSX = sx;
			mLastUpdateLeft = left;

			if(changed){
				updateColumnHeaders();
			}

			invalidate();
		} else {
			// Neither zoom nor left moved here, so only a vertical change can need new labels and
			// a redraw.
			mLastUpdateSX = sx;
			mLastUpdateLeft = left;

			if(changed){
				updateColumnHeaders();
				invalidate();
			}
		}
	}


	@Override
	public void setSize(final int screenWidthPx, final int screenHeightPx, final float lastSetSizeScale) {
		// Only the scale is kept; it multiplies label positions in onDraw and divides the row
		// lookup offset.
		mLastSetSizeScale = lastSetSizeScale;
	}
}
