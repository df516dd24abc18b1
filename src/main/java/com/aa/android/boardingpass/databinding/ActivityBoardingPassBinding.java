/*
 * Holds typed references to the spinner, swipe-refresh container and pager of the
 * activity_boarding_pass layout, and offers static ways to create that holder. The bind and
 * inflate overloads without a component fill in DataBindingUtil's default component and forward to
 * their @Deprecated counterparts. Those counterparts either map an existing view or inflate the
 * layout resource, then cast the base class result to this type. A subclass builds the instance
 * and hands the three views to the protected constructor.
 */
package com.aa.android.boardingpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.boardingpass.R;

public abstract class ActivityBoardingPassBinding extends ViewDataBinding {
	@NonNull
	public final Spinner segmentSpinner;
	@NonNull
	public final SwipeRefreshLayout swipeRefreshLayout;
	@NonNull
	public final ViewPager viewPager;
	/**
	 * Each view is stored in a final field, so its reference is fixed for the life of the binding.
	 */
	protected ActivityBoardingPassBinding(Object _bindingComponent, View _root,
			int _localFieldCount, Spinner segmentSpinner, SwipeRefreshLayout swipeRefreshLayout,
			ViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.segmentSpinner = segmentSpinner;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.viewPager = viewPager;
	}
	/**
	 * For a view already inflated from activity_boarding_pass; the default component is supplied
	 * here.
	 */
	public static ActivityBoardingPassBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityBoardingPassBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityBoardingPassBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ActivityBoardingPassBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (ActivityBoardingPassBinding)bind(component, view, R.layout.activity_boarding_pass);
	}
	@Deprecated
	@NonNull
	public static ActivityBoardingPassBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// With attachToRoot false the inflated tree is not added to root, and root only supplies
		// layout parameters.
		return (ActivityBoardingPassBinding)inflateInternal(inflater, R.layout.activity_boarding_pass, root, attachToRoot, component);
	}
	@Deprecated
	@NonNull
	public static ActivityBoardingPassBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Passes a null parent and attachToRoot false, so the caller must attach the returned root
		// itself.
		return (ActivityBoardingPassBinding)inflateInternal(inflater, R.layout.activity_boarding_pass, null, false, component);
	}
}
