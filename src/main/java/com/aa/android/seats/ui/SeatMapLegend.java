/*
 * Shows legend entries in a two-column grid, and collapses or expands the grid as a linked view
 * scrolls vertically. The adapter is created only once both the entries and the resource sets have
 * been given, in either order. updateViewport tracks the linked view's top between calls. The
 * height read when the first scroll step is acted on is kept as the size to restore, both in later
 * expands and in showLegend.
 */
package com.aa.android.seats.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

import com.aa.android.listener.AAOnScaleGestureListener;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.seats.LegendEntry;
import com.aa.android.seats.model.SeatMapLegendAdapter;
import com.aa.android.util.AAViewAnimationUtils;

import java.util.ArrayList;

/**
 * Custom legend gridview.
 * <p>
 * Implements AAOnScaleGestureListener so it can collapse and expand when the linked view scrolls.
 * Otherwise this is basically a plain vanilla GridView with a hardcoded columns #.
 */
public final class SeatMapLegend extends GridView implements AAOnScaleGestureListener {
	private static final float SCROLL_FACTOR = 2.0f;
	private static final String TAG = "SeatMapLegend";
	private static final float SPEED_SCALE = 0.75f;

	private ArrayList<LegendEntry> mLegendEntries = null;
	private ResourceSets resourceSets;

	private Float mLastTop = null;
	private Integer mOrigHeight = null;

	private Float mLastDiff = null;

	public SeatMapLegend(Context context) {
		super(context);
		init();
	}

	public SeatMapLegend(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SeatMapLegend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@TargetApi(21)
	public SeatMapLegend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		this.setNumColumns(2);
	}

	/**
	 * A step counts only when it has the same sign as the last nonzero step, or when there is no
	 * earlier step yet. A single reversal is recorded in mLastDiff but not acted on, so a change
	 * of direction takes two steps in a row.
	 */
	private boolean readyToScroll(float currentDiff) {
		if (null == mLastDiff) {
			return true;
		}
		return (currentDiff > 0 && mLastDiff > 0) || (currentDiff < 0 && mLastDiff < 0);
	}

	private void setupAdapter() {
		if (mLegendEntries != null && resourceSets != null) {
			setAdapter(new SeatMapLegendAdapter(mLegendEntries, resourceSets));
		}
	}

	public void setLegendEntries(ArrayList<LegendEntry> legendEntries) {
		mLegendEntries = legendEntries;
		setupAdapter();
	}

	public void setResourceSets(ResourceSets sets) {
		resourceSets = sets;
		setupAdapter();
	}

	/**
	 * Restores the height recorded on the first acted-on scroll step, or wraps content if none has
	 * been recorded yet.
	 */
	public void showLegend() {
		ViewGroup.LayoutParams pams = this.getLayoutParams();
		pams.height = mOrigHeight == null ? ViewGroup.LayoutParams.WRAP_CONTENT : mOrigHeight;
		this.setLayoutParams(pams);
	}

	@Override
	public void setSize(int width, int height, float widthScaleRatio) {
		// explicitly ignored
	}

	/**
	 * Collapses or expands the legend as the linked view scrolls vertically.
	 */
	@Override
	public void updateViewport(boolean linked, float minX, float minY, float ratio, float width,
			float height, float focusX, float focusY, float scrollY) {
		// Example: last top 50 and new top 40 give a step of -10, doubled to -20, so the legend
		// collapses if it is at least its original height. Once the top is more than one legend
		// height away, only collapses proceed, unless the step brings the top back within that
		// range.
		if (linked) {
			if (null != mLastTop) {
				float diff = minY - mLastTop;
				if (diff != 0) {
					diff *= SCROLL_FACTOR;
					if (readyToScroll(diff)) {
						if (mOrigHeight == null) {
							mOrigHeight = this.getHeight();
						}
						if ((Math.abs(minY) > mOrigHeight && diff < 0)
								|| (Math.abs(minY) <= mOrigHeight) || (Math.abs(minY + diff) <= mOrigHeight)) {

							if (diff < 0) {
								// collapse
								if (this.getHeight() >= mOrigHeight) {
									AAViewAnimationUtils.collapse(this, mOrigHeight, SPEED_SCALE);
								}
							} else {
								// expand
								if (this.getHeight() < 1) {
									AAViewAnimationUtils.expand(this, mOrigHeight, SPEED_SCALE);
								}
							}
						}
					}
					mLastDiff = diff;
				}
			}
		}
		// The top is recorded even when not linked, so the next linked call measures its step from
		// it.
		mLastTop = minY;

	}
}
