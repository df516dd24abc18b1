/*
 * Builds the flight boarding pass binding from an inflated tree. mapBindings fills a 26-slot
 * array: slot 0 holds the root ScrollView, and slots 1 to 25 hold the child views keyed by id in
 * the static table. The constructor reorders those slots into the parent's alphabetical parameter
 * list and casts each to its view type. No variables are declared, so one dirty bit tracks whether
 * the first binding pass has run, and executeBindings does nothing but clear it.
 */
package com.aa.android.boardingpass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.boardingpass.R;

public class FlightBoardingPassBindingImpl extends FlightBoardingPassBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot that the constructor reads by number, so adding or renumbering
        // an entry means changing the table, the casts and the count of 26 together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.boarding_pass_layout, 1);
        sViewsWithIds.put(R.id.mbp_content, 2);
        sViewsWithIds.put(R.id.american_logo, 3);
        sViewsWithIds.put(R.id.oneworld_logo, 4);
        sViewsWithIds.put(R.id.airpass, 5);
        sViewsWithIds.put(R.id.tsa_precheck, 6);
        sViewsWithIds.put(R.id.boarding_pass_image, 7);
        sViewsWithIds.put(R.id.group_text, 8);
        sViewsWithIds.put(R.id.group_text_line_1, 9);
        sViewsWithIds.put(R.id.group_text_line_2, 10);
        sViewsWithIds.put(R.id.group_text_line_3, 11);
        sViewsWithIds.put(R.id.airport_text, 12);
        sViewsWithIds.put(R.id.gate_text, 13);
        sViewsWithIds.put(R.id.flight_number_text, 14);
        sViewsWithIds.put(R.id.terminal_text, 15);
        sViewsWithIds.put(R.id.seat_text, 16);
        sViewsWithIds.put(R.id.status_text, 17);
        sViewsWithIds.put(R.id.passenger_text, 18);
        sViewsWithIds.put(R.id.boarding_text, 19);
        sViewsWithIds.put(R.id.record_locator_text, 20);
        sViewsWithIds.put(R.id.guideline, 21);
        sViewsWithIds.put(R.id.date_text, 22);
        sViewsWithIds.put(R.id.wifi, 23);
        sViewsWithIds.put(R.id.drink, 24);
        sViewsWithIds.put(R.id.flight_duration, 25);
    }

    public FlightBoardingPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is slot 0 for the root plus the 25 ids in the table, and the count must cover every
        // index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FlightBoardingPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are listed in the parent's field order, not table order: airpass comes first from
        // slot 5, airportText from slot 12, and scrollView near the end from slot 0. A misplaced
        // index fails at the cast when the types differ. Between two views of the same type, such
        // as two MultilineSpannableTextViews, it instead swaps their fields without any error.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.aa.android.widget.textview.MultilineSpannableTextView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.aa.android.widget.textview.MultilineSpannableTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (com.aa.android.widget.textview.MultilineSpannableTextView) bindings[14]
            , (com.aa.android.widget.textview.MultilineSpannableTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[9]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[10]
            , (com.aa.android.widget.textview.AutoMinimizeTextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.aa.android.widget.textview.MultilineSpannableTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.ScrollView) bindings[0]
            , (com.aa.android.widget.textview.MultilineSpannableTextView) bindings[16]
            , (com.aa.android.widget.textview.MultilineSpannableTextView) bindings[17]
            , (com.aa.android.widget.textview.MultilineSpannableTextView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            );
        // scrollView is the root from slot 0, and its tag is cleared before setRootTag runs.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Last step, once every view is stored, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set although nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, and the views keep whatever content other code gives them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
