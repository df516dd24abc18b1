/*
 * Binds one stored payment card row to a Payment model: the edit label, the last four digits, the
 * card logo, the nickname and last-four colours, and the checked state of the radio layout.
 * Changes arrive through setPayment or, while the Payment is observed, through onFieldChange. Each
 * change sets a bit in mDirtyFlags under the instance lock, and requestRebind later runs
 * executeBindings. executeBindings takes and clears the bits, then refreshes only the views whose
 * masks overlap them. Bit 1 stands for the whole Payment and 128 for a full refresh; every mask
 * includes both, so either one rebinds every view.
 */
package com.aa.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aa.android.R;
import com.aa.android.store.ui.model.Payment;
import com.aa.android.widget.RadioRelativeLayout;

public class StoredCardRowViewBindingImpl extends StoredCardRowViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the radio button's view id to binding slot 5, so mapBindings finds that view by its id;
     * it is filled in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 1 is the whole Payment, 2 through 64 are one property each, and 128 is
     * a full refresh. It starts at -1 so every bit reads dirty until the constructor's
     * invalidateAll sets it to 128.
     */
    private long mDirtyFlags = -1L;

    public StoredCardRowViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root layout at 0, then logo, edit, last four, nickname and radio button
        // at 1 to 5, as the cast order in the private constructor shows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StoredCardRowViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; only the Payment uses it, registered as
        // field 0 in setPayment.
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (RadioRelativeLayout) bindings[0], (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[4], (RadioButton) bindings[5]);
        // The radio button in slot 5 is the one bound view whose tag is not cleared here, since it
        // is located through sViewsWithIds by id.
        storedCardEdit.setTag(null);
        storedCardLastFour.setTag(null);
        storedCardLayout.setTag(null);
        storedCardLogo.setTag(null);
        storedCardNick.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even before a Payment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 128 is in every mask in executeBindings, so this bit alone
            // forces every view to refresh.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while some change has not yet been applied by executeBindings.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Payment is the only observed field, registered as local field 0; any other id reports no
        // change.
        switch(localFieldId) {
            case 0: return onChangePayment((Payment)object, fieldId); default: return false;
        }
    }

    // Maps a changed Payment property id to its dirty flag.
    private boolean onChangePayment(Payment payment, int fieldId) {
        // Property id 0 stands for the whole object, so it takes the same bit as setPayment and
        // refreshes every view. Returning true asks the base class for a rebind; an unmatched id
        // returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
                return true;
            }
        } else if (fieldId == 93) {
            // isSelected
            synchronized(this) {
                mDirtyFlags |= 2;
                return true;
            }
        } else if (fieldId == 136) {
            // paymentLogo
            synchronized(this) {
                mDirtyFlags |= 4;
                return true;
            }
        } else if (fieldId == 87) {
            // isInProfile
            synchronized(this) {
                mDirtyFlags |= 8;
                return true;
            }
        } else if (fieldId == 135) {
            // paymentLastFour
            synchronized(this) {
                mDirtyFlags |= 16;
                return true;
            }
        } else if (fieldId == 57) {
            // failedToProcess
            synchronized(this) {
                mDirtyFlags |= 32;
                return true;
            }
        } else if (fieldId == 137) {
            // paymentNickname
            synchronized(this) {
                mDirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPayment(@Nullable Payment payment) {
        // Registers the new Payment as local field 0 so its property changes reach onFieldChange.
        updateRegistration(0, payment);
        this.mPayment = payment;
        synchronized(this) {
            // Bit 1 is in every mask, so a new Payment rebinds the whole row.
            mDirtyFlags |= 1L;
        }
        // Tells observers of this binding that its payment variable, id 129, changed; the same id
        // selects setPayment in setVariable.
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 129 is handled; any other id returns false, so the caller knows the variable
        // does not belong to this layout.
        if (129 == variableId) {
            setPayment((Payment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Read once so every view in this pass sees the same Payment. A null payment yields
        // defaults: unchecked, Edit shown, logo gone, primary colours and last four hidden.
        Payment payment = mPayment;
        String lastFourTextViewText = null;
        // 0 is View.VISIBLE, the value kept when a last-four string is present.
        int lastFourTextViewVisibility = 0;
        String textViewEditText;
        int logoImgViewVisibility;
        boolean isSelected;
        int textViewLastFourTextViewTextColor;
        int textViewNickTextViewTextColor;
        Drawable logoImgViewImageDrawable;
        int textViewEditVisibility;
        String textViewNickText;

        // 0xff covers every bit ever set in mDirtyFlags, so the else branch runs only when nothing
        // is pending.
        if ((dirtyFlags & 0xffL) != 0L) {
            // read payment.isSelected
            isSelected = (dirtyFlags & 0x83L) != 0L && payment != null ? payment.getIsSelected() : false;

            // 0x89 means the whole Payment, isInProfile or a full refresh.
            if ((dirtyFlags & 0x89L) != 0L) {
                boolean isInProfile = false;
                if (payment != null) {
                    // read payment.isInProfile
                    isInProfile = payment.getIsInProfile();
                }
                if (isInProfile) {
                    dirtyFlags |= 0x2000L | 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x10000L;
                }
                // A profile card hides the edit view as INVISIBLE, which still takes up its space
                // unlike GONE, and gives it R.string.empty; any other card shows the Edit label.
                textViewEditVisibility = isInProfile ? View.INVISIBLE : View.VISIBLE;
                if (isInProfile) {
                    textViewEditText = storedCardEdit.getResources().getString(R.string.empty);
                } else {
                    textViewEditText = storedCardEdit.getResources().getString(R.string.Edit);
                }
            } else {
                textViewEditText = null;
                textViewEditVisibility = 0;
            }

            if ((dirtyFlags & 0x85L) != 0L) {
                // read payment.paymentLogo
                logoImgViewImageDrawable = payment != null ? payment.getPaymentLogo() : null;
                // A missing logo sets the image view to GONE, so it gives up its space rather than
                // showing an empty view.
                boolean paymentLogoNull = logoImgViewImageDrawable == null;
                dirtyFlags |= paymentLogoNull ? 0x8000L : 0x4000L;
                logoImgViewVisibility = paymentLogoNull ? View.GONE : View.VISIBLE;
            } else {
                logoImgViewImageDrawable = null;
                logoImgViewVisibility = 0;
            }

            // read payment.paymentNickname
            textViewNickText = (dirtyFlags & 0xc1L) != 0L && payment != null ? payment.getPaymentNickname() : null;

            if ((dirtyFlags & 0xa1L) != 0L) {
                boolean failedToProcess = false;
                if (payment != null) {
                    // read payment.failedToProcess
                    failedToProcess = payment.getFailedToProcess();
                }
                // A failed card shows both nickname and last four in the form_validation_error
                // colour, otherwise in primary; the two views change together under mask 0xa1.
                if (failedToProcess) {
                    dirtyFlags |= 0x800L | 0x80000L;
                    textViewNickTextViewTextColor = getColorFromResource(storedCardNick, R.color.form_validation_error);
                    textViewLastFourTextViewTextColor = getColorFromResource(storedCardLastFour, R.color.form_validation_error);
                } else {
                    dirtyFlags |= 0x400L | 0x40000L;
                    textViewNickTextViewTextColor = getColorFromResource(storedCardNick, R.color.primary);
                    textViewLastFourTextViewTextColor = getColorFromResource(storedCardLastFour, R.color.primary);
                }
            } else {
                textViewLastFourTextViewTextColor = 0;
                textViewNickTextViewTextColor = 0;
            }

            if ((dirtyFlags & 0x91L) != 0L) {
                if (payment != null) {
                    // read payment.paymentLastFour
                    lastFourTextViewText = payment.getPaymentLastFour();
                }
                // The length comes from the raw value, before the mask string replaces it, so a
                // null or empty value is judged by its digits alone.
                int lastFourLength = lastFourTextViewText != null ? lastFourTextViewText.length() : 0;
                lastFourTextViewText = storedCardLastFour.getResources().getString(R.string.creditCardLastFourMask, lastFourTextViewText);
                // Example: null or "" gives length 0, so the masked text is still set but the view
                // turns INVISIBLE; "1234" gives length 4 and keeps the default 0, VISIBLE.
                boolean hasLastFour = lastFourLength > 0;
                dirtyFlags |= hasLastFour ? 0x200L : 0x100L;
                if (!hasLastFour) {
                    lastFourTextViewVisibility = View.INVISIBLE;
                }
            }
        } else {
            // Nothing is pending, so every mask below misses and no view is touched.
            lastFourTextViewText = null;
            logoImgViewImageDrawable = null;
            textViewNickText = null;
            textViewEditText = null;
            textViewEditVisibility = 0;
            lastFourTextViewVisibility = 0;
            textViewLastFourTextViewTextColor = 0;
            textViewNickTextViewTextColor = 0;
            isSelected = false;
            logoImgViewVisibility = 0;
        }

        // Each apply block repeats the mask of the read that produced its values, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x89L) != 0L) {
            TextViewBindingAdapter.setText(this.storedCardEdit, textViewEditText);
            this.storedCardEdit.setVisibility(textViewEditVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0L) {
            TextViewBindingAdapter.setText(this.storedCardLastFour, lastFourTextViewText);
            this.storedCardLastFour.setVisibility(lastFourTextViewVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            this.storedCardLastFour.setTextColor(textViewLastFourTextViewTextColor);
            this.storedCardNick.setTextColor(textViewNickTextViewTextColor);
        }
        if ((dirtyFlags & 0x83L) != 0L) {
            this.storedCardLayout.setChecked(isSelected);
        }
        if ((dirtyFlags & 0x85L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.storedCardLogo, logoImgViewImageDrawable);
            this.storedCardLogo.setVisibility(logoImgViewVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.storedCardNick, textViewNickText);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 matches the RadioButton cast in the private constructor.
        sViewsWithIds.put(R.id.stored_card_radio_button, 5);
    }
}
