/*
 * Concrete binding for the flight options layout that also drives two included widget bindings.
 * The static tables tell mapBindings where each view goes in a 24-slot array: slot 0 is the root,
 * slot 1 the layout holding the includes, slots 2 and 3 the included bindings, and slots 4 to 23
 * the views with ids. The constructor casts those slots into the superclass fields, registers both
 * nested bindings as contained, and invalidates. Invalidation, pending checks, lifecycle owner and
 * execution are forwarded to both nested bindings, while mDirtyFlags, guarded by
 * synchronized(this), tracks this binding's own state.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.google.android.material.divider.MaterialDivider;

public class ActivityReaccomFlightOptionsBindingImpl extends ActivityReaccomFlightOptionsBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		// Sized 24 to match the slot count passed to mapBindings below.
		sIncludes =
				new ViewDataBinding.IncludedLayouts(24);
		// Both includes sit inside the view at slot 1 and land in slots 2 and 3, in the order of
		// the layout names.
		sIncludes.setIncludes(1
				, new String[]{"reaccom_original_flight_widget", "reaccom_original_flight_widget"}
				, new int[]{2, 3}
				, new int[]{R.layout.reaccom_original_flight_widget, R.layout.reaccom_original_flight_widget});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.reaccom_scroll_view_holder, 4);
		sViewsWithIds.put(R.id.reaccom_headers, 5);
		sViewsWithIds.put(R.id.reaccom_drop_header, 6);
		sViewsWithIds.put(R.id.reaccom_drop_details, 7);
		sViewsWithIds.put(R.id.other_flights, 8);
		sViewsWithIds.put(R.id.calendar_dr_view, 9);
		sViewsWithIds.put(R.id.slice_date_calendar, 10);
		sViewsWithIds.put(R.id.depart_date_button, 11);
		sViewsWithIds.put(R.id.vertical_divider, 12);
		sViewsWithIds.put(R.id.bottom_divider, 13);
		sViewsWithIds.put(R.id.top_divider, 14);
		sViewsWithIds.put(R.id.loading_progress_bar, 15);
		sViewsWithIds.put(R.id.progressBar2, 16);
		sViewsWithIds.put(R.id.no_flight_section, 17);
		sViewsWithIds.put(R.id.alternateSlices, 18);
		sViewsWithIds.put(R.id.reaccom_help_text, 19);
		sViewsWithIds.put(R.id.footer, 20);
		sViewsWithIds.put(R.id.reaccom_drop_record_locator, 21);
		sViewsWithIds.put(R.id.cancel_trip_button, 22);
		sViewsWithIds.put(R.id.delay_text_url, 23);
	}

	// views
	@NonNull
	private final LinearLayout mboundView0;
	@NonNull
	private final LinearLayout mboundView1;

	/**
	 * Bit 0x1 marks reaccomedFlightWidget changed, 0x2 originalFlightSummary and 0x4 a full
	 * invalidation; -1 sets every bit so the binding is pending from the start.
	 */
	private long mDirtyFlags = -1L;

	public ActivityReaccomFlightOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
	}

	private ActivityReaccomFlightOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count 2 reserves observed-field ids 0 and 1, which onFieldChange maps to the
		// two included bindings.
		super(bindingComponent, root, 2
				, (RecyclerView) bindings[18]
				, (MaterialDivider) bindings[13]
				, (RelativeLayout) bindings[9]
				, (Button) bindings[22]
				, (TextView) bindings[23]
				, (ImageButton) bindings[11]
				, (LinearLayout) bindings[20]
				, (LinearLayout) bindings[15]
				, (LinearLayout) bindings[17]
				, (ReaccomOriginalFlightWidgetBinding) bindings[3]
				, (AppCompatTextView) bindings[8]
				, (ProgressBar) bindings[16]
				, (AppCompatTextView) bindings[7]
				, (AppCompatTextView) bindings[6]
				, (AppCompatTextView) bindings[21]
				, (LinearLayout) bindings[5]
				, (AppCompatTextView) bindings[19]
				, (NestedScrollView) bindings[4]
				, (ReaccomOriginalFlightWidgetBinding) bindings[2]
				, (TextView) bindings[10]
				, (MaterialDivider) bindings[14]
				, (View) bindings[12]
		);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (LinearLayout) bindings[1];
		this.mboundView1.setTag(null);
		// Makes this binding the container of each nested one before invalidateAll touches them.
		setContainedBinding(originalFlightSummary);
		setContainedBinding(reaccomedFlightWidget);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so earlier change bits are dropped; nothing is lost since
			// executeBindings never reads individual bits.
			mDirtyFlags = 0x4L;
		}
		reaccomedFlightWidget.invalidateAll();
		originalFlightSummary.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (reaccomedFlightWidget.hasPendingBindings()) {
			return true;
		}
		if (originalFlightSummary.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		reaccomedFlightWidget.setLifecycleOwner(lifecycleOwner);
		originalFlightSummary.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			// Ids other than 0 and 1 fall through and return false, so no rebind is requested for
			// them.
			case 0:
				return onChangeReaccomedFlightWidget((ReaccomOriginalFlightWidgetBinding) object, fieldId);
			case 1:
				return onChangeOriginalFlightSummary((ReaccomOriginalFlightWidgetBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeReaccomedFlightWidget(ReaccomOriginalFlightWidgetBinding ReaccomedFlightWidget, int fieldId) {
		// 0 is the id for "all properties changed"
		if (fieldId == 0) {
			synchronized (this) {
				// Example: after invalidateAll the flags are 0x4; a change with fieldId 0 here
				// makes them 0x5, while any other fieldId leaves them at 0x4 and returns false.
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeOriginalFlightSummary(ReaccomOriginalFlightWidgetBinding OriginalFlightSummary, int fieldId) {
		// 0 is the id for "all properties changed"
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
		// Runs each nested binding in the same pass, so its views update together with this
		// layout.
		executeBindingsOn(reaccomedFlightWidget);
		executeBindingsOn(originalFlightSummary);
	}
}
