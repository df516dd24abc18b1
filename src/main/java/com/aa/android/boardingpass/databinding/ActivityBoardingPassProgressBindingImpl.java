/*
 * Builds the activity_boarding_pass_progress binding by mapping the inflated tree into a
 * twelve-slot array. The id table gives the slot for each view, slot 0 holds the ScrollView root,
 * and the constructor reorders the slots to fit the parent's parameter order. State is one dirty
 * flag under the instance lock. The constructor raises it via invalidateAll, hasPendingBindings
 * reports it, and executeBindings clears it without updating any view.
 */
package com.aa.android.boardingpass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.boardingpass.R;

public class ActivityBoardingPassProgressBindingImpl extends ActivityBoardingPassProgressBinding  {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slot numbers follow layout order; for example, errorDetail is slot 7 and
	 * viewPassesButtonSecondary is slot 11.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.view_boarding_passes_layout, 1);
		sViewsWithIds.put(R.id.progressInformationCard, 2);
		sViewsWithIds.put(R.id.infoIcon, 3);
		sViewsWithIds.put(R.id.errorInformationCard, 4);
		sViewsWithIds.put(R.id.errorIcon, 5);
		sViewsWithIds.put(R.id.errorTitle, 6);
		sViewsWithIds.put(R.id.errorDetail, 7);
		sViewsWithIds.put(R.id.segmentCardParent, 8);
		sViewsWithIds.put(R.id.retryDownloadButton, 9);
		sViewsWithIds.put(R.id.viewPassesButton, 10);
		sViewsWithIds.put(R.id.viewPassesButtonSecondary, 11);
	}
	@NonNull
	private final ScrollView mboundView0;
	/**
	 * All bits set at first, so the binding is pending from the moment it exists.
	 */
	private long mDirtyFlags = -1L;
	public ActivityBoardingPassProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Twelve slots: the root at index 0 plus eleven mapped ids at indices 1 to 11.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}
	private ActivityBoardingPassProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments pick slots by the id table rather than in sequence: errorDetail, the first
		// parameter, is bindings[7], and viewBoardingPassesLayout is bindings[1]; changing the
		// table means changing these indices too.
		super(bindingComponent, root, 0
			, (AppCompatTextView) bindings[7]
			, (AppCompatImageView) bindings[5]
			, (CardView) bindings[4]
			, (AppCompatTextView) bindings[6]
			, (AppCompatImageView) bindings[3]
			, (CardView) bindings[2]
			, (AppCompatTextView) bindings[9]
			, (LinearLayout) bindings[8]
			, (LinearLayout) bindings[1]
			, (AppCompatTextView) bindings[10]
			, (AppCompatTextView) bindings[11]
			);
		// The root must be a ScrollView for this cast to succeed.
		this.mboundView0 = (ScrollView) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		// The lock is released before scheduling, so the rebind can take it again when it runs.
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
		// Accepts any id without storing anything, and returns true.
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
			// With nothing to bind, clearing the flag completes the pass.
			mDirtyFlags = 0;
		}
	}
}
