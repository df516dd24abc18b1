/*
 * Declares typed handles for ten views of the activity_reaccom_flight_reconcile layout, plus
 * static bind and inflate entry points for that layout id. One handle is the nested
 * PageIndicatorsBinding of an included layout from the com.aa.android.ui.general.databinding
 * package. The protected constructor only stores what a subclass passes. The forms without a
 * component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which
 * call ViewDataBinding's bind or inflateInternal and cast.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.R;
import com.aa.android.ui.general.databinding.PageIndicatorsBinding;

public abstract class ActivityReaccomFlightReconcileBinding extends ViewDataBinding {
	@NonNull
	public final Button continueAndCheckin;
	@NonNull
	public final LinearLayout flightAlertHolder;
	/**
	 * A ViewPager, so its pages come from an adapter that this binding does not set.
	 */
	@NonNull
	public final ViewPager flightcardPager;
	@NonNull
	public final LinearLayout importantInfoSection;
	@NonNull
	public final LinearLayout notificationHolder;
	/**
	 * Nested binding rather than a view; reach the indicator views through its own fields.
	 */
	@NonNull
	public final PageIndicatorsBinding pagerIndicatorView;
	@NonNull
	public final AppCompatTextView reaccomDropHeader;
	@NonNull
	public final AppCompatTextView sliceArrivalAirport;
	@NonNull
	public final AppCompatTextView sliceDepartureAirport;
	@NonNull
	public final AppCompatTextView sliceDepartureDate;

	/**
	 * Parameter order is fixed and a subclass must pass arguments in it. Four AppCompatTextView
	 * and three LinearLayout parameters share types, so swapping them still compiles but
	 * misassigns fields.
	 */
	protected ActivityReaccomFlightReconcileBinding(Object _bindingComponent, View _root, int _localFieldCount, Button continueAndCheckin, LinearLayout flightAlertHolder, ViewPager flightcardPager, LinearLayout importantInfoSection, LinearLayout notificationHolder, PageIndicatorsBinding pagerIndicatorView, AppCompatTextView reaccomDropHeader, AppCompatTextView sliceArrivalAirport, AppCompatTextView sliceDepartureAirport, AppCompatTextView sliceDepartureDate) {
		super(_bindingComponent, _root, _localFieldCount);
		this.continueAndCheckin = continueAndCheckin;
		this.flightAlertHolder = flightAlertHolder;
		this.flightcardPager = flightcardPager;
		this.importantInfoSection = importantInfoSection;
		this.notificationHolder = notificationHolder;
		this.pagerIndicatorView = pagerIndicatorView;
		this.reaccomDropHeader = reaccomDropHeader;
		this.sliceArrivalAirport = sliceArrivalAirport;
		this.sliceDepartureAirport = sliceDepartureAirport;
		this.sliceDepartureDate = sliceDepartureDate;
	}

	public static ActivityReaccomFlightReconcileBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityReaccomFlightReconcileBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil
				.getDefaultComponent());
	}

	@Deprecated
	public static ActivityReaccomFlightReconcileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// The cast assumes the view belongs to activity_reaccom_flight_reconcile.
		return (ActivityReaccomFlightReconcileBinding) bind(bindingComponent, view,
				R.layout.activity_reaccom_flight_reconcile);
	}

	@Deprecated
	@NonNull
	public static ActivityReaccomFlightReconcileBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		return (ActivityReaccomFlightReconcileBinding) inflateInternal(inflater, R.layout.activity_reaccom_flight_reconcile, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityReaccomFlightReconcileBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with the default component to the two-argument form below.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityReaccomFlightReconcileBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object bindingComponent) {
		// No parent and no attachment, so the returned root view is not yet in any view hierarchy.
		return (ActivityReaccomFlightReconcileBinding) inflateInternal(inflater, R.layout.activity_reaccom_flight_reconcile, null, false, bindingComponent);
	}
}
