/*
 * Binds the updated-flight fragment layout to its views. A static table maps view ids to slots in
 * a 13-entry array filled by mapBindings, and the private constructor casts those slots into the
 * superclass's view fields. The only observed child is the included page-indicators binding,
 * registered as local field 0. Its changes set one dirty bit and invalidateAll sets another.
 * executeBindings clears the flags and forwards execution to that included binding.
 */
package com.aa.android.schedulechange.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.schedulechange.BR;
import com.aa.android.schedulechange.R;

public class FragmentUpdatedFlightBindingImpl extends FragmentUpdatedFlightBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the number of binding slots. The include declared on slot 1 (the inner
        // LinearLayout) places the page_indicators binding in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"page_indicators"},
            new int[] {2},
            new int[] {R.layout.page_indicators});
        // Each id maps to the array slot the constructor later reads; for example gotItBtn goes to
        // slot 12, which is cast to AAButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sc_trip_view_layout, 3);
        sViewsWithIds.put(R.id.tripview_holder_cardview, 4);
        sViewsWithIds.put(R.id.tripUpdates_Recycler, 5);
        sViewsWithIds.put(R.id.disclaimer_divider, 6);
        sViewsWithIds.put(R.id.disclaimer_Recycler, 7);
        sViewsWithIds.put(R.id.flight_info_container, 8);
        sViewsWithIds.put(R.id.flightcard_header, 9);
        sViewsWithIds.put(R.id.schedulechange_flightcard_pager, 10);
        sViewsWithIds.put(R.id.ButtonLayout, 11);
        sViewsWithIds.put(R.id.gotItBtn, 12);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentUpdatedFlightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentUpdatedFlightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single case in onFieldChange.
        // The cast arguments must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.aa.android.flightcard.view.FlightCardHeader) bindings[9]
            , (com.aa.android.widget.textview.AAButton) bindings[12]
            , (com.aa.android.ui.general.databinding.PageIndicatorsBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.aa.android.schedulechange.view.WrapContentViewPager) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Tags are cleared on the two views held only by this class, and setRootTag then marks the
        // root as belonging to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the whole binding dirty, separate from the 0x1 bit that
                // onChangePagerIndicatorView sets. The included binding is invalidated too so its
                // views refresh on the next pass.
                mDirtyFlags = 0x2L;
        }
        pagerIndicatorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here, even when this
        // binding's own flags are zero.
        if (pagerIndicatorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle as this one.
        pagerIndicatorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePagerIndicatorView((com.aa.android.ui.general.databinding.PageIndicatorsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePagerIndicatorView(com.aa.android.ui.general.databinding.PageIndicatorsBinding PagerIndicatorView, int fieldId) {
        // Only a whole-object change (BR._all) sets the dirty bit; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock, so changes arriving after this point set new
        // bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(pagerIndicatorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
