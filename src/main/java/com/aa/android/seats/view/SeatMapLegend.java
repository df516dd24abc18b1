/*
 * Shows the seat map legend as a two-column grid whose adapter is built only once both the legend
 * entries and the resource sets are available, taking resource sets from the memory cache or, when
 * a request manager has been set, fetching them with the Listener callback finishing the setup. It
 * also receives viewport updates from the seat map and collapses or expands itself by animation as
 * the map is scrolled, based on the change in the map's top between calls.
 */
package com.aa.android.seats.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

import com.aa.android.listener.AAOnScaleGestureListener;
import com.aa.android.model.AAError;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.seats.LegendEntry;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.appconfig.ResourceSetsApi;
import com.aa.android.network.listeners.AARequestListener;
import com.aa.android.seats.model.SeatMapLegendAdapter;
import com.aa.android.util.AAViewAnimationUtils;

import java.util.ArrayList;

public final class SeatMapLegend extends GridView  implements AAOnScaleGestureListener{
	private static final String TAG = SeatMapLegend.class.getSimpleName();
	private static final float SPEED_SCALE = 0.75f;
	private static final float SCROLL_FACTOR = 2.0f;

	private AASpicyManager mSpicy = null;
	private ArrayList<LegendEntry> mLegendEntries = null;
	/**
	 * Null until the first viewport update; every later update compares against it.
	 */
	private Float mLastTop = null;
	/**
	 * Captured lazily from getHeight() on the first scroll step that passes readyToScroll, so it
	 * is the full height before any collapse.
	 */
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
		setNumColumns(2);
		setup();
	}

	/**
	 * Runs from the constructors before setSpicy can be called, so there it can only use the
	 * cached resource sets.
	 */
	private void setup() {
		Context context = getContext().getApplicationContext();
		ResourceSets resourceSets = ResourceSetsApi.getFromMemCache();
		if(resourceSets != null) {
			setupAdapter(resourceSets);
		}
		else if(mSpicy != null) {
			ResourceSetsApi.create(context).withStore(context).execute(mSpicy, new Listener());
		}
	}

	@Override
	public void setSize(int w, int h, float scale) {
	}
	
	public void setSpicy(AASpicyManager spicy) {
		mSpicy = spicy;
	}
	
	/**
	 * Re-running setup here lets the adapter be built once entries exist.
	 */
	public void setLegendEntries(ArrayList<LegendEntry> legendEntries) {
		mLegendEntries = legendEntries;
		setup();
	}
	
	@Override
	public void updateViewport(boolean isScrolling, float scale, float top, float width, float height, float doc_top, float doc_left, float doc_width, float doc_height) {
		if(isScrolling && mLastTop != null) {
			float diff = top - mLastTop;
			if(diff != 0) {
				diff *= SCROLL_FACTOR;
				// Each top change is doubled first, so moving the top from 10 to 4 gives diff -12.
				if(readyToScroll(diff)) {                        
					if(mOrigHeight == null) {
						mOrigHeight = getHeight();
					}
					                        
					// With mOrigHeight 100, top -150 and diff +40, every test fails (150 > 100 and
					// 110 > 100), so the legend stays as it is.
					if(
							(Math.abs(top) > mOrigHeight && diff < 0) || 
							Math.abs(top) <= mOrigHeight ||
							Math.abs(top + diff) <= mOrigHeight
					) {
						// A negative diff collapses only from full height; a positive one expands
						// only once the height has dropped below one pixel.
						if (diff < 0) {
							if (getHeight() >= mOrigHeight) {
								AAViewAnimationUtils.collapse(this, mOrigHeight, SPEED_SCALE);
							}
						} else if (getHeight() < 1) {
							AAViewAnimationUtils.expand(this, mOrigHeight, SPEED_SCALE);                           
						}
					}
                }
				mLastDiff = diff;
			}
        }
        mLastTop = top;
	}
	
	private class Listener extends AARequestListener<ResourceSets> {
		@Override
		protected void onAARequestSuccess(ResourceSets data) {
			setupAdapter(data);
		}

		@Override
		protected void onAARequestFailure(AAError e) {}

		@Override
		protected void onLoginRequired(AAError e) {}
	};

	/**
	 * Accepts the first step, then only steps with the same sign as the previous one, so one
	 * reversed step is absorbed before acting.
	 */
	private boolean readyToScroll(float diff) {
		if(mLastDiff == null) {
			return true;
		}
		
		return (
			(diff > 0 && mLastDiff > 0) ||
			(diff < 0 && mLastDiff < 0)
		);
	}

	/**
	 * Restores the height captured while scrolling, or wrap-content if none was captured.
	 */
	void showLegend(){
		ViewGroup.LayoutParams vgParams = getLayoutParams();
		vgParams.height =  mOrigHeight == null ? LayoutParams.WRAP_CONTENT : mOrigHeight;
		setLayoutParams(vgParams);
	}

	private void setupAdapter(ResourceSets resourceSets) {
		if(mLegendEntries != null) {
			setAdapter(new SeatMapLegendAdapter(mLegendEntries, resourceSets));
		}
	}
}
