/*
 * Fills a validation-status row from a single passenger status object: the name, the status text,
 * the colors, which optional views show, and whether the row is clickable. setPassenger stores the
 * object, sets dirty bit 0x1 and requests a rebind. executeBindings then reads the passenger once
 * and derives every view property from three inputs: isInfant, status, and whether
 * passengerStatusText equals "complete" ignoring case. No observable fields or LiveData are
 * watched, so changes made inside the passenger object appear only after setPassenger or
 * invalidateAll.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

public class ValidationStatusListitemBindingImpl extends ValidationStatusListitemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the view in slot 5 is found by id. Slots 0 to 4 are the bound views, whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.view, 5);
    }

    // goes from bitmask flag to dirty variables
    private long mDirtyFlags = -1L;

    public ValidationStatusListitemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, 0 to 5, one for each view of the item.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ValidationStatusListitemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0 /* numBandingBoundLiveData */
            // views
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.cardCaret.setTag(null);
        this.exemptPassenger.setTag(null);
        // passengerContent is bindings[0], the root of the item layout.
        this.passengerContent.setTag(null);
        this.passengerNameTv.setTag(null);
        this.validationStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. executeBindings tests against mask 0x3, so
                // either this bit or the passenger bit triggers the same full pass.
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
        // 118 is the only variable id this layout accepts. Any other id returns false and leaves
        // the binding unchanged.
        boolean variableSet = true;
        // 118 is the variable id of passenger
        if (118 == variableId) {
            setPassenger((com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassenger(@Nullable com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus Passenger) {
        // There is no equality check, so setting the same passenger again still rewrites every
        // view.
        this.mPassenger = Passenger;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No case is listed, so field changes never trigger a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a setPassenger that arrives during
        // this pass schedule a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean passengerIsInfant = false;
        java.lang.String passengerPassengerStatusText = null;
        java.lang.String passengerFullName = null;
        boolean passengerStatus = false;
        boolean passengerStatusNot = false;
        boolean passengerPassengerStatusTextEqualsIgnoreCaseComplete = false;
        boolean passengerIsInfantOrStatusComplete = false;
        int exemptPassengerVisibility = 0;
        int validationStatusVisibility = 0;
        int cardCaretVisibility = 0;
        int passengerNameTvColor = 0;
        int validationStatusTintColor = 0;
        com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus passenger = mPassenger;

        // Each read falls back when passenger is null. Example with a null passenger: isInfant
        // false, so the exempt label is GONE, the status text is VISIBLE and the name is dark blue
        // grey. status false makes the row clickable, the missing "complete" gives the medium red
        // tint, and the caret stays VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {


                // read passenger.isInfant
                passengerIsInfant = (passenger != null) ? passenger.isInfant() : false;
                // read passenger.passengerStatusText
                passengerPassengerStatusText = (passenger != null) ? passenger.getPassengerStatusText() : null;
                // read passenger.fullName
                passengerFullName = (passenger != null) ? passenger.getFullName() : null;
                // read passenger.status
                passengerStatus = (passenger != null) ? passenger.getStatus() : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(passengerIsInfant) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(passengerStatus) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }



                // read passenger.isInfant() ? View.VISIBLE : View.GONE
                exemptPassengerVisibility = ((passengerIsInfant) ? (View.VISIBLE) : (View.GONE));
                // read passenger.isInfant() ? View.GONE : View.VISIBLE
                validationStatusVisibility = ((passengerIsInfant) ? (View.GONE) : (View.VISIBLE));
                // read passenger.isInfant() ? R.color.american_medium_grey : R.color.american_dark_blue_grey
                passengerNameTvColor = getColorFromResource(passengerNameTv, (passengerIsInfant) ? R.color.american_medium_grey : R.color.american_dark_blue_grey);
                // read com.aa.android.aabase.util.AATextUtils.nameCapitalize(passenger.fullName)
                passengerFullName = com.aa.android.aabase.util.AATextUtils.nameCapitalize(passengerFullName);
                // read !passenger.status
                passengerStatusNot = !passengerStatus;
                // read passenger.passengerStatusText != null && passenger.passengerStatusText.equalsIgnoreCase("complete")
                passengerPassengerStatusTextEqualsIgnoreCaseComplete = (passengerPassengerStatusText != null) ? passengerPassengerStatusText.equalsIgnoreCase("complete") : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(passengerPassengerStatusTextEqualsIgnoreCaseComplete) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read passenger.passengerStatusText equalsIgnoreCase("complete") ? R.color.american_success : R.color.american_medium_red
                validationStatusTintColor = ((passengerPassengerStatusTextEqualsIgnoreCaseComplete) ? (getColorFromResource(validationStatus, R.color.american_success)) : (getColorFromResource(validationStatus, R.color.american_medium_red)));

                // read passenger.isInfant() || passenger.passengerStatusText equalsIgnoreCase("complete")
                passengerIsInfantOrStatusComplete = passengerIsInfant || passengerPassengerStatusTextEqualsIgnoreCaseComplete;
            // An infant row and a complete row both hide the caret. A non-infant row whose text
            // is, say, "pending" keeps it visible.
            if((dirtyFlags & 0x3L) != 0) {
                if(passengerIsInfantOrStatusComplete) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read (passenger.isInfant() || complete) ? View.GONE : View.VISIBLE
                cardCaretVisibility = ((passengerIsInfantOrStatusComplete) ? (View.GONE) : (View.VISIBLE));
        }
        // Whenever either flag is set, all view properties are rewritten together, so each new
        // passenger fully replaces the last one's state.
        if ((dirtyFlags & 0x3L) != 0) {

                this.cardCaret.setVisibility(cardCaretVisibility);
                this.exemptPassenger.setVisibility(exemptPassengerVisibility);
                // The row is clickable only when passenger.status is false. A status of true makes
                // the row ignore taps.
                this.passengerContent.setClickable(passengerStatusNot);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerNameTv, passengerFullName);
                // The color is resolved from resources before the write: american_medium_grey for
                // infants, american_dark_blue_grey otherwise.
                this.passengerNameTv.setTextColor(passengerNameTvColor);
                // The raw status text is shown, but the "complete" check ignores case, so
                // "Complete" and "COMPLETE" both get the american_success tint.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validationStatus, passengerPassengerStatusText);
                this.validationStatus.setVisibility(validationStatusVisibility);
            // Background tint lists are applied only from API 21. On older platform levels the
            // status view keeps its layout background, and only its text and visibility change.
            if (getBuildSdkInt() >= 21) {

                // api target 21

                this.validationStatus.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(validationStatusTintColor));
            }
        }
    }
}
