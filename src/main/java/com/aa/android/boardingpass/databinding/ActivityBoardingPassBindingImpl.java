/*
 * Builds the activity_boarding_pass binding by walking an inflated view tree into a four-slot
 * array and passing slots 1 to 3 to the parent's view fields. The root LinearLayout sits in slot
 * 0. A single dirty flag tracks pending work: the constructor raises it through invalidateAll, and
 * executeBindings clears it without touching any view. No observable fields are registered, so
 * rebinding only happens through invalidateAll.
 */
package com.aa.android.boardingpass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.aa.android.boardingpass.R;

public class ActivityBoardingPassBindingImpl extends ActivityBoardingPassBinding  {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the bindings array; for example, the view with view_pager
	 * lands in bindings[3] and is cast to ViewPager.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.segmentSpinner, 1);
		sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
		sViewsWithIds.put(R.id.view_pager, 3);
	}
	@NonNull
	private final LinearLayout mboundView0;
	/**
	 * Starts with every bit set, so the binding counts as pending even before the constructor's
	 * invalidateAll narrows it to 0x1.
	 */
	private long mDirtyFlags = -1L;
	public ActivityBoardingPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The array size 4 is one slot for the root plus one for each of the three ids in
		// sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ActivityBoardingPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 0 means no observable fields are tracked, which matches
		// onFieldChange always returning false.
		super(bindingComponent, root, 0
			, (Spinner) bindings[1]
			, (SwipeRefreshLayout) bindings[2]
			, (ViewPager) bindings[3]
			);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Stores this binding on the root view so that a later lookup from that view can find it.
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		// Called outside the lock; the base class schedules executeBindings, which later sets the
		// flag back to zero.
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// No variable is stored; every id is reported as set.
		boolean variableSet = true;
		return variableSet;
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Nothing is bound to views, so clearing the flag is the whole rebind and
			// hasPendingBindings then returns false.
			mDirtyFlags = 0;
		}
	}
}
