/*
 * Binds the payment review layout to a PurchaseViewModel and to an included googlepay_button
 * binding. The constructor maps 62 view slots, passes them to the superclass and calls
 * invalidateAll, which sets the full-refresh bit. setPaymentReviewViewModel and changes to the
 * model's fareRulesVisible LiveData set other bits in mDirtyFlags, and each then requests a
 * rebind. executeBindings takes and clears those bits under the instance lock. It then shows
 * either fareRulesCard or termsAndPolicyLayout, hides the googlePayButton root and
 * googleRadioLayout on a full refresh, and ends by running the included binding. Lifecycle owner,
 * invalidation and pending-binding checks are also forwarded to the included binding.
 */
package com.aa.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;

/**
 * Each view this class touches by name comes from a slot in the mapped array, either a tagged view
 * (slots 0 to 4), the included binding (slot 5) or a view found by id (slots 6 to 61).
 */
public class FragmentPaymentReviewBindingImpl extends FragmentPaymentReviewBinding  {

    /**
     * Describes which slots hold included layouts, so mapBindings can build those bindings while
     * it walks the tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 62 is the slot count; it must equal the 62 passed to mapBindings and the highest slot
        // used, 61, plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(62);
        // The view in slot 4 contains an include of googlepay_button, and that include's binding
        // lands in slot 5, which the constructor casts to GooglepayButtonBinding.
        sIncludes.setIncludes(4, 
            new String[] {"googlepay_button"},
            new int[] {5},
            new int[] {R.layout.googlepay_button});
        // Views that have an id but no binding expression are found by id and stored at slots 6 to
        // 61, so they never collide with the tagged slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_choose_card, 6);
        sViewsWithIds.put(R.id.coupon_banner, 7);
        sViewsWithIds.put(R.id.wrapped_text, 8);
        sViewsWithIds.put(R.id.coupon_count_text, 9);
        sViewsWithIds.put(R.id.choose_coupon_link, 10);
        sViewsWithIds.put(R.id.applied_coupon_choose_card, 11);
        sViewsWithIds.put(R.id.applied_coupon_banner, 12);
        sViewsWithIds.put(R.id.wrapped_text_alt, 13);
        sViewsWithIds.put(R.id.applied_coupon_count_text, 14);
        sViewsWithIds.put(R.id.edit_coupons, 15);
        sViewsWithIds.put(R.id.vertical_divider, 16);
        sViewsWithIds.put(R.id.remove_all_coupons, 17);
        sViewsWithIds.put(R.id.payment_scrollview, 18);
        sViewsWithIds.put(R.id.cost_summary_card, 19);
        sViewsWithIds.put(R.id.cost_header, 20);
        sViewsWithIds.put(R.id.purchase_edit, 21);
        sViewsWithIds.put(R.id.product_recycler_view, 22);
        sViewsWithIds.put(R.id.seats_applied_horizontal_line, 23);
        sViewsWithIds.put(R.id.total_seats_applied_layout, 24);
        sViewsWithIds.put(R.id.seat_coupon_applied_label, 25);
        sViewsWithIds.put(R.id.seat_coupon_applied_total, 26);
        sViewsWithIds.put(R.id.total_layout, 27);
        sViewsWithIds.put(R.id.tax_message, 28);
        sViewsWithIds.put(R.id.bags_fee_link, 29);
        sViewsWithIds.put(R.id.reservation_faq_link, 30);
        sViewsWithIds.put(R.id.tax_link, 31);
        sViewsWithIds.put(R.id.total_total, 32);
        sViewsWithIds.put(R.id.refund_divider, 33);
        sViewsWithIds.put(R.id.refund_layout, 34);
        sViewsWithIds.put(R.id.refund_total, 35);
        sViewsWithIds.put(R.id.confirm_payment_card, 36);
        sViewsWithIds.put(R.id.google_card_radio_button, 37);
        sViewsWithIds.put(R.id.google_pay_mark, 38);
        sViewsWithIds.put(R.id.stored_payments_recycler_view, 39);
        sViewsWithIds.put(R.id.payments_linear_layout, 40);
        sViewsWithIds.put(R.id.payment_stored_cards_loading, 41);
        sViewsWithIds.put(R.id.add_credit_card_parent, 42);
        sViewsWithIds.put(R.id.add_credit_card, 43);
        sViewsWithIds.put(R.id.email_receipt_card, 44);
        sViewsWithIds.put(R.id.preferred_email_label, 45);
        sViewsWithIds.put(R.id.preferred_email, 46);
        sViewsWithIds.put(R.id.fare_rules_header_text, 47);
        sViewsWithIds.put(R.id.fare_rules_divider, 48);
        sViewsWithIds.put(R.id.fare_rules_regulation_text, 49);
        sViewsWithIds.put(R.id.fare_rules_optional_service_fees, 50);
        sViewsWithIds.put(R.id.detailed_fare_rules, 51);
        sViewsWithIds.put(R.id.fare_rules_terms_text, 52);
        sViewsWithIds.put(R.id.payment_terms_policy_header_text, 53);
        sViewsWithIds.put(R.id.tap_confirm_text, 54);
        sViewsWithIds.put(R.id.terms_text, 55);
        sViewsWithIds.put(R.id.cancel_button, 56);
        sViewsWithIds.put(R.id.purchase_amount_container, 57);
        sViewsWithIds.put(R.id.subtotal_total, 58);
        sViewsWithIds.put(R.id.kart_allpax, 59);
        sViewsWithIds.put(R.id.purchase_button, 60);
        sViewsWithIds.put(R.id.confirm_button, 61);
    }

    public FragmentPaymentReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 62-entry array indexed by the slot numbers
        // declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots: slot 0 for googlePayButton and slot 1 for
        // the fareRulesVisible LiveData, matching the two cases in onFieldChange. Each array entry
        // is cast to the type the superclass constructor expects at that position, so reordering
        // either list breaks the casts.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.ImageView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.Button) bindings[61]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[44]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.view.View) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (android.widget.RadioButton) bindings[37]
            , (com.aa.android.databinding.GooglepayButtonBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (com.aa.android.widget.RadioRelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[59]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[18]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (android.widget.LinearLayout) bindings[40]
            , (com.aa.android.widget.AAEditTextClearable) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.Button) bindings[60]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.view.View) bindings[33]
            , (android.widget.FrameLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (android.view.View) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            );
        // These views were found through their tags during mapping; clearing the tags afterwards
        // leaves them free for other use.
        this.fareRulesCard.setTag(null);
        // Makes this binding the container of the included binding.
        setContainedBinding(this.googlePayButton);
        this.googleRadioLayout.setTag(null);
        this.paymentReview.setTag(null);
        this.purchaseButtonContainer.setTag(null);
        this.termsAndPolicyLayout.setTag(null);
        // Attaches this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first bind pass with the full-refresh bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones initial value, or any pending
                // bits, with 0x8. That bit passes both the 0xe and the 0x8 masks in
                // executeBindings, so every view gets bound.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own dirty flags, so it is invalidated separately.
        googlePayButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here too, because executeBindings
        // always ends by running it.
        if (googlePayButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 138 is accepted and is routed to setPaymentReviewViewModel. Any other
        // id leaves the state untouched and returns false, so the caller can tell the variable is
        // not part of this layout.
        if (138 == variableId) {
            setPaymentReviewViewModel((com.aa.android.store.ui.viewmodel.PurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentReviewViewModel(@Nullable com.aa.android.store.ui.viewmodel.PurchaseViewModel PaymentReviewViewModel) {
        // A null model is allowed. executeBindings then finds no LiveData and binds as if
        // fareRulesVisible were false.
        this.mPaymentReviewViewModel = PaymentReviewViewModel;
        synchronized(this) {
            // Bit 0x4 is inside the 0xe mask, so setting a model, even the same one, always
            // recomputes the fare rules visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows this
        // binding's lifecycle.
        googlePayButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for the included binding and 1 for the LiveData
        // registered in executeBindings. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeGooglePayButton((com.aa.android.databinding.GooglepayButtonBinding) object, fieldId);
            case 1 :
                return onChangePaymentReviewViewModelFareRulesVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGooglePayButton(com.aa.android.databinding.GooglepayButtonBinding GooglePayButton, int fieldId) {
        // Only fieldId 0 counts as a change. Bit 0x1 lies outside both the 0xe and 0x8 masks, so
        // the resulting rebind does nothing beyond the closing executeBindingsOn of the included
        // binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentReviewViewModelFareRulesVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PaymentReviewViewModelFareRulesVisible, int fieldId) {
        // A LiveData change arrives as fieldId 0. Bit 0x2 makes the next pass read the value again
        // and update both views.
        if (fieldId == 0) {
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
            // Copying and then zeroing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or its LiveData is null: the value counts as false,
        // so fareRulesCard ends GONE and termsAndPolicyLayout ends VISIBLE.
        java.lang.Boolean paymentReviewViewModelFareRulesVisibleValueBoolean = false;
        int paymentReviewViewModelFareRulesVisibleValueBooleanViewGONEViewVISIBLE = 0;
        int paymentReviewViewModelFareRulesVisibleValueBooleanViewVISIBLEViewGONE = 0;
        com.aa.android.store.ui.viewmodel.PurchaseViewModel paymentReviewViewModel = mPaymentReviewViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> paymentReviewViewModelFareRulesVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPaymentReviewViewModelFareRulesVisibleValue = false;

        // 0xe covers a LiveData change (0x2), a new model (0x4) and a full refresh (0x8).
        if ((dirtyFlags & 0xeL) != 0) {



                if (paymentReviewViewModel != null) {
                    // read paymentReviewViewModel.fareRulesVisible
                    paymentReviewViewModelFareRulesVisible = paymentReviewViewModel.fareRulesVisible;
                }
                // Slot 1 is registered again on every pass. This observes the current LiveData, or
                // drops the old observer when the model or its LiveData is null, so a replaced
                // model stops triggering rebinds.
                updateLiveDataRegistration(1, paymentReviewViewModelFareRulesVisible);


                if (paymentReviewViewModelFareRulesVisible != null) {
                    // read paymentReviewViewModel.fareRulesVisible.getValue()
                    paymentReviewViewModelFareRulesVisibleValueBoolean = paymentReviewViewModelFareRulesVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(paymentReviewViewModel.fareRulesVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxPaymentReviewViewModelFareRulesVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(paymentReviewViewModelFareRulesVisibleValueBoolean);
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPaymentReviewViewModelFareRulesVisibleValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // read paymentReviewViewModel.fareRulesVisible.getValue() ? View.GONE : View.VISIBLE
                paymentReviewViewModelFareRulesVisibleValueBooleanViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxPaymentReviewViewModelFareRulesVisibleValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read paymentReviewViewModel.fareRulesVisible.getValue() ? View.VISIBLE : View.GONE
                paymentReviewViewModelFareRulesVisibleValueBooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPaymentReviewViewModelFareRulesVisibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The two views are exclusive. When the value is true, fareRulesCard is VISIBLE and
            // termsAndPolicyLayout is GONE; when it is false or null, the reverse holds.
            this.fareRulesCard.setVisibility(paymentReviewViewModelFareRulesVisibleValueBooleanViewVISIBLEViewGONE);
            this.termsAndPolicyLayout.setVisibility(paymentReviewViewModelFareRulesVisibleValueBooleanViewGONEViewVISIBLE);
        }
        // Only a full refresh (0x8) hides these two views. A new model or a LiveData change leaves
        // their visibility as it was.
        if ((dirtyFlags & 0x8L) != 0) {

            this.googlePayButton.getRoot().setVisibility(android.view.View.GONE);
            this.googleRadioLayout.setVisibility(android.view.View.GONE);
        }
        // Runs the included layout's pending bindings on every pass, after this layout's own views
        // are set.
        executeBindingsOn(googlePayButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): googlePayButton
        flag 1 (0x2L): paymentReviewViewModel.fareRulesVisible
        flag 2 (0x4L): paymentReviewViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(paymentReviewViewModel.fareRulesVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(paymentReviewViewModel.fareRulesVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(paymentReviewViewModel.fareRulesVisible.getValue()) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(paymentReviewViewModel.fareRulesVisible.getValue()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
