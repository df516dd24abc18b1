/*
 * Collects a card payment for the purchase flow, either adding a new one or editing the one the
 * view model already holds, and hands the result to the shared PurchaseViewModel. Loading runs as
 * a chain. onCreateView requests payment info, and its result fills the form and applies server
 * field errors. The US state list then fills the address, and only then are payment types fetched
 * and handlePaymentTypes attaches validators, text watchers and the done action. Two inner
 * watchers keep the card number and MM/YY expiry in shape as the user types, deleting bad input
 * and updating indicator icons, while FormValidator instances enable the done button only when
 * every tagged field passes. A camera card scanner can prefill number and expiry through
 * onActivityResult, and fragment flags let the first later edit of a scanned value be logged.
 */
package com.aa.android.store.ui.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.R;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.authentication.UserManager;
import com.aa.android.databinding.FragmentAddPaymentBinding;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LogType;
import com.aa.android.event.Screen;
import com.aa.android.flightinfo.view.MapUtils;
import com.aa.android.nav.NavUtils;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.aa.android.store.ui.AddPaymentEditMode;
import com.aa.android.store.ui.activity.PurchaseActivity;
import com.aa.android.store.ui.model.Address;
import com.aa.android.store.ui.model.Payment;
import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.store.ui.model.PaymentType;
import com.aa.android.store.ui.viewmodel.PurchaseViewModel;
import com.aa.android.ui.american.view.AmericanFragment;
import com.aa.android.util.CreditCardExpiryDateValidator;
import com.aa.android.util.CreditCardNumberValidator;
import com.aa.android.util.IsValid;
import com.aa.android.util.PermissionUtils;
import com.aa.android.util.ValidatorBase;
import com.aa.data2.entity.config.resource.ResourceItem;
import com.aa.dataretrieval2.DataResponse;
import com.aa.util2.data.CreditCardMinAndMaxes;
import com.aa.util2.data.PaymentTypesUtil;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Represents collecting payment information in the purchase flow.
 * This screen can be used for add and edit.
 */
