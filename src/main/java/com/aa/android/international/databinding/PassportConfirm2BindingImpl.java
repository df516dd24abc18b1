/*
 * Binds a TravelerModel to the passport_confirm2 views: the traveler's full name plus the
 * passport's masked number, formatted date of birth and formatted expiration date. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits and rewrites only the views whose mask they hit. Two observables are
 * tracked: local field 1 is the traveler and local field 0 is its passport. The passport is
 * re-registered on each binding pass, so the listener follows whichever passport the traveler
 * currently returns. The view model is stored, but no expression reads it.
 */
package com.aa.android.international.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.international.BR;
import com.aa.android.international.R;

public class PassportConfirm2BindingImpl extends PassportConfirm2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id-only view a fixed slot in the bindings array, 8 through 17, so mapBindings
        // can find views that carry no binding expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.passport_number_label, 9);
        sViewsWithIds.put(R.id.passport_number_error, 10);
        sViewsWithIds.put(R.id.passport_date_of_birth_label, 11);
        sViewsWithIds.put(R.id.passport_date_of_birth_select_divider, 12);
        sViewsWithIds.put(R.id.passport_date_of_birth_select_divider_error, 13);
        sViewsWithIds.put(R.id.passport_expire_date_label, 14);
        sViewsWithIds.put(R.id.passport_expire_date_select_divider, 15);
        sViewsWithIds.put(R.id.passport_expire_date_select_divider_error, 16);
        sViewsWithIds.put(R.id.continue_button, 17);
    }
    /**
     * Unnamed bound views in slots 1 and 2; mboundView2 shows the traveler's full name.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.aa.android.widget.textview.AATextView mboundView2;

    public PassportConfirm2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the total slot count: indices 0 to 7 are views with binding tags (root, the two
        // unnamed views, and the number, date-of-birth and expiration edit and select views), and
        // 8 to 17 are the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PassportConfirm2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.aa.android.widget.textview.AAButton) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.aa.android.widget.textview.AAEditText) bindings[5]
            , (com.aa.android.widget.textview.AATextView) bindings[11]
            , (com.aa.android.widget.textview.AATextView) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (com.aa.android.widget.textview.AAEditText) bindings[7]
            , (com.aa.android.widget.textview.AATextView) bindings[14]
            , (com.aa.android.widget.textview.AATextView) bindings[6]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (com.aa.android.widget.textview.AAEditText) bindings[3]
            , (com.aa.android.widget.AATextInputLayout) bindings[10]
            , (com.aa.android.widget.textview.AATextView) bindings[9]
            , (android.widget.ScrollView) bindings[8]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Views with expressions carry a binding tag from inflation. Each is reset here to the
        // layout's own tag, or null where there is none, so the three edit fields keep their
        // string tags.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.aa.android.widget.textview.AATextView) bindings[2];
        this.mboundView2.setTag(null);
        this.passportConfirmationTopLevel.setTag(null);
        this.passportDateOfBirthEdit.setTag("passport expire date");
        this.passportDateOfBirthSelect.setTag(null);
        this.passportExpireDateEdit.setTag("passport expire date");
        this.passportExpireDateSelect.setTag(null);
        this.passportNumberEdit.setTag("passport number");
        setRootTag(root);
        // Forces the first executeBindings to fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, dropping earlier bits. This loses nothing, because
                // 0x40 lies in every mask in executeBindings, so all five text updates run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included layouts, only this binding's own dirty bits count.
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
        if (BR.traveler == variableId) {
            setTraveler((com.aa.android.international.model.TravelerModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.aa.android.international.viewModel.PassportConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTraveler(@Nullable com.aa.android.international.model.TravelerModel Traveler) {
        // Registers the new traveler as observed field 1 and drops the listener on the previous
        // one, so its later property changes reach onChangeTraveler.
        updateRegistration(1, Traveler);
        this.mTraveler = Traveler;
        synchronized(this) {
            // Bit 0x2 lies in every mask in executeBindings, so a new traveler refreshes the name
            // and all passport texts and re-registers the passport.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.traveler);
        super.requestRebind();
    }
    /**
     * Only stores the model: it sets no dirty bit and sends no notifyPropertyChanged or rebind,
     * since executeBindings never reads it.
     */
    public void setViewModel(@Nullable com.aa.android.international.viewModel.PassportConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTravelerPassport((com.aa.android.international.model.PassportModel) object, fieldId);
            case 1 :
                return onChangeTraveler((com.aa.android.international.model.TravelerModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTravelerPassport(com.aa.android.international.model.PassportModel TravelerPassport, int fieldId) {
        // BR._all means any property may have changed, so it sets the passport bit 0x1, which lies
        // in each passport mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A single property sets only its own bit. For example, passportDateOfBirthFormatted sets
        // 0x10, which matches only 0x7b and 0x53, so just the two date-of-birth views are
        // rewritten. Other property ids return false.
        if (fieldId == BR.passportDocumentNumberMasked) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.passportDateOfBirthFormatted) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.passportExpirationDateFormatted) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTraveler(com.aa.android.international.model.TravelerModel Traveler, int fieldId) {
        // Only BR._all is handled here; any single traveler property id returns false and causes
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive during the update set
            // fresh bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String travelerPassportDocumentNumberMasked = null;
        java.lang.String travelerFullName = null;
        java.lang.String travelerPassportDateOfBirthFormatted = null;
        com.aa.android.international.model.PassportModel travelerPassport = null;
        java.lang.String travelerPassportExpirationDateFormatted = null;
        com.aa.android.international.model.TravelerModel traveler = mTraveler;

        // 0x7b is 0x40|0x20|0x10|0x8|0x2|0x1, so any bit except 0x4 enters this block. For
        // example, a passport number change sets 0x8, which matches 0x7b and 0x4b only.
        if ((dirtyFlags & 0x7bL) != 0) {
            if (traveler != null) {
                travelerPassport = traveler.getPassport();
            }
            // Runs on every pass through this block, so the listener tracks the traveler's current
            // passport; a null passport drops the registration.
            updateRegistration(0, travelerPassport);

            // 0x63 is 0x40|0x20|0x2|0x1: the expiration text is refetched on invalidate, on a new
            // traveler or passport, or on its own change.
            if ((dirtyFlags & 0x63L) != 0) {
                if (travelerPassport != null) {
                    travelerPassportExpirationDateFormatted = travelerPassport.getPassportExpirationDateFormatted();
                }
            }
            // 0x4b is 0x40|0x8|0x2|0x1, following the same pattern for the masked document number.
            if ((dirtyFlags & 0x4bL) != 0) {
                if (travelerPassport != null) {
                    travelerPassportDocumentNumberMasked = travelerPassport.getPassportDocumentNumberMasked();
                }
            }
            // 0x53 is 0x40|0x10|0x2|0x1, following the same pattern for the formatted date of
            // birth.
            if ((dirtyFlags & 0x53L) != 0) {
                if (travelerPassport != null) {
                    travelerPassportDateOfBirthFormatted = travelerPassport.getPassportDateOfBirthFormatted();
                }
            }
            // 0x42 is 0x40|0x2: the full name depends only on the traveler and invalidation, never
            // on passport bits.
            if ((dirtyFlags & 0x42L) != 0) {
                if (traveler != null) {
                    travelerFullName = traveler.getFullName();
                }
            }
        }
        // Values stay null when the traveler or passport is null, so the views then receive null
        // text.
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, travelerFullName);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            // The edit field and the select label show the same formatted date.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportDateOfBirthEdit, travelerPassportDateOfBirthFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportDateOfBirthSelect, travelerPassportDateOfBirthFormatted);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportExpireDateEdit, travelerPassportExpirationDateFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportExpireDateSelect, travelerPassportExpirationDateFormatted);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            // Only the masked number is written to the edit field, not a raw document number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportNumberEdit, travelerPassportDocumentNumberMasked);
        }
    }
    /* dirty flag bits:
        0x1L: travelerPassport
        0x2L: traveler
        0x8L: travelerPassport.passportDocumentNumberMasked
        0x10L: travelerPassport.passportDateOfBirthFormatted
        0x20L: travelerPassport.passportExpirationDateFormatted
        0x40L: invalidate all
        */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
