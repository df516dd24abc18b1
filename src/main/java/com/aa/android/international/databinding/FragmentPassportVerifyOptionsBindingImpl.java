/*
 * Fills the passport options layout from a PassportStatusViewModel. The passenger name text view
 * shows the full name from the model's traveler context, and the three included card bindings are
 * owned as children. Dirty bits in mDirtyFlags record what changed: the model, the traveler
 * context, a card, or everything. executeBindings clears them and refreshes the name only for bits
 * in 0x31. It then lets each card run its own pending bindings on every pass. Invalidation,
 * pending checks and the lifecycle owner are all passed down to the three cards, so the screen
 * refreshes as one unit.
 */
package com.aa.android.international.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.international.BR;
import com.aa.android.international.R;

public class FragmentPassportVerifyOptionsBindingImpl extends FragmentPassportVerifyOptionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are six slots: 0 is the root, 1 the passenger name, 2 to 4 the three included
        // cards, and 5 the modal alert found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The includes sit in the root (index 0) and land at indices 2, 3 and 4. The constructor
        // casts these as camera scan, NFC and manual edit, in that order.
        sIncludes.setIncludes(0,
                new String[]{"passport_edit_method_item_card", "passport_edit_method_item_card", "passport_edit_method_item_card"},
                new int[]{2, 3, 4},
                new int[]{R.layout.passport_edit_method_item_card, R.layout.passport_edit_method_item_card, R.layout.passport_edit_method_item_card});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modal_alert, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPassportVerifyOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentPassportVerifyOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // There are 4 observed local fields: 0 is the traveler context, 1 the camera card, 2 the
        // NFC card and 3 the manual card, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (com.aa.android.international.databinding.PassportEditMethodItemCardBinding) bindings[2]
                , (com.aa.android.international.databinding.PassportEditMethodItemCardBinding) bindings[4]
                , (androidx.compose.ui.platform.ComposeView) bindings[5]
                , (com.aa.android.international.databinding.PassportEditMethodItemCardBinding) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // Marks each card as contained in this binding, so a card's rebind requests go through
        // this parent.
        setContainedBinding(this.cameraScanCardView);
        setContainedBinding(this.manualEditCardView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.nfcCardView);
        this.passengerName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in the 0x31 mask, so the name is refreshed on the next pass. The cards are
            // invalidated separately because they keep their own flags.
            mDirtyFlags = 0x20L;
        }
        cameraScanCardView.invalidateAll();
        nfcCardView.invalidateAll();
        manualEditCardView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any card counts as pending for the whole screen, since executeBindings
        // is what runs the cards' bindings.
        if (cameraScanCardView.hasPendingBindings()) {
            return true;
        }
        if (nfcCardView.hasPendingBindings()) {
            return true;
        }
        if (manualEditCardView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.passportStatusViewModel == variableId) {
            // Any other id returns false. A value of the wrong type for this id fails the cast.
            setPassportStatusViewModel((com.aa.android.international.viewModel.PassportStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPassportStatusViewModel(@Nullable com.aa.android.international.viewModel.PassportStatusViewModel PassportStatusViewModel) {
        this.mPassportStatusViewModel = PassportStatusViewModel;
        synchronized (this) {
            // 0x10 lies in the 0x31 mask, so a new model, or a null one, refreshes the passenger
            // name.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.passportStatusViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner keeps the cards' own lifecycle-aware observers tied to the same
        // owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.cameraScanCardView.setLifecycleOwner(lifecycleOwner);
        this.nfcCardView.setLifecycleOwner(lifecycleOwner);
        this.manualEditCardView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePassportStatusViewModelTravelerContext((com.aa.android.international.model.TravelerModel) object, fieldId);
            case 1:
                return onChangeCameraScanCardView((com.aa.android.international.databinding.PassportEditMethodItemCardBinding) object, fieldId);
            case 2:
                return onChangeNfcCardView((com.aa.android.international.databinding.PassportEditMethodItemCardBinding) object, fieldId);
            case 3:
                return onChangeManualEditCardView((com.aa.android.international.databinding.PassportEditMethodItemCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePassportStatusViewModelTravelerContext(com.aa.android.international.model.TravelerModel PassportStatusViewModelTravelerContext, int fieldId) {
        // Only whole-object changes (BR._all) set bit 0x1. A notification for a single property of
        // the traveler model returns false and does not refresh the name.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCameraScanCardView(com.aa.android.international.databinding.PassportEditMethodItemCardBinding CameraScanCardView, int fieldId) {
        // The card bits 0x2, 0x4 and 0x8 lie outside 0x31. They only cause a rebind pass in which
        // the cards run their own bindings, and the name is left as it is.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNfcCardView(com.aa.android.international.databinding.PassportEditMethodItemCardBinding NfcCardView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeManualEditCardView(com.aa.android.international.databinding.PassportEditMethodItemCardBinding ManualEditCardView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a change that arrives during the pass
        // set new bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aa.android.international.viewModel.PassportStatusViewModel passportStatusViewModel = mPassportStatusViewModel;
        java.lang.String passportStatusViewModelTravelerContextFullName = null;
        com.aa.android.international.model.TravelerModel passportStatusViewModelTravelerContext = null;

        // 0x31 = 0x20 | 0x10 | 0x1, so this block runs on a full refresh, a new model, or a
        // changed traveler context.
        if ((dirtyFlags & 0x31L) != 0) {


            // read passportStatusViewModel.travelerContext
            passportStatusViewModelTravelerContext = null;
            if (passportStatusViewModel != null) {
                // read passportStatusViewModel.travelerContext
                passportStatusViewModelTravelerContext = passportStatusViewModel.getTravelerContext();
            }
            // Moves the observer in slot 0 to the current traveler model. Null, from a missing
            // model or missing context, drops the earlier observer.
            updateRegistration(0, passportStatusViewModelTravelerContext);


            // read passportStatusViewModel.travelerContext.fullName
            passportStatusViewModelTravelerContextFullName = passportStatusViewModelTravelerContext != null ? passportStatusViewModelTravelerContext.getFullName() : null;
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // With no model or no traveler context, the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerName, passportStatusViewModelTravelerContextFullName);
        }
        // The cards are bound on every pass, whatever bits were set, so their pending changes are
        // applied together with this screen's.
        executeBindingsOn(cameraScanCardView);
        executeBindingsOn(nfcCardView);
        executeBindingsOn(manualEditCardView);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passportStatusViewModel.travelerContext
        flag 1 (0x2L): cameraScanCardView
        flag 2 (0x4L): nfcCardView
        flag 3 (0x8L): manualEditCardView
        flag 4 (0x10L): passportStatusViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
