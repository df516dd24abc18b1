/*
 * A view that shows a seat map once it has a data source (from init with one argument) and then an
 * aircraft (from setAircraft).
 */
package com.aa.android.view.seats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.aa.android.model.aircraft.Aircraft;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.view.draw.DrawStateView;

public class SeatDrawView extends DrawStateView<SeatDrawState> {

	private SeatDrawState.DataSource<SeatDrawState.SeatInfo> mDataSource;

    public SeatDrawView(final Context context) {
		super(context);
		init();
	}

    public SeatDrawView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

    public SeatDrawView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Setting a listener marks the view clickable.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {

			}
		});
	}

	public void init(final SeatDrawState.DataSource<SeatDrawState.SeatInfo> dataSource) {
		mDataSource = dataSource;
	}

    /**
     * Does nothing until a data source is set, or when the aircraft has no seat map for these
     * resource sets.
     */
    public void setAircraft(final Aircraft aircraft, final ResourceSets resourceSets) {
		if(mDataSource != null) {
			final SeatDrawState<SeatDrawState.SeatInfo> drawState = SeatDrawState.create(this, aircraft, resourceSets, mDataSource);
			if(drawState != null){
				setDrawState(drawState);
			}
		}
	}
}
