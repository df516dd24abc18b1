/*
 * Implements the travel-calendar binding without any binding expressions. It finds twenty views
 * (nineteen by layout ID plus the root RelativeLayout in slot 0), passes nineteen of them to the
 * abstract parent, and keeps a dirty-flag word. Storing a view model writes the field but neither
 * flags a change nor schedules a rebind, and executeBindings only clears the flags. As a result,
 * this class never updates any view from the model.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class ActivityTravelCalendarBindingImpl extends ActivityTravelCalendarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every view except the root is found by layout ID, filling slots 1 to 19; slot 0 holds
        // the root.
        sViewsWithIds.put(R.id.full_calendar_container, 1);
        sViewsWithIds.put(R.id.calendar_layout, 2);
        sViewsWithIds.put(R.id.travel_dates_header, 3);
        sViewsWithIds.put(R.id.cancel, 4);
        sViewsWithIds.put(R.id.header_separator, 5);
        sViewsWithIds.put(R.id.header_container, 6);
        sViewsWithIds.put(R.id.departure_tab, 7);
        sViewsWithIds.put(R.id.depart_title, 8);
        sViewsWithIds.put(R.id.depart_date, 9);
        sViewsWithIds.put(R.id.depart_indicator, 10);
        sViewsWithIds.put(R.id.return_tab, 11);
        sViewsWithIds.put(R.id.return_title, 12);
        sViewsWithIds.put(R.id.return_date, 13);
        sViewsWithIds.put(R.id.return_indicator, 14);
        sViewsWithIds.put(R.id.calendar, 15);
        sViewsWithIds.put(R.id.full_confirm_container, 16);
        sViewsWithIds.put(R.id.fake_shadow, 17);
        sViewsWithIds.put(R.id.confirm_container, 18);
        sViewsWithIds.put(R.id.confirm, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTravelCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0 plus the nineteen IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityTravelCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which matches
        // onFieldChange returning false for every input.
        super(bindingComponent, root, 0
            , (com.aa.android.widget.AACalendarView) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The root is kept in its own field because the parent constructor takes no parameter for
        // it; its tag is cleared after lookup like those of the other bound views.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 alone; the rebind that follows only clears it and touches no view.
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
        // 198 is the only id accepted; any other id returns false and stores nothing.
        if (198 == variableId) {
            setViewModel((com.aa.android.booking.ui.viewmodel.TravelCalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.aa.android.booking.ui.viewmodel.TravelCalendarViewModel ViewModel) {
        // Only stores the model: no flag bit, notifyPropertyChanged or requestRebind follows, so
        // listeners of property 198 are not told.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here; afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
