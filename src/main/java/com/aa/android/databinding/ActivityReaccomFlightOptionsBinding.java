/*
 * Declares typed handles for the 22 views and included bindings of the
 * activity_reaccom_flight_options layout, plus static bind and inflate entry points that resolve
 * that layout id. The protected constructor only stores what a subclass passes in; the concrete
 * subclass in this package reads each value by index from a mapped view array. Two fields,
 * originalFlightSummary and reaccomedFlightWidget, are nested ReaccomOriginalFlightWidgetBinding
 * objects rather than plain views, so callers reach their inner views through them. As with the
 * other bindings here, the short overloads fetch the default component and forward to the
 * deprecated ones.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.google.android.material.divider.MaterialDivider;

public abstract class ActivityReaccomFlightOptionsBinding extends ViewDataBinding {
	@NonNull
	public final RecyclerView alternateSlices;
	@NonNull
	public final MaterialDivider bottomDivider;
	@NonNull
	public final RelativeLayout calendarDrView;
	@NonNull
	public final Button cancelTripButton;
	@NonNull
	public final TextView delayTextUrl;
	@NonNull
	public final ImageButton departDateButton;
	@NonNull
	public final LinearLayout footer;
	/**
	 * Despite its name this handle is a LinearLayout; the actual ProgressBar is progressBar2.
	 */
	@NonNull
	public final LinearLayout loadingProgressBar;
	@NonNull
	public final LinearLayout noFlightSection;
	/**
	 * Binding of an included reaccom_original_flight_widget layout; the concrete subclass takes it
	 * from array slot 3.
	 */
	@NonNull
	public final ReaccomOriginalFlightWidgetBinding originalFlightSummary;
	@NonNull
	public final AppCompatTextView otherFlights;
	@NonNull
	public final ProgressBar progressBar2;
	@NonNull
	public final AppCompatTextView reaccomDropDetails;
	@NonNull
	public final AppCompatTextView reaccomDropHeader;
	@NonNull
	public final AppCompatTextView reaccomDropRecordLocator;
	@NonNull
	public final LinearLayout reaccomHeaders;
	@NonNull
	public final AppCompatTextView reaccomHelpText;
	@NonNull
	public final NestedScrollView reaccomScrollViewHolder;
	/**
	 * Second binding of the same included layout type, taken from slot 2; keep it distinct from
	 * originalFlightSummary when wiring.
	 */
	@NonNull
	public final ReaccomOriginalFlightWidgetBinding reaccomedFlightWidget;
	@NonNull
	public final TextView sliceDateCalendar;
	@NonNull
	public final MaterialDivider topDivider;
	/**
	 * Typed only as View, so any view class in the layout fits it.
	 */
	@NonNull
	public final View verticalDivider;

	/**
	 * Arguments arrive in this fixed order, and the subclass's super call must list its casts in
	 * the same order. Several parameters share a type (two MaterialDivider, two
	 * ReaccomOriginalFlightWidgetBinding, several AppCompatTextView and LinearLayout), so a swap
	 * would still compile but attach the wrong view to a field.
	 */
	protected ActivityReaccomFlightOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView alternateSlices, MaterialDivider bottomDivider, RelativeLayout calendarDrView, Button cancelTripButton, TextView delayTextUrl, ImageButton departDateButton, LinearLayout footer, LinearLayout loadingProgressBar, LinearLayout noFlightSection, ReaccomOriginalFlightWidgetBinding originalFlightSummary, AppCompatTextView otherFlights, ProgressBar progressBar2, AppCompatTextView reaccomDropDetails, AppCompatTextView reaccomDropHeader, AppCompatTextView reaccomDropRecordLocator, LinearLayout reaccomHeaders, AppCompatTextView reaccomHelpText, NestedScrollView reaccomScrollViewHolder, ReaccomOriginalFlightWidgetBinding reaccomedFlightWidget, TextView sliceDateCalendar, MaterialDivider topDivider, View verticalDivider) {
		super(_bindingComponent, _root, _localFieldCount);
		this.alternateSlices = alternateSlices;
		this.bottomDivider = bottomDivider;
		this.calendarDrView = calendarDrView;
		this.cancelTripButton = cancelTripButton;
		this.delayTextUrl = delayTextUrl;
		this.departDateButton = departDateButton;
		this.footer = footer;
		this.loadingProgressBar = loadingProgressBar;
		this.noFlightSection = noFlightSection;
		this.originalFlightSummary = originalFlightSummary;
		this.otherFlights = otherFlights;
		this.progressBar2 = progressBar2;
		this.reaccomDropDetails = reaccomDropDetails;
		this.reaccomDropHeader = reaccomDropHeader;
		this.reaccomDropRecordLocator = reaccomDropRecordLocator;
		this.reaccomHeaders = reaccomHeaders;
		this.reaccomHelpText = reaccomHelpText;
		this.reaccomScrollViewHolder = reaccomScrollViewHolder;
		this.reaccomedFlightWidget = reaccomedFlightWidget;
		this.sliceDateCalendar = sliceDateCalendar;
		this.topDivider = topDivider;
		this.verticalDivider = verticalDivider;
	}

	/**
	 * Uses the default component, so the result depends on whatever DataBindingUtil has registered
	 * globally.
	 */
	public static ActivityReaccomFlightOptionsBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityReaccomFlightOptionsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil
				.getDefaultComponent());
	}

	@Deprecated
	public static ActivityReaccomFlightOptionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		return (ActivityReaccomFlightOptionsBinding) bind(bindingComponent, view,
				R.layout.activity_reaccom_flight_options);
	}

	@Deprecated
	@NonNull
	public static ActivityReaccomFlightOptionsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// When attachToRoot is true and root is non-null, the inflated layout is added to root as
		// with LayoutInflater.inflate.
		return (ActivityReaccomFlightOptionsBinding) inflateInternal(inflater, R.layout.activity_reaccom_flight_options, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityReaccomFlightOptionsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityReaccomFlightOptionsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// Same as the four-argument form with no parent and no attachment.
		return (ActivityReaccomFlightOptionsBinding) inflateInternal(inflater, R.layout.activity_reaccom_flight_options, null, false, bindingComponent);
	}
}
