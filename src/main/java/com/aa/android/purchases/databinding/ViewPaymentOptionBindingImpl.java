/*
 * Binds one Payment to a stored-card row of the view_payment_option layout. The constructor maps
 * six views. setPayment, called directly or through setVariable, stores the payment, registers for
 * its property changes and sets dirty bit 0. Later property changes arrive through onFieldChange
 * and onChangePayment, and each one sets a single bit in mDirtyFlags. executeBindings takes and
 * clears the bits under the instance lock, reads only the Payment properties whose bits are set
 * (or bit 0, or the invalidate-all bit 7), derives text, colors and visibility from them, and
 * writes just those views.
 */
package com.aa.android.purchases.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.model.payment.Payment;
import com.aa.android.purchases.BR;
import com.aa.android.purchases.R;

public class ViewPaymentOptionBindingImpl extends ViewPaymentOptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the radio button is found by id, into slot 5; the other five views, in slots 0 to 4,
     * come from their binding tags, and the radio button receives no bound value in
     * executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stored_card_radio_button, 5);
    }

    public ViewPaymentOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots cover indices 0 to 5, and slot 0 holds the root, storedCardLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewPaymentOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the Payment that setPayment
        // registers.
        super(bindingComponent, root, 1
            , (com.aa.android.widget.textview.AATextView) bindings[2]
            , (com.aa.android.widget.textview.AATextView) bindings[3]
            , (com.aa.android.widget.RadioRelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.aa.android.widget.textview.AATextView) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            );
        // The five tag-located views have their tags cleared once mapped; setRootTag links the
        // root to this binding, and invalidateAll queues the first full bind.
        this.storedCardEdit.setTag(null);
        this.storedCardLastFour.setTag(null);
        this.storedCardLayout.setTag(null);
        this.storedCardLogo.setTag(null);
        this.storedCardNick.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed because every mask tested in executeBindings includes
                // 0x80, so this bit alone refreshes all views.
                mDirtyFlags = 0x80L;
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
        // Returns false for any id other than BR.payment; a value that is not a Payment throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.payment == variableId) {
            setPayment((Payment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayment(@Nullable Payment Payment) {
        // Moves the change listener from any previously set payment to this one as local field 0,
        // so its notifications reach onFieldChange; a null payment just drops the old
        // registration.
        updateRegistration(0, Payment);
        this.mPayment = Payment;
        synchronized(this) {
            // Bit 0 means the payment object itself changed, and because every mask includes 0x1,
            // all views rebind from the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.payment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registered Payment; any other id returns false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePayment((Payment) object, fieldId);
        }
        return false;
    }
    private boolean onChangePayment(Payment Payment, int fieldId) {
        // BR._all means any property may have changed, so it sets bit 0 instead of a single
        // property bit; the branches below each give one property its own bit, for example
        // BR.paymentNickname sets 0x40.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.paymentLogo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isInProfile) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.paymentLastFour) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.failedToProcess) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.paymentNickname) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // A property not listed above returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives while views are
        // being written sets new bits and leads to another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when payment is null: the row is unchecked, the logo is GONE, the
        // last four is INVISIBLE, the edit view shows R.string.Edit and is VISIBLE, and the colors
        // are primary.
        java.lang.String editPaymentMethodType = null;
        boolean isSelected = false;
        boolean paymentLastFourLengthGreaterThanZero = false;
        boolean failedToProcess = false;
        boolean isInProfile = false;
        boolean paymentLogoIsNull = false;
        int isInProfileViewINVISIBLEViewVISIBLE = 0;
        java.lang.String paymentLastFour = null;
        int editPaymentMethodColor = 0;
        android.graphics.drawable.Drawable paymentLogo = null;
        java.lang.String paymentNickname = null;
        int paymentLogoViewGONEViewVISIBLE = 0;
        int paymentLastFourViewVISIBLEViewINVISIBLE = 0;
        int failedToProcessNickColor = 0;
        java.lang.String paymentLastFourMask = null;

        Payment payment = mPayment;

        // 0xff is bits 0 to 7; each block below reads one property when its own bit, bit 0 (new
        // payment) or bit 7 (invalidate all) is set.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0x83 is 0x80 | 0x2 | 0x1, the bits that affect the selection state.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (payment != null) {
                        // read payment.isSelected
                        isSelected = payment.getIsSelected();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (payment != null) {
                        // read payment.paymentLogo
                        paymentLogo = payment.getPaymentLogo();
                    }

                    // A missing logo hides the image with GONE, so it takes no layout space
                    // instead of leaving an empty gap.
                    paymentLogoIsNull = (paymentLogo == null);
                if((dirtyFlags & 0x85L) != 0) {
                    if(paymentLogoIsNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read payment.paymentLogo == null ? View.GONE : View.VISIBLE
                    paymentLogoViewGONEViewVISIBLE = ((paymentLogoIsNull) ? ((int)(View.GONE)) : ((int)(View.VISIBLE)));
            }
            // 0xc1 is the invalidate-all bit, the nickname bit 0x40 and the payment bit.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (payment != null) {
                        // read payment.paymentNickname
                        paymentNickname = payment.getPaymentNickname();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (payment != null) {
                        // read payment.paymentLastFour
                        paymentLastFour = payment.getPaymentLastFour();
                    }


                    // read payment.paymentLastFour.length()
                    paymentLastFourLengthGreaterThanZero = (((paymentLastFour != null) ? (paymentLastFour.length()) : (0)))> (0);
                    // read @string/creditCardLastFourMask
                    paymentLastFourMask = storedCardLastFour.getResources().getString(R.string.creditCardLastFourMask, paymentLastFour);
                if((dirtyFlags & 0x91L) != 0) {
                    if(paymentLastFourLengthGreaterThanZero) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read payment.paymentLastFour.length() > 0 ? View.VISIBLE : View.INVISIBLE
                    paymentLastFourViewVISIBLEViewINVISIBLE = ((paymentLastFourLengthGreaterThanZero) ? ((int)(View.VISIBLE)) : ((int)(View.INVISIBLE)));
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (payment != null) {
                        // read payment.isInProfile
                        isInProfile = payment.getIsInProfile();
                    }
                // A true isInProfile yields the R.string.empty text and INVISIBLE for
                // storedCardEdit, while false yields R.string.Edit and VISIBLE, so that view shows
                // only for cards not in the profile.
                if((dirtyFlags & 0x89L) != 0) {
                    if(isInProfile) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read isInProfile ? @string/empty : @string/Edit
                    editPaymentMethodType = ((isInProfile) ? (storedCardEdit.getResources().getString(R.string.empty)) : (storedCardEdit.getResources().getString(R.string.Edit)));

                    // read isInProfile ? View.INVISIBLE : View.VISIBLE
                    isInProfileViewINVISIBLEViewVISIBLE = ((isInProfile) ? ((int)(View.INVISIBLE)) : ((int)(View.VISIBLE)));
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (payment != null) {
                        // read payment.failedToProcess
                        failedToProcess = payment.getFailedToProcess();
                    }
                // failedToProcess drives both the nickname color and the last-four color:
                // form_validation_error when true, primary when false, each resolved through its
                // own target view.
                if((dirtyFlags & 0xa1L) != 0) {
                    if(failedToProcess) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read failedToProcess ? @color/form_validation_error : @color/primary
                    failedToProcessNickColor = ((failedToProcess) ? ((int)(getColorFromResource(storedCardNick, R.color.form_validation_error))) : ((int)(getColorFromResource(storedCardNick, R.color.primary))));

                    // read failedToProcess ? @color/form_validation_error : @color/primary
                    editPaymentMethodColor = ((failedToProcess) ? ((int)(getColorFromResource(storedCardLastFour, R.color.form_validation_error))) : ((int)(getColorFromResource(storedCardLastFour, R.color.primary))));
            }
        }
        // Each view group is written only when its mask matched; a nickname-only change sets 0x40,
        // which passes just the 0xc1 test below, so only storedCardNick's text is set.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.storedCardLastFour.setTextColor(editPaymentMethodColor);
            this.storedCardNick.setTextColor(failedToProcessNickColor);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.storedCardLayout.setChecked(isSelected);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // A null drawable clears the image, and the visibility computed above then hides the
            // view.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.storedCardLogo, paymentLogo);
            this.storedCardLogo.setVisibility(paymentLogoViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storedCardNick, paymentNickname);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storedCardLastFour, paymentLastFourMask);
            this.storedCardLastFour.setVisibility(paymentLastFourViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storedCardEdit, editPaymentMethodType);
            this.storedCardEdit.setVisibility(isInProfileViewINVISIBLEViewVISIBLE);
        }
    }
    /**
     * Starts with every bit set, so a bind that runs before invalidateAll still passes every mask;
     * bits 0 to 7 are the ones named in the mapping below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payment
        flag 1 (0x2L): payment.isSelected
        flag 2 (0x4L): payment.paymentLogo
        flag 3 (0x8L): payment.isInProfile
        flag 4 (0x10L): payment.paymentLastFour
        flag 5 (0x20L): payment.failedToProcess
        flag 6 (0x40L): payment.paymentNickname
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
