/*
 * Concrete binding that keeps the flight number search views in step with a
 * FlightNumberSelectorModel. Bits in mDirtyFlags record what changed: setModel, model property
 * callbacks arriving through onFieldChange, and invalidateAll set bits, and executeBindings
 * consumes them on the rebind pass. That pass updates the edit text and the visibility of the
 * recent-search list and its label. Text typed into the edit text flows back through an inverse
 * listener that calls setFlightNumber on the model, which makes the text binding two-way. The view
 * model is stored, but no binding expression reads it.
 */
package com.aa.android.flightinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.flightinfo.BR;
import com.aa.android.flightinfo.R;
import com.aa.android.flightinfo.flightNumber.model.FlightNumberSelectorModel;
import com.aa.android.flightinfo.flightNumber.viewmodel.FlightNumberSelectorViewModel;
import com.aa.android.widget.textview.SearchEditTextClearable;

public class ActivityFlightNumberSearchBindingImpl extends ActivityFlightNumberSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only views without binding expressions are listed, each mapped to its index in the
        // bindings array; the views with expressions fill indexes 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_container, 4);
        sViewsWithIds.put(R.id.airport_search_header, 5);
        sViewsWithIds.put(R.id.cancel, 6);
        sViewsWithIds.put(R.id.label, 7);
    }

    /**
     * The layout's root LinearLayout at index 0; the base class has no public field for it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The reverse half of the two-way text binding: on each text change it writes the current text
     * to model.setFlightNumber, and it does nothing while no model is set. It is attached to the
     * edit text only during a full refresh.
     */
    private InverseBindingListener flightNumberEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.flightNumber
            //         is model.setFlightNumber((java.lang.String) callbackArg_0)
            String callbackArg0 = TextViewBindingAdapter.getTextString(flightNumberEditText);
            // model != null
            boolean modelJavaLangObjectNull = false;
            com.aa.android.flightinfo.flightNumber.model.FlightNumberSelectorModel model = mModel;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setFlightNumber(((java.lang.String) (callbackArg0)));
            }
        }
    };
    /**
     * Every bit starts set; the constructor's invalidateAll then replaces this with 0x10, the bit
     * that forces a full first bind.
     */
    private long mDirtyFlags = -1L;

    public ActivityFlightNumberSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                 @NonNull View root) {
        // The runtime walks the root and fills an array of 8 views: indexes 0 to 3 come from
        // tagged views and 4 to 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private ActivityFlightNumberSearchBindingImpl(DataBindingComponent bindingComponent, View root,
                                                  Object[] bindings) {
        // The 1 is the local field count, because only the model is observed, at local field 0.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ListView) bindings[3]
                , (com.aa.android.widget.textview.SearchEditTextClearable) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[4]
        );
        // These tags served only to locate the views during mapBindings, so they are cleared once
        // the views are found.
        this.flightList.setTag(null);
        this.flightNumberEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recentSearches.setTag(null);
        // Ties this binding to the root view so that looking up the binding for that view later
        // returns this instance.
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 on its own forces a full refresh, because every check in executeBindings
            // includes that bit. The assignment replaces any pending bits instead of OR-ing into
            // them.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any change bit is still waiting for executeBindings; this layout
        // includes no child bindings that would also need checking.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR ID for generic callers and returns false for an ID this layout does not
        // declare, so the caller can tell the value was ignored.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.aa.android.flightinfo.flightNumber.model.FlightNumberSelectorModel) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.flightinfo.flightNumber.viewmodel.FlightNumberSelectorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setModel, is observed; any other ID reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeModel((com.aa.android.flightinfo.flightNumber.model.FlightNumberSelectorModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a change notification from the model into a bit: a whole-object change (BR._all) sets
     * 0x1, flightNumber sets 0x4 and showRecentSearches sets 0x8. Returning true tells the runtime
     * a rebind is needed; any other property returns false and causes no work.
     */
    private boolean onChangeModel(com.aa.android.flightinfo.flightNumber.model.FlightNumberSelectorModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.flightNumber) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.showRecentSearches) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable com.aa.android.flightinfo.flightNumber.model.FlightNumberSelectorModel Model) {
        // Moves the observer at local field 0 from the previous model to this one, so changes to
        // the old model stop reaching onChangeModel. Setting 0x1 afterwards refreshes both the
        // text and the visibility from the new model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.flightinfo.flightNumber.viewmodel.FlightNumberSelectorViewModel ViewModel) {
        // Only stores the reference: no bit is set and no rebind is requested, because
        // executeBindings never reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during the bind
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.flightinfo.flightNumber.model.FlightNumberSelectorModel Model = mModel;
        java.lang.String flightNumberGetFlightNumber = null;
        int showRecentSearchesField = 0;
        boolean showRecentSearchesGetShowRecentSearches = false;

        // 0x1d is 0x1 | 0x4 | 0x8 | 0x10, so a change to the model, to either property, or a full
        // refresh means the model must be read.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x15 covers the model, flightNumber or a full refresh. With no model the text stays
            // null, and null is what the field receives.
            if (((dirtyFlags & 0x15L) != 0)) {

                if (Model != null) {
                    // read model.flightNumber
                    flightNumberGetFlightNumber = Model.getFlightNumber();
                }
            }
            // 0x19 covers the model, showRecentSearches or a full refresh. A null model reads as
            // false, which hides the list.
            if (((dirtyFlags & 0x19L) != 0)) {

                if (Model != null) {
                    // read model.showRecentSearches
                    showRecentSearchesGetShowRecentSearches = Model.getShowRecentSearches();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (showRecentSearchesGetShowRecentSearches) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read showRecentSearches ? View.VISIBLE : View.GONE
                showRecentSearchesField = ((showRecentSearchesGetShowRecentSearches) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The list and the recent searches label share one visibility: VISIBLE when
        // showRecentSearches is true, otherwise GONE, so they then take no layout space. For
        // example, 0x8 alone updates only these two views and leaves the text untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            this.flightList.setVisibility(showRecentSearchesField);
            this.recentSearches.setVisibility(showRecentSearchesField);
        }
        // For example, a flightNumber change sets only 0x4; 0x4 & 0x19 is 0, so only this text
        // update runs.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightNumberEditText, flightNumberGetFlightNumber);
        }
        // The text watcher is attached only on a full refresh (0x10), so it is installed once
        // instead of on every change, and it feeds the inverse listener above.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.flightNumberEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, flightNumberEditTextandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): model.flightNumber
        flag 3 (0x8L): model.showRecentSearches
        flag 4 (0x10L): null
        flag 5 (0x20L): showRecentSearches ? View.VISIBLE : View.GONE
        flag 6 (0x40L): showRecentSearches ? View.VISIBLE : View.GONE
    flag mapping end*/
}
