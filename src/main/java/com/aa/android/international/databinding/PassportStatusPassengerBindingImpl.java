/*
 * Implements the passenger row binding by copying four values from the view model into the row's
 * views whenever a rebind runs. Setting the view model or invalidating sets a dirty bit under the
 * object's lock and requests a rebind. executeBindings later takes and clears those bits, reads
 * the view model's getters and turns each boolean into VISIBLE or GONE.
 */
package com.aa.android.international.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.international.BR;
import com.aa.android.international.R;
import com.aa.android.international.viewModel.PassportStatusPassengerViewModel;
import com.aa.android.widget.textview.AATextView;

public class PassportStatusPassengerBindingImpl extends PassportStatusPassengerBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Gives the divider and name_select_layout ids slots 6 and 7 in the array that mapBindings
	 * fills; the constructor reads those slots for the divider and nameSelectLayout fields.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.divider, 6);
		sViewsWithIds.put(R.id.name_select_layout, 7);
	}
	/**
	 * Bit 0x1 marks a new view model and 0x2 a full invalidation; the starting value of -1 sets
	 * every bit, so hasPendingBindings reports true even before the constructor calls
	 * invalidateAll.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final ImageView mboundView3;

	public PassportStatusPassengerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Asks mapBindings for an array of eight views, indexes 0 through 7, which the private
		// constructor hands to the base class slot by slot.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	private PassportStatusPassengerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (AATextView) bindings[5]
			, (View) bindings[6]
			, (AATextView) bindings[4]
			, (LinearLayout) bindings[7]
			, (AATextView) bindings[2]
			, (AppCompatRadioButton) bindings[1]
			, (ImageView) bindings[3]
			, (RelativeLayout) bindings[0]
			);
		// Clears the tag of each bound view once it has been mapped; divider and nameSelectLayout
		// are not cleared here.
		this.completeStatus.setTag(null);
		this.incompleteStatus.setTag(null);
		// The caret (passenger_status_caret) shares the complete-status visibility.
		this.mboundView3 = (ImageView) bindings[3];
		this.mboundView3.setTag(null);
		this.passengerName.setTag(null);
		this.passengerSelect.setTag(null);
		this.passengerStatusLayout.setTag(null);
		setRootTag(root);
		// Makes the first executeBindings apply every value, even while no view model has been
		// set.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Replaces the flags instead of ORing them, which drops the initial all-ones value
				// and any pending 0x1 bit; 0x2 alone still passes the 0x3 mask that
				// executeBindings tests.
				mDirtyFlags = 0x2L;
		}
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
		boolean variableSet = true;
		// Any other variable id returns false, telling the caller that this layout does not
		// declare that variable.
		if (BR.viewModel == variableId) {
			setViewModel((PassportStatusPassengerViewModel) variable);
		}
		else {
			variableSet = false;
		}
		    return variableSet;
	}

	public void setViewModel(@Nullable PassportStatusPassengerViewModel ViewModel) {
		// Only the dirty bit is set under the lock; the field itself is written before it, and
		// listeners are notified of viewModel before the rebind is requested.
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, which matches the zero local field count passed to
		// the base constructor, so a field change never triggers a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the flags in one locked step, so a view model set while this pass runs
		// sets a fresh bit and schedules another pass instead of being cleared by this one.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String viewModelFirstLastName = null;
		PassportStatusPassengerViewModel viewModel = mViewModel;
		boolean viewModelPassengerSelectVisibility = false;
		boolean viewModelIncompleteVisibility = false;
		boolean viewModelCompleteVisiblity = false;
		int viewModelIncompleteVisibilityViewVISIBLEViewGONE = 0;
		int viewModelCompleteVisiblityViewVISIBLEViewGONE = 0;
		int viewModelPassengerSelectVisibilityViewVISIBLEViewGONE = 0;

		if ((dirtyFlags & 0x3L) != 0) {

				// With a null view model every flag stays false and the name stays null, so the
				// select button and both status views become GONE and the name text is set to
				// null.
				if (viewModel != null) {
					// read viewModel.passengerSelectVisibility
					viewModelPassengerSelectVisibility = viewModel.getPassengerSelectVisibility();
					// read viewModel.incompleteVisibility
					viewModelIncompleteVisibility = viewModel.getIncompleteVisibility();
					// read viewModel.firstLastName
					viewModelFirstLastName = viewModel.getFirstLastName();
					// read viewModel.completeVisiblity
					viewModelCompleteVisiblity = viewModel.getCompleteVisiblity();
				}
			// These bits go only into the local copy and record which branch each flag took; they
			// never reach mDirtyFlags.
			if((dirtyFlags & 0x3L) != 0) {
				if(viewModelPassengerSelectVisibility) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(viewModelIncompleteVisibility) {
						dirtyFlags |= 0x80L;
				}
				else {
						dirtyFlags |= 0x40L;
				}
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(viewModelCompleteVisiblity) {
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x10L;
				}
			}

				// read viewModel.passengerSelectVisibility ? View.VISIBLE : View.GONE
				viewModelPassengerSelectVisibilityViewVISIBLEViewGONE = ((viewModelPassengerSelectVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
				// read viewModel.incompleteVisibility ? View.VISIBLE : View.GONE
				viewModelIncompleteVisibilityViewVISIBLEViewGONE = ((viewModelIncompleteVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
				// read viewModel.completeVisiblity ? View.VISIBLE : View.GONE
				viewModelCompleteVisiblityViewVISIBLEViewGONE = ((viewModelCompleteVisiblity) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
		}
		// Example: completeVisiblity true and incompleteVisibility false give VISIBLE for
		// completeStatus and the caret and GONE for incompleteStatus.
		if ((dirtyFlags & 0x3L) != 0) {

			this.completeStatus.setVisibility(viewModelCompleteVisiblityViewVISIBLEViewGONE);
			this.incompleteStatus.setVisibility(viewModelIncompleteVisibilityViewVISIBLEViewGONE);
			this.mboundView3.setVisibility(viewModelCompleteVisiblityViewVISIBLEViewGONE);
			TextViewBindingAdapter.setText(this.passengerName, viewModelFirstLastName);
			this.passengerSelect.setVisibility(viewModelPassengerSelectVisibilityViewVISIBLEViewGONE);
		}
	}
}
