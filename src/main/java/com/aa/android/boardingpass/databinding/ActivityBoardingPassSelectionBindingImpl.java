/*
 * Turns an inflated activity_boarding_pass_selection tree into a binding. Its ScrollView root goes
 * in slot 0 and segmentCardParent in slot 1 of a two-slot array, and the container is passed to
 * the parent constructor. A dirty flag guarded by the instance lock records pending rebinds.
 * invalidateAll sets it and requests a rebind, and executeBindings resets it because there is
 * nothing to write to views.
 */
package com.aa.android.boardingpass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.boardingpass.R;

public class ActivityBoardingPassSelectionBindingImpl extends ActivityBoardingPassSelectionBinding  {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * One entry: segmentCardParent goes to slot 1.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.segmentCardParent, 1);
	}
	@NonNull
	private final ScrollView mboundView0;
	/**
	 * Every bit starts set, so a pending binding is reported until the first rebind.
	 */
	private long mDirtyFlags = -1L;
	public ActivityBoardingPassSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Array length 2 equals the root plus the single mapped id.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private ActivityBoardingPassSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[1]
			);
		this.mboundView0 = (ScrollView) bindings[0];
		// Clears this view's tag; setRootTag then records the binding on the root.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		// Schedules the rebind that later resets mDirtyFlags to zero.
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
		// Reports true for any id; no variable is kept.
		boolean variableSet = true;
		return variableSet;
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so this never triggers a rebind.
		return false;
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
