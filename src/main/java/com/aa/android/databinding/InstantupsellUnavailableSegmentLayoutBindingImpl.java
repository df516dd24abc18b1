/*
 * Fills one unavailable-slice row from an UnavailableSlice and controls whether the row is shown.
 * Two setters each set their own dirty bit and request a rebind; invalidateAll sets a third bit
 * that stands for all values. executeBindings takes and clears the flags under the lock, then
 * tests them against masks, so a pass rewrites the texts, the visibility, or both, according to
 * what changed since the last pass.
 */
package com.aa.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.R;
import com.aa.android.instantupsell.model.UnavailableSlice;

/**
 * Binding of R.layout.instantupsell_unavailable_segment_layout: the cities, direction and date of
 * a slice that can't be upgraded; the whole row shows only while isVisible is true.
 */
public class InstantupsellUnavailableSegmentLayoutBindingImpl extends InstantupsellUnavailableSegmentLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; ids take slots 1 to 7, and the constructor casts must use the same
        // numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flight_bound, 1);
        sViewsWithIds.put(R.id.ord_city, 2);
        sViewsWithIds.put(R.id.dest_city, 3);
        sViewsWithIds.put(R.id.reservation_date, 4);
        sViewsWithIds.put(R.id.city_pair_container, 5);
        sViewsWithIds.put(R.id.city_to_arrow, 6);
        sViewsWithIds.put(R.id.reservation_date_info, 7);
    }

    public InstantupsellUnavailableSegmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InstantupsellUnavailableSegmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot given in sViewsWithIds, e.g. slot 3 is dest_city (an
        // AutoMinimizeTextView) and slot 5 is city_pair_container.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Keeps the root view, whose visibility executeBindings sets, and clears the tag used to
        // locate it during mapping.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones start value with flag 2
        // alone.
        invalidateAll();
    }

    @NonNull
    private final android.view.View mboundView0;

    /**
     * Flag 2 (0x4) is part of both masks in executeBindings, so one pass rewrites the texts and
     * the visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The read happens under the same lock that the setters and executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Any other id returns false and changes nothing; isVisible has no id here and is only set
     * through setIsVisible.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 198 is the id the enclosing fragment binding uses for unavailableSlice.
        if (198 == variableId) {
            setUnavailableSlice((UnavailableSlice) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets flag 0 only, so the next pass rewrites the four texts but not the visibility.
     */
    @Override
    public void setUnavailableSlice(@Nullable UnavailableSlice unavailableSlice) {
        this.mUnavailableSlice = unavailableSlice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Sets flag 1 only, so the next pass updates visibility but leaves the texts as they are.
     */
    @Override
    public void setIsVisible(boolean isVisible) {
        this.mIsVisible = isVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so a setter that runs during the pass sets
     * new bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local; a null slice sets all four texts to null.
        UnavailableSlice slice = mUnavailableSlice;
        // 0x5 is flags 0 and 2: a new slice or invalidateAll rewrites the texts. After
        // setIsVisible alone the flags are 0x2, and 0x2 & 0x5 is 0, so the texts are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightBound, slice == null ? null : slice.getSliceDesc());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ordCity, slice == null ? null : slice.getOriginAirportCode());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destCity, slice == null ? null : slice.getDestinationAirportCode());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reservationDate, slice == null ? null : slice.getDisplayTravelDate());
        }
        // 0x6 is flags 1 and 2; after setIsVisible the flags are 0x2, and 0x2 & 0x6 is 0x2. GONE
        // removes the row from layout instead of leaving a blank space.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setVisibility(mIsVisible ? View.VISIBLE : View.GONE);
        }
    }

    // flag 0: unavailableSlice, flag 1: isVisible, flag 2: all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
