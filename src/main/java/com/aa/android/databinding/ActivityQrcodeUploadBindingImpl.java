/*
 * Concrete binding for the QR upload layout. The public constructor asks mapBindings for a
 * two-slot view array; the private one hands slot 1 to the superclass as the progress bar, keeps
 * slot 0 as the root FrameLayout, then marks the binding dirty. With no variables or observed
 * fields, a rebind only clears mDirtyFlags, which every reader and writer touches under
 * synchronized(this).
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class ActivityQrcodeUploadBindingImpl extends ActivityQrcodeUploadBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot 1 must agree with the bindings[1] cast below and fit within the array size 2 given
		// to mapBindings.
		sViewsWithIds.put(R.id.pbQRFileProcessing, 1);
	}

	// views
	@NonNull
	private final FrameLayout mboundView0;

	/**
	 * Starts at -1, all bits set, so the binding counts as pending even before invalidateAll runs.
	 */
	private long mDirtyFlags = -1L;

	public ActivityQrcodeUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private ActivityQrcodeUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (ProgressBar) bindings[1]
		);
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Nothing is pushed to views; clearing the flags is what makes hasPendingBindings
			// return false afterwards.
			mDirtyFlags = 0;
		}
	}
}
