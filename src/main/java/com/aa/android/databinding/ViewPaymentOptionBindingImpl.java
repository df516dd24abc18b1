/*
 * Binds a Payment model to a stored-card row: the logo image, nickname, masked last four digits,
 * the Edit label and the checked state of the row layout. Calls to setPayment, and property
 * changes reported by the observed Payment, set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, calls only the Payment getters
 * whose bits are set, and writes only the views that depend on them. Bit 0x1 means the whole
 * payment was replaced, 0x2 to 0x40 each stand for one property, and 0x80 is the invalidate-all
 * bit, so every mask below contains 0x81.
 */
package com.aa.android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.R;

/**
 * Concrete binding for the payment option row; the abstract parent holds the view fields and the
 * mPayment variable.
 */
public class ViewPaymentOptionBindingImpl extends ViewPaymentOptionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the radio button is listed here, at slot 5 of the bindings array; the other five views
     * are not listed, and the constructor clears their tags after mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stored_card_radio_button, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * reaches invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ViewPaymentOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, matching indices 0 to 5 that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewPaymentOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the Payment, registered in
        // setPayment and routed back through onFieldChange case 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.aa.android.widget.RadioRelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            );
        this.storedCardEdit.setTag(null);
        this.storedCardLastFour.setTag(null);
        this.storedCardLayout.setTag(null);
        this.storedCardLogo.setTag(null);
        this.storedCardNick.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x80, a bit that every mask in executeBindings tests, so
        // the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x80 on its own already selects every
                // block in executeBindings, so any pending property bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including 0x80 alone, counts as a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the payment variable id is accepted; any other id leaves the binding untouched and
        // returns false.
        boolean variableSet = true;
        // BR.payment
        if (129 == variableId) {
            setPayment((com.aa.android.store.ui.model.Payment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayment(@Nullable com.aa.android.store.ui.model.Payment Payment) {
        // Registering in slot 0 moves the listener from the previous Payment to the new one, so
        // later property changes arrive in onFieldChange; a null Payment is allowed and makes
        // executeBindings fall back to default values.
        updateRegistration(0, Payment);
        this.mPayment = Payment;
        synchronized(this) {
            // 0x1 is part of every mask, so replacing the payment refreshes every view, not just
            // one property.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its payment property changed.
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePayment((com.aa.android.store.ui.model.Payment) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each Payment property id to its own dirty bit and returns true so a rebind follows; ids
     * this layout does not read return false and schedule nothing.
     */
    private boolean onChangePayment(com.aa.android.store.ui.model.Payment Payment, int fieldId) {
        // BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // BR.isSelected
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // BR.paymentLogo
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // BR.isInProfile
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // BR.paymentLastFour
        else if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // BR.failedToProcess
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // BR.paymentNickname
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a change that arrives while the views
        // are being written sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every block in this pass uses the same Payment even if
        // setPayment runs concurrently.
        com.aa.android.store.ui.model.Payment payment = mPayment;
        boolean isSelected = false;
        boolean isInProfile = false;
        int storedCardEditVisibility = 0;
        java.lang.String storedCardEditText = null;
        Drawable paymentLogo = null;
        boolean paymentLogoIsNull = false;
        int storedCardLogoVisibility = 0;
        java.lang.String paymentNickname = null;
        boolean failedToProcess = false;
        int storedCardNickTextColor = 0;
        int storedCardLastFourTextColor = 0;
        java.lang.String paymentLastFour = null;
        int paymentLastFourLength = 0;
        boolean hasPaymentLastFour = false;
        java.lang.String storedCardLastFourText = null;
        int storedCardLastFourVisibility = 0;

        // 0xff covers all eight input bits; if none are set, every block below is skipped and no
        // view is written.
        if ((dirtyFlags & 0xffL) != 0) {

                // 0x83 is invalidate-all, isSelected and payment replaced; with a null payment
                // isSelected stays false and the row is unchecked.
                if ((dirtyFlags & 0x83L) != 0) {
                        if (payment != null) {
                            // read payment.isSelected
                            isSelected = payment.getIsSelected();
                        }
                }

                // 0x89 adds the isInProfile bit. In profile the Edit label gets the empty string
                // resource and becomes INVISIBLE, keeping its space in the layout; otherwise it
                // shows the Edit string and is VISIBLE.
                if ((dirtyFlags & 0x89L) != 0) {
                        if (payment != null) {
                            // read payment.isInProfile
                            isInProfile = payment.getIsInProfile();
                        }
                        if(isInProfile) {
                                dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x10000L;
                        }

                        // read isInProfile ? View.INVISIBLE : View.VISIBLE
                        storedCardEditVisibility = isInProfile ? View.INVISIBLE : View.VISIBLE;
                        // read isInProfile ? @string/empty : @string/Edit
                        storedCardEditText = isInProfile ? storedCardEdit.getResources().getString(R.string.empty) : storedCardEdit.getResources().getString(R.string.Edit);
                }

                // 0x85 adds the logo bit. A null logo, including when the payment itself is null,
                // makes the logo view GONE so it takes no space; a non-null logo makes it VISIBLE.
                if ((dirtyFlags & 0x85L) != 0) {
                        if (payment != null) {
                            // read payment.paymentLogo
                            paymentLogo = payment.getPaymentLogo();
                        }
                        paymentLogoIsNull = paymentLogo == null;
                        if(paymentLogoIsNull) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }

                        // read payment.paymentLogo == null ? View.GONE : View.VISIBLE
                        storedCardLogoVisibility = paymentLogoIsNull ? View.GONE : View.VISIBLE;
                }

                // 0xc1 adds the nickname bit; with a null payment the nickname text is set to
                // null.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (payment != null) {
                            // read payment.paymentNickname
                            paymentNickname = payment.getPaymentNickname();
                        }
                }

                // 0xa1 adds the failedToProcess bit. Both the nickname and the last-four text take
                // the same colour: form_validation_error when failedToProcess is true, primary
                // when it is false or the payment is null.
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (payment != null) {
                            // read payment.failedToProcess
                            failedToProcess = payment.getFailedToProcess();
                        }
                        if(failedToProcess) {
                                dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x40000L;
                        }

                        // read failedToProcess ? @color/form_validation_error : @color/primary
                        storedCardNickTextColor = failedToProcess ? ViewDataBinding.getColorFromResource(storedCardNick, R.color.form_validation_error) : ViewDataBinding.getColorFromResource(storedCardNick, R.color.primary);
                        storedCardLastFourTextColor = failedToProcess ? ViewDataBinding.getColorFromResource(storedCardLastFour, R.color.form_validation_error) : ViewDataBinding.getColorFromResource(storedCardLastFour, R.color.primary);
                }

                // 0x91 adds the last-four bit; the text is formatted from creditCardLastFourMask
                // whatever the value, while visibility depends on its length.
                if ((dirtyFlags & 0x91L) != 0) {
                        if (payment != null) {
                            // read payment.paymentLastFour
                            paymentLastFour = payment.getPaymentLastFour();
                        }
                        // A null last four skips length() and leaves the length at 0, so no
                        // exception is thrown.
                        if((paymentLastFour) != null) {
                                // read paymentLastFour.length()
                                paymentLastFourLength = paymentLastFour.length();
                        }

                        // read getString(R.string.creditCardLastFourMask, paymentLastFour)
                        storedCardLastFourText = storedCardLastFour.getResources().getString(R.string.creditCardLastFourMask, paymentLastFour);

                        // read paymentLastFour.length() > 0
                        hasPaymentLastFour = (paymentLastFourLength) > (0);
                        // Example: "1234" has length 4, so the view is VISIBLE; null or "" gives
                        // length 0, so it is INVISIBLE but keeps its place in the layout.
                        if(hasPaymentLastFour) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }

                        // read paymentLastFour.length() > 0 ? View.VISIBLE : View.INVISIBLE
                        storedCardLastFourVisibility = hasPaymentLastFour ? View.VISIBLE : View.INVISIBLE;
                }
        }
        // The writes reuse the same masks as the reads, so each view is touched only when one of
        // its inputs changed; a lone isSelected change (0x2) reaches only setChecked.
        if ((dirtyFlags & 0x89L) != 0) {
                TextViewBindingAdapter.setText(this.storedCardEdit, storedCardEditText);
                this.storedCardEdit.setVisibility(storedCardEditVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {
                TextViewBindingAdapter.setText(this.storedCardLastFour, storedCardLastFourText);
                this.storedCardLastFour.setVisibility(storedCardLastFourVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
                this.storedCardLastFour.setTextColor(storedCardLastFourTextColor);
                this.storedCardNick.setTextColor(storedCardNickTextColor);
        }
        if ((dirtyFlags & 0x83L) != 0) {
                // Drives the checked state of the RadioRelativeLayout from the payment's
                // isSelected value.
                this.storedCardLayout.setChecked(isSelected);
        }
        if ((dirtyFlags & 0x85L) != 0) {
                // The drawable is set even when null, which clears any previous logo while the
                // view is hidden.
                ImageViewBindingAdapter.setImageDrawable(this.storedCardLogo, paymentLogo);
                this.storedCardLogo.setVisibility(storedCardLogoVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                TextViewBindingAdapter.setText(this.storedCardNick, paymentNickname);
        }
    }
}
