/*
 * Exposes the single LinearLayout named segmentCardParent from the activity_boarding_pass_list
 * layout as a typed field. Static bind and inflate overloads create the binding. The short forms
 * add DataBindingUtil's default component and call the @Deprecated forms, which ask the base class
 * to map or inflate R.layout.activity_boarding_pass_list and cast the result to this type.
 * Instances come from a subclass that passes the container into the protected constructor.
 */
package com.aa.android.boardingpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.boardingpass.R;

public abstract class ActivityBoardingPassListBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout segmentCardParent;
	/**
	 * The container reference is final once set here.
	 */
	protected ActivityBoardingPassListBinding(Object _bindingComponent, View _root,
			int _localFieldCount, LinearLayout segmentCardParent) {
		super(_bindingComponent, _root, _localFieldCount);
		this.segmentCardParent = segmentCardParent;
	}
	/**
	 * Expects a view inflated from activity_boarding_pass_list; uses the default component.
	 */
	public static ActivityBoardingPassListBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityBoardingPassListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityBoardingPassListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ActivityBoardingPassListBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (ActivityBoardingPassListBinding)bind(component, view, R.layout.activity_boarding_pass_list);
	}
	@Deprecated
	@NonNull
	public static ActivityBoardingPassListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// attachToRoot decides whether the new tree is added to root; when false, root only
		// supplies layout parameters.
		return (ActivityBoardingPassListBinding)inflateInternal(inflater, R.layout.activity_boarding_pass_list, root, attachToRoot, component);
	}
	@Deprecated
	@NonNull
	public static ActivityBoardingPassListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// With no parent and no attaching, the returned root must be placed in a window or view by
		// the caller.
		return (ActivityBoardingPassListBinding)inflateInternal(inflater, R.layout.activity_boarding_pass_list, null, false, component);
	}
}
