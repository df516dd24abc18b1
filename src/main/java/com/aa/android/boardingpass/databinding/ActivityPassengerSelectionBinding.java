/*
 * Exposes three views of the activity_passenger_selection layout as typed final fields: a
 * ScrollView named getBoardingPassesLayout, a LinearLayout for passengers, and a text view used as
 * a button. Static bind and inflate overloads create the binding. The forms without a component
 * supply DataBindingUtil's default one and delegate to @Deprecated forms, which map or inflate
 * R.layout.activity_passenger_selection via the base class and cast the result. Construction goes
 * through the protected constructor, which receives the three views from a subclass.
 */
package com.aa.android.boardingpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.boardingpass.R;

public abstract class ActivityPassengerSelectionBinding extends ViewDataBinding {
	/**
	 * Despite its name, this field holds a ScrollView reference and not a method.
	 */
	@NonNull
	public final ScrollView getBoardingPassesLayout;
	@NonNull
	public final LinearLayout passengerLayout;
	@NonNull
	public final AppCompatTextView viewPassesButton;
	/**
	 * Arguments follow field-name order; the three parameters have distinct types, so a wrong
	 * order would not compile.
	 */
	protected ActivityPassengerSelectionBinding(Object _bindingComponent, View _root,
			int _localFieldCount, ScrollView getBoardingPassesLayout, LinearLayout passengerLayout,
			AppCompatTextView viewPassesButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.getBoardingPassesLayout = getBoardingPassesLayout;
		this.passengerLayout = passengerLayout;
		this.viewPassesButton = viewPassesButton;
	}
	/**
	 * Binds a view inflated from activity_passenger_selection, using the default component.
	 */
	public static ActivityPassengerSelectionBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityPassengerSelectionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Forwards with the default component; when attachToRoot is false, root only provides
		// layout parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityPassengerSelectionBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ActivityPassengerSelectionBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (ActivityPassengerSelectionBinding)bind(component, view, R.layout.activity_passenger_selection);
	}
	@Deprecated
	@NonNull
	public static ActivityPassengerSelectionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The layout id is fixed, so this cast always targets the passenger selection binding.
		return (ActivityPassengerSelectionBinding)inflateInternal(inflater, R.layout.activity_passenger_selection, root, attachToRoot, component);
	}
	@Deprecated
	@NonNull
	public static ActivityPassengerSelectionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Inflates without a parent and without attaching, leaving the caller to insert the root.
		return (ActivityPassengerSelectionBinding)inflateInternal(inflater, R.layout.activity_passenger_selection, null, false, component);
	}
}