public class AddPaymentFragment extends AmericanFragment implements Injectable {
    /**
     * Request code placed in the scanner launch bundle by startCardScanner.
     */
    public static final int REQUEST_CARDIO_SCAN = 804;
    private static final String TAG = AddPaymentFragment.class.getName();
    /**
     * Bundle keys under which onSaveInstanceState stores the three flags and restoreInstanceState
     * reads them back; a missing key reads as false.
     */
    private static final String EXTRA_SCAN_BUTTON_MOVED = "scanButtonMoved";
    private static final String EXTRA_FROM_SCANNED_CC_NUM = "fromScannedCC";
    private static final String EXTRA_FROM_SCANNED_EXPIRY = "fromScannedExpiry";
    /**
     * Static, so one list is shared by every instance of this fragment; onCreateView clears and
     * refills it with the current binding's views, and processErrorsIfAny walks it in this order
     * to map field-message keys to views, which decides the field that gets focus first.
     */
    private static final List<Pair<String, View>> fieldNamesToControls = new ArrayList<>();
    /**
     * Set in onCreateView and read by nearly every handler and watcher here, so none of them may
     * run before the view is created.
     */
    private FragmentAddPaymentBinding mBinding;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private PurchaseActivity purchaseActivity;
    private PurchaseViewModel purchaseViewModel;
    /**
     * Form-wide validator with no current view, built in handlePaymentTypes; it is only called
     * directly, to set the done button's state once the data has loaded.
     */
    private FormValidator formValidator = null;
    /**
     * These four stay null until handlePaymentTypes receives payment types, which is why
     * onActivityResult checks the number watcher for null before resetting it.
     */
    private CreditCardHelperWatcher creditCardHelperWatcher = null;
    private CreditCardExpiryHelperWatcher creditCardExpiryHelperWatcher = null;
    private CreditCardNumberValidator creditCardNumberValidator = null;
    private CreditCardExpiryDateValidator creditCardExpiryDateValidator = null;
    /**
     * Masks the number when the field loses focus holding more than four digits; tryMaskCcNumber
     * then masks only if the number validator accepts it.
     */
    private View.OnFocusChangeListener creditCardNumberFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus //if we're losing focus
                    && null != mBinding.ccNumber.getText() //and the binding properly exists
                    && AATextUtils.removeWhitespace(mBinding.ccNumber.getText().toString()).length() > 4) //and we have several numbers in the CC Number edit text
            {
                tryMaskCcNumber(); //then mask them
            }
        }
    };
    /* If a user is switching from the masked CC number text view to the edit text view,
        then we have remove any text in the edit text as we assume they started replacing the
        existing masked card number. */
    private View.OnFocusChangeListener creditCardNumberMaskedDateFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                // Hide the masked card number edit text view
                // We clear the text in the (non masked card number) edit text
                // and make it visible
                mBinding.ccNumberMasked.setVisibility(View.INVISIBLE);
                // Clearing discards the stored digits rather than revealing them, so the user
                // retypes the whole number and the number watchers see the field emptied.
                mBinding.ccNumber.setText("");
                mBinding.ccNumber.setVisibility(View.VISIBLE);
                // Set the focus onto the non masked card number edit text view
                mBinding.ccNumber.requestFocus();
            }
        }
    };
    /**
     * Holds the US-states subscription made in onPaymentInfoAvailable; disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Read from the fragment arguments in onCreate. Only Add makes the done button call
     * addPayment; any other value calls editPayment. Edit also makes both watchers check the
     * stored values when they are constructed.
     */
    private AddPaymentEditMode editMode = AddPaymentEditMode.Unknown;
    /**
     * Both contexts are set in onPaymentInfoAvailable, and the form methods, the done button and
     * the Edit-mode watcher setup dereference them without checks, so those may only run after
     * payment info has arrived.
     */
    private PaymentInfo paymentInfoContext = null;
    private Payment paymentContext = null;
    /**
     * Guards the scan button animation in moveScanCardButtonIfVisible so it runs once; kept across
     * recreation through the saved-state bundle.
     */
    private boolean scanButtonMoved = false;
    /**
     * Set right after the scanner fills a field and cleared by the next change to that field,
     * which logs an edit event; both survive recreation through the saved-state bundle.
     */
    private boolean fromScannedCCNumber = false;
    private boolean fromScannedCCExpiry = false;


    /**
     * Drawable for each card type; determinePaymentTypeAndSetImage unboxes the lookup into an int,
     * so every type it can produce needs an entry, and Unknown supplies the fallback image.
     */
    private static final Map<PaymentType, Integer> paymentTypeImages;
    static {
        HashMap<PaymentType, Integer> temp = new HashMap<PaymentType, Integer>();
        temp.put(PaymentType.Unknown, R.drawable.credit_card_default);
        temp.put(PaymentType.Amex, R.drawable.credit_card_amex);
        temp.put(PaymentType.DinersClub, R.drawable.credit_card_diners_club);
        temp.put(PaymentType.Discover, R.drawable.credit_card_discover);
        temp.put(PaymentType.Jcb, R.drawable.credit_card_jcb);
        temp.put(PaymentType.Mastercard, R.drawable.credit_card_mc);
        temp.put(PaymentType.Visa, R.drawable.credit_card_visa);
        paymentTypeImages = temp;
    }

    @NonNull
    private String getExpiryDisplayString(int month, int year) {
        String expiryDate = String.valueOf(month) + "/" + String.valueOf(year).substring(2, 4);
        return (month < 10)
                ? "0" + expiryDate
                : expiryDate;
    }

    /**
     * Returns the first non-empty name among the payment's own full name, the profile name from
     * payment info and the signed-in user's proper-case name, or an empty string when none exists.
     * Both payment contexts must already be set.
     */
    private String getPersonName() {
        if (!Objects.isNullOrEmpty(this.paymentContext.getPaymentFullName())) {
            return this.paymentContext.getPaymentFullName();
        }
        if (!Objects.isNullOrEmpty(this.paymentInfoContext.getProfileFullName())) {
            return this.paymentInfoContext.getProfileFullName();
        }
        if (null != UserManager.INSTANCE.getCurrentUser() && !Objects.isNullOrEmpty(UserManager.INSTANCE.getCurrentUser().getFullNameProperCase())) {
            return UserManager.INSTANCE.getCurrentUser().getFullNameProperCase();
        }
        return "";
    }

    /**
     * Starts the scanner at once when camera permission is granted; otherwise requests it with
     * code 255, which onRequestPermissionsResult matches to start the scanner after approval. Any
     * exception is reported as non-fatal and the tap then does nothing more.
     */
    private void initCardScanner() {
        try {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startCardScanner();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 255);
            }
        } catch (Exception ex) {
            ExceptionUtils.reportCrashlyticsNonFatalException(ex);
        }
    }

    /**
     * Last step of the load chain, reached only after the state list loaded. Any response other
     * than Success changes nothing here.
     */
    private void handlePaymentTypes(DataResponse joResult) {
        if (joResult instanceof DataResponse.Success) {
            this.dialogs.dismissProgressDialog(getActivity());

            // Accepted card definitions; the number watcher tries them in this list order and the
            // first match wins.
            List<com.aa.data2.store.model.CreditCard> validPaymentTypes = ((DataResponse.Success<List<com.aa.data2.store.model.CreditCard>>) joResult).getValue();
            // Every field the form-wide and per-field validators walk; each gets an IsValid tag
            // below before any listener is attached, since FormValidator casts the tag and calls
            // it on every check.
            List<View> validatableViews = new ArrayList<View>();
            validatableViews.add(mBinding.ccNickname);
            validatableViews.add(mBinding.ccNumber);
            validatableViews.add(mBinding.ccExpiry);
            validatableViews.add(mBinding.ccName);
            validatableViews.add(mBinding.ccAddress1);
            validatableViews.add(mBinding.ccAddress2);
            validatableViews.add(mBinding.ccAddressCity);
            validatableViews.add(mBinding.ccAddressStateSpinner);
            validatableViews.add(mBinding.ccAddressZip);

            // Created first because CreditCardHelperWatcher, in Edit mode, validates through it
            // from its constructor, and tryMaskCcNumber reads it back from the tag.
            creditCardNumberValidator = new CreditCardNumberValidator(mBinding.ccNumber, true);
            mBinding.ccNumber.setTag(creditCardNumberValidator);
            mBinding.ccNumber.setOnFocusChangeListener(creditCardNumberFocusChangeListener);
            mBinding.ccNumberMasked.setOnFocusChangeListener(creditCardNumberMaskedDateFocusChangeListener);
            // Must exist before CreditCardExpiryHelperWatcher is built, because that constructor
            // calls validateAndSetResources in Edit mode, which uses this validator.
            creditCardExpiryDateValidator = new CreditCardExpiryDateValidator(mBinding.ccExpiry, true);
            // The second ValidatorBase argument is false only for the nickname and the second
            // address line, and the zip validator alone receives the extra value 5.
            mBinding.ccNickname.setTag(new ValidatorBase(mBinding.ccNickname, false, false));
            mBinding.ccExpiry.setTag(creditCardExpiryDateValidator);
            mBinding.ccName.setTag(new ValidatorBase(mBinding.ccName, true, false));
            mBinding.ccAddress1.setTag(new ValidatorBase(mBinding.ccAddress1, true, false));
            mBinding.ccAddress2.setTag(new ValidatorBase(mBinding.ccAddress2, false, false));
            mBinding.ccAddressCity.setTag(new ValidatorBase(mBinding.ccAddressCity, true, false));
            mBinding.ccAddressStateSpinner.setTag(new ValidatorBase(mBinding.ccAddressStateSpinner, true, false));
            mBinding.ccAddressZip.setTag(new ValidatorBase(mBinding.ccAddressZip, true, 5, false));

            // Built without a current view, so its isValid checks every field in the list; it is
            // used only for the call at the end of this method.
            this.formValidator = new FormValidator(
                    purchaseActivity, validatableViews, mBinding.doneButton);
            // One FormValidator per field. On each change it checks its own field first, checks
            // the rest only if that passes, then enables or disables the done button; a field
            // processErrorsIfAny turned red is first set back to the normal colour.
            mBinding.ccNickname.addTextChangedListener(new FormValidator(getActivity(),
                    validatableViews, mBinding.ccNickname, mBinding.doneButton));
            mBinding.ccNumber.addTextChangedListener(new FormValidator(getActivity(),
                    validatableViews, mBinding.ccNumber, mBinding.doneButton));
            mBinding.ccExpiry.addTextChangedListener(new FormValidator(getActivity(),
                    validatableViews, mBinding.ccExpiry, mBinding.doneButton));
            mBinding.ccName.addTextChangedListener(new FormValidator(getActivity(),
                    validatableViews, mBinding.ccName, mBinding.doneButton));
            mBinding.ccAddress1.addTextChangedListener(new FormValidator(getActivity(),
                    validatableViews, mBinding.ccAddress1, mBinding.doneButton));
            mBinding.ccAddress2.addTextChangedListener(new FormValidator(getActivity(),
                    validatableViews, mBinding.ccAddress2, mBinding.doneButton));
            mBinding.ccAddressCity.addTextChangedListener(new FormValidator(getActivity(),
                    validatableViews, mBinding.ccAddressCity, mBinding.doneButton));
            // The state spinner has no text to watch, so its validator listens for item selections
            // instead.
            mBinding.ccAddressStateSpinner.setOnItemSelectedListener(new FormValidator(getActivity(),
                    validatableViews, mBinding.ccAddressStateSpinner, mBinding.doneButton));
            mBinding.ccAddressZip.addTextChangedListener(new FormValidator(getActivity(),
                    validatableViews, mBinding.ccAddressZip, mBinding.doneButton));
            // In Edit mode this constructor detects the stored card's type and validates it
            // straight away, so the icons show the stored card before any typing.
            this.creditCardHelperWatcher = new CreditCardHelperWatcher(mBinding.creditCardType,
                    mBinding.ccNumberCountDown,
                    mBinding.ccNumberValidation,
                    R.drawable.error_red,
                    R.drawable.check_mark_green,
                    R.drawable.exclamation_orange,
                    R.drawable.info,
                    validPaymentTypes);

            // The scan row is shown and both scan controls are bound only when the scanner library
            // reports the camera can read cards.
            if (CardIOActivity.canReadCardWithCamera()) {
                mBinding.scanTableRow.setVisibility(View.VISIBLE);

                mBinding.scanCardButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        initCardScanner();
                    }
                });

                mBinding.scanCardLabel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        initCardScanner();
                    }
                });
            } else {
                mBinding.scanTableRow.setVisibility(View.GONE);
                DebugLog.w(TAG, "CardIOActivity.canReadCardWithCamera() is false.");
            }

            // TextView calls its watchers in the order they were added, so on each number change
            // the per-field FormValidator above runs before this watcher strips input or inserts
            // spaces.
            mBinding.ccNumber.addTextChangedListener(this.creditCardHelperWatcher);

            this.creditCardExpiryHelperWatcher = new CreditCardExpiryHelperWatcher(mBinding.ccExpiry, mBinding.ccExpiryValidation, R.drawable.error_red, R.drawable.check_mark_green);
            mBinding.ccExpiry.addTextChangedListener(this.creditCardExpiryHelperWatcher);

            mBinding.doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selected item is a ResourceItem from ReferenceListItemsAdapter; its key,
                    // not its displayed value, is stored as the state.
                    String ccAddressStateSpinnerValue = ((ResourceItem) mBinding.ccAddressStateSpinner.getSelectedItem()).getKey();
                    String ccNameValue = mBinding.ccName.getText().toString().trim();
                    Address ccAddress = new Address(
                            mBinding.ccAddress1.getText().toString(),
                            mBinding.ccAddress2.getText().toString(),
                            mBinding.ccAddressCity.getText().toString(),
                            ccAddressStateSpinnerValue,
                            mBinding.ccAddressZip.getText().toString());
                    // The type comes from the number watcher's latest detection and is Unknown
                    // when no accepted definition matched.
                    String ccType = creditCardHelperWatcher.getCurrentPaymentType().mSerializedName;
                    // Read from ccNumber even while the masked view is showing, because masking
                    // only hides this field and leaves its full text, formatting spaces included,
                    // in place.
                    String ccAccountNumber = mBinding.ccNumber.getText().toString();
                    String ccAccountExpiry = mBinding.ccExpiry.getText().toString();
                    boolean ccAddToProfile = mBinding.ccStoreToAaProfileCheckbox.isChecked();

                    paymentContext.setPaymentFullName(ccNameValue);
                    paymentContext.setPaymentAddress(ccAddress);
                    paymentContext.setPaymentType(ccType);
                    paymentContext.setPaymentAccountNumber(ccAccountNumber);
                    paymentContext.setPaymentAccountExpiry(ccAccountExpiry);
                    paymentContext.setAddToProfile(ccAddToProfile);
                    // A nickname counts only when saving to the profile is checked and the trimmed
                    // text is not empty.
                    if (paymentContext.getAddToProfile() && mBinding.ccNickname.getText().toString().trim().length() > 0) {
                        // If a nickname has been entered use it.
                        paymentContext.setPaymentNickname(mBinding.ccNickname.getText().toString().trim());
                    } else {
                        // Otherwise fall back to the card type as the nickname
                        paymentContext.setPaymentNickname(ccType);
                    }

                    // Any mode other than Add, including Unknown, is sent as an edit.
                    if (editMode == AddPaymentEditMode.Add) {
                        purchaseViewModel.addPayment(paymentContext);
                    } else {
                        purchaseViewModel.editPayment(paymentContext);
                    }

                    // Leaves the screen right after handing the payment to the view model; no
                    // result is awaited here.
                    purchaseActivity.goBackPopFragment();
                }
            });

            // Validators now exist, so server field errors can override them
            processErrorsIfAny(this.paymentInfoContext);
            // Check whether the data in the edit texts are valid
            // If we are editing then the done button would be enabled
            this.formValidator.isValid();
        }
    }

    /**
     * Payment-info callback; a response other than Success does nothing, so the progress dialog
     * stays up.
     */
    private void handlePaymentInfo(DataResponse joResult) {
        if (joResult instanceof DataResponse.Success) {
            PaymentInfo result = ((DataResponse.Success<PaymentInfo>) joResult).getValue();
            onPaymentInfoAvailable(result);
        }
    }

    private void moveScanCardButtonIfVisible() {
        if (this.mBinding.scanCardButton.getVisibility() == View.VISIBLE && !this.scanButtonMoved) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int dpAcrossMost = displayMetrics.widthPixels - this.mBinding.scanCardButton.getMeasuredWidth() - this.mBinding.ccDetailsLayout.getPaddingRight();
            this.mBinding.scanCardLabel.setVisibility(View.GONE);
            AnimatorSet as = new AnimatorSet();
            ObjectAnimator translationX = ObjectAnimator.ofFloat(this.mBinding.scanCardButton, "translationX",
                    this.mBinding.scanCardButton.getLeft(), dpAcrossMost);
            ObjectAnimator scaleXShrink = ObjectAnimator.ofFloat(this.mBinding.scanCardButton, "scaleX", 1, .75f);
            ObjectAnimator scaleYShrink = ObjectAnimator.ofFloat(this.mBinding.scanCardButton, "scaleY", 1, .75f);

            as.play(translationX).with(scaleXShrink).with(scaleYShrink);
            as.setDuration(500);
            as.start();

            scanButtonMoved = true;
        }
    }

    private void onPaymentInfoAvailable(PaymentInfo paymentInfo) {
        paymentInfoContext = paymentInfo;
        // The form works on the payment stored under id "-1" in the payment info; when there is
        // none, a fresh Payment starts the form empty apart from profile defaults.
        this.paymentContext = this.paymentInfoContext.findPaymentById("-1");
        if (null == this.paymentContext) {
            this.paymentContext = new Payment();
        }

        // Payment fields and server errors are applied first. The state list loads next, and only
        // a successful state list triggers getPaymentTypes, which in turn wires validation. An
        // error from getUSStates only closes the progress dialog, so nothing after it runs.
        populateFormFromPaymentIfAny();
        // On the first load no validator tags exist yet, so only text colour and focus change
        // here; the forced-invalid part applies when handlePaymentTypes calls this again.
        processErrorsIfAny(this.paymentInfoContext);
        // The subscription is added to compositeDisposable so onDestroy can dispose it.
        purchaseViewModel.getUSStates()
                .subscribe(new Observer<DataResponse<List<ResourceItem>>>() {

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull DataResponse<List<ResourceItem>> dataResponse) {
                        if (dataResponse instanceof DataResponse.Success) {
                            populateFormFromAddressIfAny(((DataResponse.Success<List<ResourceItem>>) dataResponse).getValue());
                            getPaymentTypes();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        DebugLog.w(TAG, "Unable to load states: " + e.getMessage());
                        AddPaymentFragment.this.dialogs.dismissProgressDialog(getActivity());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uses the payment's own address, else the profile address, else none. The spinner adapter is
     * created only while the spinner has none, so later calls keep the first state list. Only
     * non-empty address parts overwrite fields, and the state is selected by its key.
     */
    private void populateFormFromAddressIfAny(List<ResourceItem> usStates) {
        Address address = null;
        if (null != this.paymentContext.getPaymentAddress()) {
            address = this.paymentContext.getPaymentAddress();
        } else if (null != this.paymentInfoContext.getProfileAddress()) {
            address = this.paymentInfoContext.getProfileAddress();
        }

        if (null == this.mBinding.ccAddressStateSpinner.getAdapter()) {
            //Setup United States state drop down
            ReferenceListItemsAdapter aaStatesAdapter =
                    new ReferenceListItemsAdapter(
                            getActivity(),
                            usStates,
                            R.layout.spinner_item_selected_add_payment);

            //Load the adapter up for the first time with states
            this.mBinding.ccAddressStateSpinner.setAdapter(aaStatesAdapter);
        }

        if (null == address) {
            // ArrayAdapter.getPosition looks the item up with equals, so this probe with an empty
            // key selects whichever item ResourceItem.equals treats as equal to it.
            this.mBinding.ccAddressStateSpinner.setSelection(((ReferenceListItemsAdapter) this.mBinding.ccAddressStateSpinner.getAdapter()).getPosition(new ResourceItem("", "", false)));
        } else {
            if (!Objects.isNullOrEmpty(address.getLine1())) {
                this.mBinding.ccAddress1.setText(address.getLine1());
            }

            if (!Objects.isNullOrEmpty(address.getLine2())) {
                this.mBinding.ccAddress2.setText(address.getLine2());
            }

            if (!Objects.isNullOrEmpty(address.getCity())) {
                this.mBinding.ccAddressCity.setText(address.getCity());
            }

            if (!Objects.isNullOrEmpty(address.getZipCode())) {
                this.mBinding.ccAddressZip.setText(address.getZipCode());
            }

            this.mBinding.ccAddressStateSpinner.setSelection(((ReferenceListItemsAdapter) this.mBinding.ccAddressStateSpinner.getAdapter()).getPosition(new ResourceItem(address.getState(), "", false)));
        }
    }

    /**
     * Fills the form from the payment of the purchase, falling back to profile defaults for the name.
     */
    private void populateFormFromPaymentIfAny() {
        // These setText calls happen before handlePaymentTypes attaches watchers and validators,
        // so the stored number and expiry are neither reformatted nor checked here; the final
        // formValidator.isValid call checks them later.
        this.mBinding.ccNumber.setText(this.paymentContext.getPaymentAccountNumber());

        if (!Objects.isNullOrEmpty(this.paymentContext.getPaymentAccountExpiry())) {
            this.mBinding.ccExpiry.setText(this.paymentContext.getPaymentAccountExpiry());
        }

        // setChecked fires the listener set in onCreateView, so a stored add-to-profile choice
        // also reveals and animates the nickname row.
        this.mBinding.ccStoreToAaProfileCheckbox.setChecked(this.paymentContext.getAddToProfile());
        if (this.mBinding.ccStoreToAaProfileCheckbox.isChecked()) {
            this.mBinding.ccNickname.setText(this.paymentContext.getPaymentNickname());
        }
        this.mBinding.ccName.setText(getPersonName());
    }

    /**
     * Marks each field named in the result's field messages: EditTexts turn red and their IsValid
     * tag is forced invalid. The first matching entry of fieldNamesToControls takes focus; a
     * spinner can be that first entry without being recoloured, and then no field takes focus.
     * FormValidator.afterTextChanged later looks for the red colour to lift the override.
     */
    private void processErrorsIfAny(PaymentInfo paymentInfo) {
        if (paymentInfo.getPaymentResult() != null) {
            View firstView = null;

            for (Pair<String, View> fieldNameControlPair : fieldNamesToControls) {
                if (paymentInfo.getPaymentResult().getFieldMessages()
                        .containsKey(fieldNameControlPair.first)) {
                    View v = fieldNameControlPair.second;

                    if (null == firstView) {
                        firstView = v;
                    }

                    if (v instanceof EditText) {
                        EditText et = ((EditText) v);
                        et.setTextColor(Color.RED);

                        IsValid iv = ((IsValid) ((EditText) v).getTag());
                        // The tag is still null on the first call from onPaymentInfoAvailable, so
                        // only the colour applies then.
                        if (null != iv) {
                            iv.invalidateOverride(true);
                        }
                        if (firstView != null && firstView.getId() == et.getId()) {
                            et.requestFocus();
                        }
                    }

                }
            }
        }
    }

    /**
     * Sets every text field to the normal colour so none starts in the red error state that
     * FormValidator treats as a server error.
     */
    private void resetErrorFields() {
        mBinding.ccNickname.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        mBinding.ccNumber.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        mBinding.ccExpiry.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        mBinding.ccName.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        mBinding.ccAddress1.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        mBinding.ccAddress2.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        mBinding.ccAddressCity.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
        mBinding.ccAddressZip.setTextColor(getResources().getColor(R.color.american_dark_blue_grey));
    }

    /**
     * Reads back only what onSaveInstanceState wrote; with a null bundle every field keeps its
     * default.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        //if we are restoring from a saved state we need to
        // re-initialize our context from values we stashed in onSaveInstanceState
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("com.aa.android.payment")) {
                this.paymentContext = (Payment) savedInstanceState.getParcelable("com.aa.android.payment");
            }

            fromScannedCCNumber = savedInstanceState.getBoolean(EXTRA_FROM_SCANNED_CC_NUM);
            fromScannedCCExpiry = savedInstanceState.getBoolean(EXTRA_FROM_SCANNED_EXPIRY);
            scanButtonMoved = savedInstanceState.getBoolean(EXTRA_SCAN_BUTTON_MOVED);
        }
    }

    /**
     * Logs whether the number was scanned, with the purchase session id as the only parameter.
     */
    private static void sendScanCCNumberAnalyticEvent(Context ctx, String purchaseSessionId, boolean success) {
        HashMap<String, String> map = MapUtils.createMap("com.aa.android.purchase_session_id", purchaseSessionId);

        if (success) {
            EventUtils.trackEvent(new Event.Log(LogType.PAYMENT_CARD_SCAN_SUCCESS, map));
        } else {
            EventUtils.trackEvent(new Event.Log(LogType.PAYMENT_CARD_SCAN_FAILURE, map));
        }
    }

    /**
     * Same as the number event, but for the scanned expiry date.
     */
    private static void sendScanExpiryDateAnalyticEvent(Context ctx, String purchaseSessionId, boolean success) {
        HashMap<String, String> map = MapUtils.createMap("com.aa.android.purchase_session_id", purchaseSessionId);

        if (success) {
            EventUtils.trackEvent(new Event.Log(LogType.PAYMENT_EXPIRATION_SCAN_SUCCESS, map));
        } else {
            EventUtils.trackEvent(new Event.Log(LogType.PAYMENT_EXPIRATION_SCAN_FAILURE, map));
        }
    }

    /**
     * Shows the nickname row, then slides the nickname field from the main layout's right edge to
     * the checkbox's left position over 250 ms.
     */
    private void showAnimateNicknameField() {
        //animate the nickname edit text field "sweeping" in from the right
        mBinding.ccNicknameRow.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBinding.ccNickname,
                "translationX",
                mBinding.mainLayout.getRight(),
                mBinding.ccStoreToAaProfileCheckbox.getLeft());
        objectAnimator.setDuration(250);
        objectAnimator.start();
    }

    /**
     * Launches the scanner with expiry scanning required and CVV, postal code and cardholder name
     * off, manual entry and confirmation suppressed, the logo hidden and the app theme kept. The
     * initiation events are tracked only when startActivity returns without throwing, because the
     * runnable runs after it inside the try.
     */
    private void startCardScanner() {
        Runnable runCardScanRunnable = new Runnable() {
            @Override
            public void run() {
                trackInitCardScanner();
            }
        };

        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("io.card.payment.requireExpiry", true);
            bundle.putBoolean("io.card.payment.requireCVV", false);
            bundle.putBoolean("io.card.payment.requirePostalCode", false);
            bundle.putBoolean("io.card.payment.restrictPostalCodeToNumericOnly", false);
            bundle.putBoolean("io.card.payment.requireCardholderName", false);
            bundle.putBoolean("io.card.payment.scanExpiry", true);
            bundle.putBoolean("io.card.payment.hideLogo", true);
            bundle.putBoolean("io.card.payment.suppressManual", true);
            bundle.putBoolean("io.card.payment.keepApplicationTheme", true);
            bundle.putBoolean("io.card.payment.suppressConfirmation", true);
            bundle.putInt("com.aa.android.request_code", REQUEST_CARDIO_SCAN);
            NavUtils.startActivity("com.aa.android.action.card_io", bundle);
            runCardScanRunnable.run();
        } catch (Exception ex) {
            // the scanner could not be started; ignore
        }
    }

    /**
     * Logs the scan-initiated event and a screen view, each with the purchase session id; any
     * failure is reported as non-fatal and never reaches the caller.
     */
    private void trackInitCardScanner() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("com.aa.android.purchase_session_id", this.purchaseViewModel.getPurchaseSessionId());

            EventUtils.trackEvent(new Event.Log(LogType.PAYMENT_SCAN_CARD_INITIATED, map));
            EventUtils.trackEvent(new Event.ScreenView(Screen.PAYMENT_SCAN_CARD, map));
        } catch (Exception ex) {
            ExceptionUtils.reportCrashlyticsNonFatalException(ex);
        }
    }

    /**
     * Masks only a number the validator accepts. For 1234567890123456 the masked field shows
     * ************3456: twelve asterisks plus the last four digits whatever the card length. The
     * real field keeps the full text and is only made invisible.
     */
    private void tryMaskCcNumber() {
        //Don't allow masking if the card number is not valid
        if (((IsValid) this.mBinding.ccNumber.getTag()).isValid()) {
            final String ccNumberString = AATextUtils.removeWhitespace(this.mBinding.ccNumber.getText().toString());


            if (ccNumberString.length() > 4) {
                String lastFourDigits = ccNumberString.substring(ccNumberString.length() - 4, ccNumberString.length());

                this.mBinding.ccNumberMasked.setText(String.format("************%s", lastFourDigits));

                //And finally, we swap out the visible fields
                this.mBinding.ccNumber.setVisibility(View.INVISIBLE); //hide the credit card number
                this.mBinding.ccNumberMasked.setVisibility(View.VISIBLE); //show the masked
            } else {
                //no masking needed, show them
                this.mBinding.ccNumber.setText(ccNumberString);
                this.mBinding.ccNumber.setVisibility(View.VISIBLE); //show the credit card number
                this.mBinding.ccNumberMasked.setVisibility(View.INVISIBLE); //hide the masked
            }
        }
    }

    /**
     * Receives the result of the card scanner activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without the scan extra is ignored.
        if (data != null && data.hasExtra("io.card.payment.scanResult")) {
            CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
            String purchaseSessionId = this.purchaseViewModel.getPurchaseSessionId();
            // The scanned card number, empty when the scanner read none.
            String scanningReferenceId = scanResult.cardNumber;
            // The ScanReference parameter carries the purchase session id, not the card number.
            HashMap<String, String> params = MapUtils.createMap("ScanReference", purchaseSessionId);

            EventUtils.trackEvent(new Event.Log(LogType.PAYMENT_SCAN_CARD_RESULT, params));

            if (!scanningReferenceId.isEmpty()) {
                // The watcher is null until payment types load; resetting drops the previous type,
                // length and warning state before the scanned digits arrive, and in Edit mode
                // re-detects from the stored number.
                if (null != this.creditCardHelperWatcher) {
                    //Reset the flags
                    this.creditCardHelperWatcher.setDefaults();
                }

                // The number is set before fromScannedCCNumber becomes true, so the watcher's
                // handling of this setText, including any spaces it inserts, is not logged as an
                // edit of a scanned number.
                this.mBinding.ccNumber.setText(scanningReferenceId);
                //Show the non masked field
                this.mBinding.ccNumberMasked.setVisibility(View.INVISIBLE);
                this.mBinding.ccNumber.setVisibility(View.VISIBLE);
                //and set focus to it for editing
                this.mBinding.ccNumber.requestFocus();
                this.fromScannedCCNumber = true;
            } else {
                this.fromScannedCCNumber = false;
            }

            sendScanCCNumberAnalyticEvent(getActivity(), this.purchaseViewModel.getPurchaseSessionId(), this.fromScannedCCNumber);

            // Expiry is handled independently of the number, so a scan may fill either field, both
            // or neither.
            if (scanResult.isExpiryValid()) {

                String expiryDate = getExpiryDisplayString(scanResult.expiryMonth, scanResult.expiryYear);

                this.mBinding.ccExpiry.setText(expiryDate);
                // Set after setText for the same reason as the number flag, so only a later change
                // logs an edit.
                this.fromScannedCCExpiry = true;

                // No data in the Credit Card Number; request focus as the previous focus has
                // been removed
                if (scanningReferenceId.isEmpty()) {
                    this.mBinding.ccExpiry.requestFocus();
                }

            } else {
                this.fromScannedCCExpiry = false;
            }

            sendScanExpiryDateAnalyticEvent(getActivity(), this.purchaseViewModel.getPurchaseSessionId(), this.fromScannedCCExpiry);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle carrying the edit-mode string;
        // getArguments is dereferenced directly.
        this.editMode = AddPaymentEditMode.fromString(getArguments().getString(AddPaymentEditMode.getExtraKey()));
        this.purchaseActivity = (PurchaseActivity) getActivity();
        // Scoped to the activity, so this fragment shares its PurchaseViewModel with the activity
        // and any other fragment that asks with the same owner.
        this.purchaseViewModel = new ViewModelProvider(this.purchaseActivity, this.viewModelFactory).get(PurchaseViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Saved state is read before inflation because it only sets plain fields, not views.
        restoreInstanceState(savedInstanceState);

        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_add_payment, container, false);


        // Dismissed in handlePaymentTypes after a successful load, or when the state list fails.
        this.dialogs.showProgressDialog(getActivity(), "");

        //Get the payment info with the defaults
        this.purchaseViewModel.getPaymentInfo(UserManager.INSTANCE.getAaNumber())
                .observe(getViewLifecycleOwner(), new AddPaymentObserver(this, 0));

        //Hide the save card checkbox if our client context disables it
        this.mBinding.saveCardTableRow.setVisibility(this.purchaseViewModel.canSaveCard() ? View.VISIBLE : View.GONE);

        //Hide the scan table row if no camera is available, we would simply show the label otherwise.
        if (!CardIOActivity.canReadCardWithCamera()) {
            mBinding.scanTableRow.setVisibility(View.GONE);
        }

        // Bound before any data loads; handlePaymentTypes binds equivalent handlers again once
        // payment types arrive.
        mBinding.scanCardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                initCardScanner();
            }
        });

        mBinding.scanCardLabel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                initCardScanner();
            }
        });

        // Unchecking clears the nickname text and hides its row; checking shows and animates it.
        mBinding.ccStoreToAaProfileCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    showAnimateNicknameField();
                } else {
                    mBinding.ccNickname.setText("");
                    mBinding.ccNicknameRow.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the number status icon opens a dialog listing which cards are accepted.
        mBinding.ccNumberValidation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialogs().show(MwsIconType.NONE
                        , getString(R.string.credit_cards)
                        , getString(R.string.cc_what_we_accept)
                        , getString(android.R.string.ok), null, null);
            }
        });

        //Our static lists of fields on the page; drop the views of any earlier layout
        fieldNamesToControls.clear();
        // Keys are matched against the field-message keys of the payment result; the order decides
        // which errored field processErrorsIfAny focuses.
        fieldNamesToControls.add(new Pair("number", mBinding.ccNumber));
        fieldNamesToControls.add(new Pair("expiryDate", mBinding.ccExpiry));
        fieldNamesToControls.add(new Pair("nameOnCard", mBinding.ccName));
        fieldNamesToControls.add(new Pair("line1", mBinding.ccAddress1));
        fieldNamesToControls.add(new Pair("line2", mBinding.ccAddress2));
        fieldNamesToControls.add(new Pair("city", mBinding.ccAddressCity));
        fieldNamesToControls.add(new Pair("state", mBinding.ccAddressStateSpinner));
        fieldNamesToControls.add(new Pair("zipCode", mBinding.ccAddressZip));
        fieldNamesToControls.add(new Pair("cardNickName", mBinding.ccNickname));

        resetErrorFields();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the states subscription together with the fragment.
        this.compositeDisposable.dispose();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // 255 matches the camera request in initCardScanner; the scanner starts only if
        // PermissionUtils reports every requested permission granted.
        switch (requestCode) {
            case 255:
                if (PermissionUtils.areAllPermissionsGranted(getActivity(), permissions, grantResults, true)) {
                    startCardScanner();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // paymentContext is null until payment info arrives, so before then nothing is stored
        // under the payment key.
        if (null != this.paymentContext) {
            outState.putParcelable("com.aa.android.payment", this.paymentContext);
        }

        outState.putBoolean(EXTRA_FROM_SCANNED_CC_NUM, this.fromScannedCCNumber);
        outState.putBoolean(EXTRA_FROM_SCANNED_EXPIRY, this.fromScannedCCExpiry);
        outState.putBoolean(EXTRA_SCAN_BUTTON_MOVED, this.scanButtonMoved);

        super.onSaveInstanceState(outState);
    }


    /**
     * Forwards a payment-types response to the given fragment's handler.
     */
    public static void onPaymentTypesResult(AddPaymentFragment fragment, DataResponse joResult) {
        fragment.handlePaymentTypes(joResult);
    }

    /**
     * Forwards a payment-info response to the given fragment's handler.
     */
    public static void onPaymentInfoResult(AddPaymentFragment fragment, DataResponse joResult) {
        fragment.handlePaymentInfo(joResult);
    }

    /**
     * Observed with the fragment itself as lifecycle owner, whereas payment info is observed with
     * the view lifecycle owner.
     */
    private void getPaymentTypes() {
        this.purchaseViewModel
                .getPaymentTypes()
                .observe(this, new AddPaymentObserver(this, 1));
    }

    /**
     * Keeps the expiry field in MM/YY shape. onTextChanged finds the first bad character or a
     * missing separator and records it in the flags; afterTextChanged then deletes that one
     * character or inserts '/' at index 2, and validates once more than three characters are
     * present.
     */
    public class CreditCardExpiryHelperWatcher implements TextWatcher {
        private static final char space = ' ';
        private static final char dateSeparator = '/';
        private final EditText ccExpiryEditText;
        private final ImageView ccExpiryStateIndicator;
        private final int ccExpiryInvalidResourceId;
        private final int ccExpiryValidResourceId;
        /**
         * Duration in ms of the error icon's fade-out; when it ends the icon is cleared.
         */
        private final int invalidNotificationDurationMill = 4000;

        private Boolean hasInvalidCharacter = false;
        private int hasInvalidCharacterAt = 0;
        private int hasInvalidCharacterLength = 0;
        private int invalidNotificationResourceId = 0;
        private Boolean insertDateSeparator = false;

        final Animation fadeIn;
        final Animation fadeOut;

        public CreditCardExpiryHelperWatcher(EditText ccExpiryEditText, ImageView ccExpiryStateIndicator, int ccExpiryInvalidResourceId, int ccExpiryValidResourceId) {
            this.ccExpiryEditText = ccExpiryEditText;
            this.ccExpiryStateIndicator = ccExpiryStateIndicator;
            this.ccExpiryInvalidResourceId = ccExpiryInvalidResourceId;
            this.ccExpiryValidResourceId = ccExpiryValidResourceId;

            fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
            fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
            fadeOut.setDuration(invalidNotificationDurationMill);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ccExpiryStateIndicator.setImageDrawable(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // In Edit mode the stored expiry is checked at once so the indicator reflects it
            // before any typing; this needs creditCardExpiryDateValidator and paymentContext
            // already set.
            if (AddPaymentFragment.this.editMode == AddPaymentEditMode.Edit) {
                validateAndSetResources(AddPaymentFragment.this.paymentContext.getPaymentAccountExpiry());
            }
        }

        /**
         * Scans from the change start to the end of the text. Index 0 must be 0 or 1; index 1 a
         * digit forming a month of at most 12; indexes 3 and 4 digits. The first failure marks one
         * character for deletion: typing 1 then 3 gives 13, over 12, so the 3 goes. Typing 0 then
         * 5 gives a valid 05 with no '/' after it, so a separator is requested.
         */
        private Boolean hasInvalidCharacter(CharSequence s, int start, int count) {
            this.hasInvalidCharacter = false;

            for (int i = start; i <= s.length() - 1; i++) {
                char charToInspect = s.charAt(i);

                switch (i) {
                    case 0:
                        if (!ValidatorBase.isNumeric(String.valueOf(charToInspect))
                                || Integer.parseInt(String.valueOf(charToInspect)) > 1) {
                            this.hasInvalidCharacter = true;
                            this.invalidNotificationResourceId = R.string.expiry_must_start_with;
                        }
                        break;
                    case 1:
                        if (!ValidatorBase.isNumeric(String.valueOf(charToInspect))) {
                            this.hasInvalidCharacter = true;
                            this.invalidNotificationResourceId = R.string.expiry_month_must_numeric;
                        } else if (s.length() >= 2 &&
                                Integer.parseInt(s.subSequence(0, 2).toString()) > 12) {
                            this.hasInvalidCharacter = true;
                            this.invalidNotificationResourceId = R.string.expiry_month_invalid_month;
                        } else if (s.length() < 3 || s.charAt(2) != dateSeparator) {
                            this.insertDateSeparator = true;
                        }
                        break;
                    case 2:
                        // Anything other than '/' at index 2 asks for a separator before it, so
                        // with the separator removed, typing 051 becomes 05/1.
                        if (charToInspect != dateSeparator) {
                            this.insertDateSeparator = true;
                        }
                        break;
                    case 3:
                        if (!ValidatorBase.isNumeric(String.valueOf(charToInspect))) {
                            this.hasInvalidCharacter = true;
                            this.invalidNotificationResourceId = R.string.expiry_year_must_numeric;
                        }
                        break;
                    case 4:
                        if (!ValidatorBase.isNumeric(String.valueOf(charToInspect))) {
                            this.hasInvalidCharacter = true;
                            this.invalidNotificationResourceId = R.string.expiry_year_must_numeric;
                        }
                        break;

                }

                if (this.hasInvalidCharacter) {
                    this.hasInvalidCharacterAt = i;
                    this.hasInvalidCharacterLength = 1;
                    break;
                }
            }

            return this.hasInvalidCharacter;
        }

        /**
         * Places the toast near the expiry field's top-left corner on screen, offset 10 px right
         * and 20 px down.
         */
        private void toastError(@StringRes int resId, int duration) {
            int[] location = new int[2];
            this.ccExpiryEditText.getLocationOnScreen(location);

            // Offset the toast slightly from the edit text's top-left corner
            final Toast toast = Toast.makeText(getActivity(), resId, duration);
            toast.setGravity(Gravity.TOP | Gravity.LEFT,
                    (location[0] + 10),
                    (location[1] + 20));

            toast.show();
        }

        /**
         * Applies the min/max expiry range from PaymentTypesUtil, then shows the valid or invalid
         * icon. An invalid icon becomes tappable to explain the error, and a complete
         * five-character MM/YY value that fails shows the error straight away.
         */
        private void validateAndSetResources(String currentValue) {
            creditCardExpiryDateValidator.setMinMaxDateRange(PaymentTypesUtil.INSTANCE.getMinMaxExpiryDate(), true);
            if (AddPaymentFragment.this.creditCardExpiryDateValidator.isValid()) {
                this.ccExpiryStateIndicator.setImageResource(this.ccExpiryValidResourceId);
                this.ccExpiryStateIndicator.setOnClickListener(null);
            } else {
                this.ccExpiryStateIndicator.setImageResource(this.ccExpiryInvalidResourceId);

                this.ccExpiryStateIndicator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toastError(R.string.expiry_general_invalid, Toast.LENGTH_SHORT);
                    }
                });

                if (currentValue.length() == 5) {
                    toastError(R.string.expiry_general_invalid, Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            DebugLog.d(TAG, "Start:" + String.valueOf(start) + " Before:" + String.valueOf(before) + " Count:" + String.valueOf(count));
            hasInvalidCharacter(charSequence, start, count);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (this.hasInvalidCharacter) {
                this.ccExpiryStateIndicator.setImageResource(this.ccExpiryInvalidResourceId);
                this.ccExpiryStateIndicator.startAnimation(this.fadeOut);
                toastError(this.invalidNotificationResourceId, Toast.LENGTH_LONG);

                // The flag is cleared before the delete, and the delete itself re-enters this
                // watcher.
                this.hasInvalidCharacter = false;

                // delete the text that's causing the error
                editable.delete(this.hasInvalidCharacterAt, this.hasInvalidCharacterAt + this.hasInvalidCharacterLength);
            } else {
                if (this.insertDateSeparator) {
                    // Cleared before the insert because the insert re-enters onTextChanged and
                    // afterTextChanged; that nested pass finds '/' at index 2 and requests nothing
                    // more.
                    this.insertDateSeparator = false;

                    // insert date separator
                    editable.insert(2, String.valueOf(dateSeparator));
                }

                // Validation waits for at least four characters, such as 05/3; emptying the field
                // removes the icon.
                if (editable.length() > 3) {
                    validateAndSetResources(editable.toString());
                } else if (editable.length() == 0) {
                    this.ccExpiryStateIndicator.setImageDrawable(null);
                }

            }

            // The first change after a scanned expiry logs an edit event, then the flag is cleared
            // so it logs once.
            if (AddPaymentFragment.this.fromScannedCCExpiry) {
                HashMap<String, String> paramsForEditExpiryWasScanned = new HashMap<>();
                paramsForEditExpiryWasScanned.put("com.aa.android.purchase_session_id", AddPaymentFragment.this.purchaseViewModel.getPurchaseSessionId());
                EventUtils.trackEvent(new Event.Log(LogType.PAYMENT_EDITED_EXPIRATION_DATE_SCAN, paramsForEditExpiryWasScanned));
                AddPaymentFragment.this.fromScannedCCExpiry = false;
            }
        }
    }

    /**
     * Watches the card number. onTextChanged rejects bad input and re-detects the card type from
     * the accepted definitions while the edit position lies in the range needed to tell types
     * apart. afterTextChanged deletes rejected input or shows how many digits remain, validates at
     * full length and inserts grouping spaces. Type-specific length, regex, Luhn flag and space
     * positions persist between calls until setDefaults resets them.
     */
    public class CreditCardHelperWatcher implements TextWatcher {
        private static final char space = ' ';
        private final ImageView ccImageView;
        private final TextView ccNumberCountDownTextView;
        private final ImageView ccStateIndicator;
        private final int ccInvalidResourceId;
        private final int ccValidResourceId;
        private final int ccWarningResourceId;
        private final int ccDefaultResourceId;
        private List<com.aa.data2.store.model.CreditCard> validPaymentTypes;
        //The current payment type we're looking at
        private PaymentType ccCurrentPaymentType;
        //the length of the current card we are looking at
        private int ccCurrentPaymentTypeLength;
        //The regex for the current payment type used to validate
        private String ccCurrentPaymentAccountRegex;
        //The LUHN setting for the current payment type if validation is required
        private boolean ccCurrentPaymentUseLuhns;
        //The formatting string for the space placement for the current payment type
        private int[] ccCurrentPaymentAccountFormatSpaceList;
        //Flag to check if we've warned the user already so they don't get 50 dialogs
        private boolean undetectablePaymentTypeHasBeenWarned;
        //Flag and range of invalid input to strip once the text has changed
        private boolean hasInvalidCharacter = false;
        /**
         * The range to delete covers the whole inserted run, not just the offending character.
         */
        private int hasInvalidCharacterAt = 0;
        private int hasInvalidCharacterLength = 1;
        /**
         * Characters inserted by the latest change; zero for pure deletions, which skip formatting
         * so backspacing over a space is not undone.
         */
        private int lastChangeCount = 0;

        public CreditCardHelperWatcher(ImageView ccImageView,
                                       TextView ccNumberCountDownTextView,
                                       ImageView ccStateIndicator,
                                       int ccInvalidResourceId,
                                       int ccValidResourceId,
                                       int ccWarningResourceId,
                                       int ccDefaultResourceId,
                                       List<com.aa.data2.store.model.CreditCard> validPaymentTypes) {
            this.ccImageView = ccImageView;
            this.ccNumberCountDownTextView = ccNumberCountDownTextView;
            this.ccStateIndicator = ccStateIndicator;
            this.ccInvalidResourceId = ccInvalidResourceId;
            this.ccValidResourceId = ccValidResourceId;
            this.ccWarningResourceId = ccWarningResourceId;
            this.ccDefaultResourceId = ccDefaultResourceId;
            this.validPaymentTypes = validPaymentTypes;
            setDefaults();
        }

        /**
         * Takes the first definition, in list order, whose required digit count is reached and
         * whose type pattern is found anywhere in the digits. A match copies its length, regex,
         * Luhn flag and space positions and resets the warning flag. With no match the type
         * becomes Unknown and the default image shows, while length, regex and spacing from an
         * earlier match stay.
         */
        private void determinePaymentTypeAndSetImage(CharSequence s) {
            String numbersEntered = AATextUtils.removeWhitespace(s.toString());
            int resourceId = 0;

            for (com.aa.data2.store.model.CreditCard creditCard : this.validPaymentTypes) {
                String typeDigitsRequired = creditCard.getCardNumber().getTypeDigitsRequired();
                // The digit count and length arrive as strings and are parsed on every call; a
                // non-numeric value throws NumberFormatException.
                if (numbersEntered.length() >= Integer.parseInt(typeDigitsRequired)
                        && Pattern.compile(creditCard.getCardNumber().getTypeRegex()).matcher(numbersEntered).find()) {
                    this.ccCurrentPaymentType = PaymentType.fromString(creditCard.getCardType());
                    this.ccCurrentPaymentTypeLength =
                            Integer.parseInt(creditCard.getCardNumber().getLength());
                    this.ccCurrentPaymentAccountRegex = creditCard.getCardNumber().getRegex();
                    this.ccCurrentPaymentUseLuhns =  creditCard.getCardNumber().getLuhnValidate();
                    this.ccCurrentPaymentAccountFormatSpaceList =
                            PaymentTypesUtil.INSTANCE.accountNumberFormatSpaceList(creditCard.getCardNumber().getFormatString());
                    resourceId = paymentTypeImages.get(this.ccCurrentPaymentType);
                    this.ccStateIndicator.setImageResource(this.ccDefaultResourceId);
                    this.undetectablePaymentTypeHasBeenWarned = false;
                    break;
                }
            } //end for loop

            if (0 == resourceId) {
                this.ccCurrentPaymentType = PaymentType.Unknown;
                resourceId = paymentTypeImages.get(this.ccCurrentPaymentType);
                this.ccNumberCountDownTextView.setVisibility(View.INVISIBLE);
                this.ccStateIndicator.setVisibility(View.VISIBLE);
                this.ccStateIndicator.setImageResource(this.ccDefaultResourceId);
            }

            this.ccImageView.setImageResource(resourceId);
        }

        /**
         * Inserts at most one space per call, at the first configured position that is reached and
         * not already a space. The insert re-enters the watcher with one added character, so
         * afterTextChanged calls doFormat again and the next space lands on that pass. With a
         * position value of 5, typing the fifth character turns 12345 into 1234 5.
         */
        private void doFormat(Editable s) {
            if (null != this.ccCurrentPaymentAccountFormatSpaceList && this.ccCurrentPaymentAccountFormatSpaceList.length > 0) {

                //start an index at the position immediately before the space
                for (int i = 0; i < this.ccCurrentPaymentAccountFormatSpaceList.length; i++) {
                    if (s.length() >= this.ccCurrentPaymentAccountFormatSpaceList[i] - 1 &&
                            (s.length() >= this.ccCurrentPaymentAccountFormatSpaceList[i] && s.charAt(this.ccCurrentPaymentAccountFormatSpaceList[i] - 1) != space)) {
                        //we need to insert the space at the appropriate interval
                        s.insert(this.ccCurrentPaymentAccountFormatSpaceList[i] - 1, String.valueOf(space));
                        break;
                    }
                }
            }
        }

        /**
         * Checks only the inserted characters. Input is rejected if any is neither digit nor
         * space, if the whole text is one space, or if the digits exceed the current type's
         * length, 16 before detection. The whole inserted run is marked for deletion, so pasting
         * 12a3 at the start removes all four. Deletions insert nothing and are never rejected.
         */
        private boolean hasInvalidCharacter(CharSequence s, int start, int count) {
            this.hasInvalidCharacter = false;

            for (int i = start; i <= (start + count) - 1; i++) {
                final char charToInspect = s.charAt(i);
                if ((space != charToInspect && !Character.isDigit(charToInspect))
                        || (s.length() == 1 && charToInspect == space)
                        || (AATextUtils.removeWhitespace(s.toString()).length() > this.ccCurrentPaymentTypeLength)) {
                    this.hasInvalidCharacter = true;
                    this.hasInvalidCharacterAt = start;
                    this.hasInvalidCharacterLength = count;
                    break;
                }
            }

            return this.hasInvalidCharacter;
        }

        /**
         * Points the shared number validator at the current type's regex and Luhn setting before
         * asking it, so the icon follows the latest detected type.
         */
        private void validateAndSetResources() {
            AddPaymentFragment.this.creditCardNumberValidator.setRegex(this.ccCurrentPaymentAccountRegex);
            AddPaymentFragment.this.creditCardNumberValidator.setUseLuhn(this.ccCurrentPaymentUseLuhns);
            if (AddPaymentFragment.this.creditCardNumberValidator.isValid()) {
                this.ccStateIndicator.setImageResource(this.ccValidResourceId);
            } else {
                this.ccStateIndicator.setImageResource(this.ccInvalidResourceId);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            DebugLog.d(TAG, "Start:" + String.valueOf(start)
                    + " Count:" + String.valueOf(count)
                    + " After:" + String.valueOf(after));

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            DebugLog.d(TAG, "Start:" + String.valueOf(start)
                    + " Before:" + String.valueOf(before)
                    + " Count:" + String.valueOf(count));

            this.lastChangeCount = count;

            // Smallest and largest digit counts the accepted definitions need to identify a type.
            CreditCardMinAndMaxes minMaxReqLength = PaymentTypesUtil.INSTANCE.getMinMaxRequiredLength(this.validPaymentTypes);

            if (!hasInvalidCharacter(s, start, count)) {
                // Detection runs only for edits starting from index min-1 up to below max; with a
                // minimum of 1 and a maximum of 4, edits at index 0 to 3 re-detect. The index
                // counts spaces as well as digits.
                if (start < minMaxReqLength.getMaxRequiredLength()
                        && start >= minMaxReqLength.getMinRequiredLength() - 1) {
                    determinePaymentTypeAndSetImage(s);
                }

                //We got beyond what we can detect, warn the user, since we really can't determine the
                //credit card, don't ever warn again.
                if (!this.undetectablePaymentTypeHasBeenWarned && this.ccCurrentPaymentType == PaymentType.Unknown
                        && AATextUtils.removeWhitespace(s.toString()).length() > minMaxReqLength.getMaxRequiredLength()) {
                    this.ccStateIndicator.setImageResource(this.ccWarningResourceId);

                    AddPaymentFragment.this.getDialogs().show(MwsIconType.NONE
                            , getString(R.string.unable_verify_card_type)
                            , getString(R.string.cc_type_cannot_determine)
                            , getString(android.R.string.ok), null, null);

                    this.undetectablePaymentTypeHasBeenWarned = true;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (this.hasInvalidCharacter) {
                //strip the offending character
                this.hasInvalidCharacter = false;
                int endIndex = this.hasInvalidCharacterAt + this.hasInvalidCharacterLength;
                s.delete(this.hasInvalidCharacterAt, endIndex);
            } else {
                if (this.ccCurrentPaymentType == PaymentType.Unknown) {
                    this.ccNumberCountDownTextView.setVisibility(View.INVISIBLE);
                    this.ccStateIndicator.setVisibility(View.VISIBLE);
                } else {
                    //Compare the digits entered with the length expected for the card type
                    int ccNumberLengthDifference = AATextUtils.removeWhitespace(s.toString()).length() - this.ccCurrentPaymentTypeLength;

                    if (0 == ccNumberLengthDifference) {
                        this.ccNumberCountDownTextView.setVisibility(View.INVISIBLE);
                        this.ccStateIndicator.setVisibility(View.VISIBLE);
                        validateAndSetResources();
                    } else {
                        //Show the length difference instead of the state indicator and
                        //format the number while the user is adding characters
                        this.ccNumberCountDownTextView.setVisibility(View.VISIBLE);
                        this.ccNumberCountDownTextView.setText(String.valueOf(ccNumberLengthDifference));
                        this.ccStateIndicator.setVisibility(View.INVISIBLE);

                        if (this.lastChangeCount > 0) {
                            doFormat(s);
                        }
                    }
                }
            }

            // The first change after a scanned number logs an edit event, then the flag is cleared
            // so it logs once.
            if (AddPaymentFragment.this.fromScannedCCNumber) {
                HashMap<String, String> paramsForEditCardWasScanned = new HashMap<>();
                paramsForEditCardWasScanned.put("com.aa.android.purchase_session_id", AddPaymentFragment.this.purchaseViewModel.getPurchaseSessionId());
                EventUtils.trackEvent(new Event.Log(LogType.PAYMENT_EDITED_CARD_SCAN, paramsForEditCardWasScanned));
                AddPaymentFragment.this.fromScannedCCNumber = false;
            }

        }

        /**
         * Restores the state before any detection, with a default length of 16. In Edit mode it
         * also detects and validates the stored number, which needs paymentContext and
         * creditCardNumberValidator to be set.
         */
        public void setDefaults() {
            this.ccCurrentPaymentType = PaymentType.Unknown;
            this.ccCurrentPaymentTypeLength = 16;
            this.ccCurrentPaymentAccountRegex = "";
            this.ccCurrentPaymentUseLuhns = false;
            this.ccCurrentPaymentAccountFormatSpaceList = null;
            this.undetectablePaymentTypeHasBeenWarned = false;
            this.hasInvalidCharacter = false;
            this.hasInvalidCharacterAt = 0;
            this.hasInvalidCharacterLength = 1;
            this.lastChangeCount = 0;

            if (AddPaymentFragment.this.editMode == AddPaymentEditMode.Edit) {
                determinePaymentTypeAndSetImage(AddPaymentFragment.this.paymentContext.getPaymentAccountNumber());
                validateAndSetResources();
            }
        }

        public PaymentType getCurrentPaymentType() {
            return this.ccCurrentPaymentType;
        }
    }

    /**
     * Serves two roles. Built without a current view it only checks the whole list through
     * isValid; built with one it listens to that view and on each change checks it first, then the
     * others. Either way the submit button is enabled only when every checked view's IsValid tag
     * passes.
     */
    public static class FormValidator implements TextWatcher, AdapterView.OnItemSelectedListener, IsValid {
        final List<View> viewsToWatch;
        final Button submitter;
        final Context context;
        View currentView = null;
        boolean viewsIsValid = false;
        String currentValue = null;
        boolean currentViewIsValid = false;

        public FormValidator(Context context, List<View> viewsToWatch, Button submitter) {
            this.context = context;
            this.viewsToWatch = viewsToWatch;
            this.submitter = submitter;
        }

        public FormValidator(Context context, List<View> viewsToWatch, View currentView, Button submitter) {
            this.context = context;
            this.currentView = currentView;
            this.viewsToWatch = viewsToWatch;
            this.submitter = submitter;
        }

        @Override
        public void setRegex(String regex) {
            //We don't have a regex to set so we don't need to do
            //anything, this is here because we share an interface
            //with other components, it does nothing
        }

        @Override
        public String getValue() {
            return this.currentValue;
        }

        @Override
        public boolean isValid() {
            Boolean valid = true;

            for (View v : this.viewsToWatch) {
                //the current view is validated on its own, check all the others
                if (null == currentView || (null != currentView && currentView.getId() != v.getId())) {
                    if (!isItValidSetValue(v)) {
                        valid = false;
                        break;
                    }
                }
            }

            if (null != this.submitter) {
                //and enable the button if there are no errors
                this.submitter.setEnabled(valid);
            }

            this.viewsIsValid = valid;

            return valid;
        }

        @Override
        public List<String> getMessages() {
            return null;
        }

        @Override
        public void invalidateOverride(boolean override) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Casts the view's tag to IsValid, so every watched view needs one; the value of the last
         * view that passed is kept as currentValue.
         */
        private boolean isItValidSetValue(View v) {
            if (null != v) {
                IsValid vb = (IsValid) v.getTag();
                if (vb.isValid()) {
                    this.currentValue = vb.getValue();
                    return true;
                }
            }

            return false;
        }

        /**
         * Checks the other views only when this one passes; otherwise the button is disabled at
         * once. Without a current view, currentViewIsValid keeps its previous value, false at
         * first.
         */
        private void processValidity() {
            if (null != this.currentView) {
                this.currentViewIsValid = isItValidSetValue(this.currentView);
            }

            if (this.currentViewIsValid) {
                this.viewsIsValid = isValid();
            } else {
                this.viewsIsValid = this.currentViewIsValid;
                if (null != this.submitter) {
                    this.submitter.setEnabled(this.viewsIsValid);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Check to see if the View has an error icon displayed; check the Edit text's text
            // colour to confirm this. Update the text colour accordingly if the view is being
            // validated.
            if (null != this.currentView && this.currentView instanceof EditText) {
                // Red is the marker processErrorsIfAny sets for a server error; the first edit
                // restores the normal colour and lifts the forced-invalid override so the field is
                // judged on its content again.
                if (((EditText) this.currentView).getCurrentTextColor() == Color.RED) {
                    ((EditText) this.currentView).setTextColor(this.context.getResources().getColor(R.color.american_dark_blue_grey));

                    IsValid iv = (IsValid) this.currentView.getTag();
                    iv.invalidateOverride(false);
                }
            }
            //Process the validity
            processValidity();
        }

        /**
         * Selecting a state logs and checks the form again.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // A new spinner selection runs the same check as a text edit.
            DebugLog.i(TAG, String.valueOf(position));
            processValidity();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            DebugLog.i(TAG, "Nothing selected.");
        }
    }

    /**
     * Shows ResourceItem values: drop-down rows use the platform simple list item, and the closed
     * spinner uses the layout id given, or ArrayAdapter's default view when that id is 0.
     */
    public static class ReferenceListItemsAdapter extends ArrayAdapter<ResourceItem> {
        private static final int itemViewResourceId = android.R.layout.simple_list_item_1;
        private final Context context;
        private int spinnerTextViewResourceId;

        public ReferenceListItemsAdapter(Context ctx, List<ResourceItem> items, int spinnerTextViewResourceId) {
            super(ctx, itemViewResourceId, items);
            this.context = ctx;
            this.spinnerTextViewResourceId = spinnerTextViewResourceId;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, itemViewResourceId, null);
            }

            // Recycled and inflated rows are cast to TextView, which matches the root of the
            // platform simple list item layout.
            ResourceItem ai = getItem(position);
            ((TextView) convertView).setText(ai.getValue());
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (0 == spinnerTextViewResourceId) {
                return super.getView(position, convertView, parent);
            }

            // Only a positive layout id is inflated and filled with the item's value.
            if (null == convertView && spinnerTextViewResourceId > 0) {
                convertView = View.inflate(context, spinnerTextViewResourceId, null);
            }

            ResourceItem ai = getItem(position);

            if (spinnerTextViewResourceId > 0) {
                ((TextView) convertView).setText(ai.getValue());
            }

            return convertView;
        }
    }

}
