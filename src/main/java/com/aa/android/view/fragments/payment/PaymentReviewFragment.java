/*
 * Shows the review step of a purchase: it builds a PurchasableSeats, PurchasableLFBU or
 * Purchasable500Mile from the fragment arguments, renders its amounts, lists the card to pay with
 * and collects a contact email. The purchase helper's payment info is the shared state: radio
 * buttons, the email field and purchase results write to it, and setView rebuilds the screen from
 * it. A FormValidator enables the purchase button only while the email is valid and a payment is
 * in use that has not failed. Purchase results return through the PurchaseResultListener
 * callbacks.
 */
package com.aa.android.view.fragments.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.EligibleOffer.OfferProductType;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.messages.AAMessage;
import com.aa.android.model.payment.Payment;
import com.aa.android.model.reservation.FlightDataSegmentData;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.model.user.AAUser;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.view.fragments.FragmentFactory;
import com.aa.android.view.payment.Purchasable500Mile;
import com.aa.android.view.payment.PurchasableAbstract;
import com.aa.android.view.payment.PurchasableLFBU;
import com.aa.android.view.payment.PurchasableSeats;
import com.aa.android.view.payment.PurchaseResultListener;
import com.aa.android.view.payment.StoredFormsOfPaymentListener;
import com.aa.android.view.util.EmailValidator;
import com.aa.android.view.util.IsValid;
import com.aa.android.view.widget.AAEditTextClearable;
import com.aa.android.view.widget.textview.AATextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PaymentReviewFragment extends PaymentAbstractFragment implements PurchaseResultListener<AAMessage> {

    private static final String TAG = PaymentReviewFragment.class.getName();
    /**
     * Static map from a server field name to the control showing it, so a correction result can
     * focus the named field; only "email" is registered, in onCreateView, and removed in
     * onDestroyView.
     */
    private static final Map<String, AAEditTextClearable> fieldNamesToControls = new HashMap<>();
    @Bind(R.id.upgrade_total) AATextView upgrade_total;
    @Bind(R.id.taxes_layout) LinearLayout taxes_layout;
    @Bind(R.id.taxes_total) AATextView taxes_total;
    @Bind(R.id.subtotal_total) AATextView subtotal_total;
    @Bind(R.id.upgrade_layout) LinearLayout upgrade_layout;
    @Bind(R.id.upgrade_label) AATextView upgrade_label;
    @Bind(R.id.refund_notification_with_amount) AATextView refund_notification_with_amount;
    @Bind(R.id.credit_cards_layout) LinearLayout credit_cards_layout;
    @Bind(R.id.preferred_email) AAEditTextClearable preferred_email;
    @Bind(R.id.terms_text) AATextView terms_text;
    @Bind(R.id.purchase_button) Button purchase_button;
    @Bind(R.id.stored_cards_loading_progress_bar) ProgressBar mStoredCardsLoadingProgressBar;
    @Bind(R.id.add_credit_card) TextView mAddCreditCardButton;
    @Bind(R.id.view_all_cards_button) TextView mViewStoredCardsButton;
    @Bind(R.id.total_layout) View mTotalLayout;
    @Bind(R.id.total_total) TextView mTotalTotalTextView;
    /**
     * Set once in onCreate from the arguments; every display and purchase action delegates to it.
     */
    private PurchasableAbstract purchaseable;
    /**
     * Holds the radio buttons currently shown; addPaymentOptions clears it before rebuilding the
     * rows.
     */
    private PaymentCheckChangedListener creditCards_checkChangedListener = new PaymentCheckChangedListener();
    private StoredFormsOfPaymentListener mListener;
    /**
     * Row of the payment marked selected, used to recolor its text on error; stays null until a
     * selected payment row is built.
     */
    private View paymentToUseView;
    private FormValidator formValidator;
    /**
     * Becomes true in onStoredCardsLoaded, so a recreated view does not show the loading spinner
     * again.
     */
    private boolean hasReceivedStoredPaymentInfo = false;
    private OfferProductType productType = OfferProductType.NONE;


    @OnClick(R.id.add_credit_card)
    public void onAddCreditCardClick(View view) {
        // The screen state is recorded before the helper opens the add-payment flow.
        AAnalytics.trackState(getActivity(), R.string.screen_addNewCreditCard, null);
        getPurchaseHelper().viewAddPayment();
    }

    @OnClick(R.id.cancel_button)
    public void onCancelClick(View view) {
        // Cancellation is left entirely to the purchasable chosen in onCreate.
        purchaseable.cancel();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement StoredFormsOfPaymentListener fails here with a clearer
        // message, before onCreate relies on mListener.
        try {
            mListener = (StoredFormsOfPaymentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity
                    + " must implement StoredFormsOfPaymentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored cards are requested only when the arguments carry an upgrade count and only on
        // first creation, so a restore after rotation does not fetch again; onCreateView shows the
        // spinner under the same argument test.
        if (getArguments().containsKey("com.aa.android.upgrade_count") && savedInstanceState == null) {
            mListener.retrieveStoredFormsOfPaymentInfo();
        }
        loadFromBundle(getArguments());

    }

    private void loadFromBundle(Bundle bundle) {
        // The product type string from the arguments decides which purchasable is built.
        productType = OfferProductType.fromString(bundle.getString(OfferProductType.getExtraKey()));
        toPurchasable(getArguments());
    }

    /**
     * Only SEATS, LFBU and FIVE_HUNDRED_MILE create a purchasable; setView and the click handlers
     * all call into it, so the arguments must name one of these types.
     */
    private void toPurchasable(Bundle bundle) {
        switch (productType) {
            case SEATS:
                purchaseable = new PurchasableSeats(getPurchaseHelper().getAActivity(), getPurchaseHelper(), (SeatPurchases) bundle.getParcelable("com.aa.android.purchase_detail"), this);
                break;
            case LFBU:
                // A missing flag counts as not warned.
                boolean hasBeenWarned = false;

                if (bundle.containsKey("com.aa.android.has_been_warned"))
                    hasBeenWarned = bundle.getBoolean("com.aa.android.has_been_warned");

                purchaseable = new PurchasableLFBU(getPurchaseHelper().getAActivity(), hasBeenWarned, getPurchaseHelper(), (Map) bundle.getSerializable("com.aa.android.purchase_detail"), this);
                break;
            case FIVE_HUNDRED_MILE:
                // With flight segment data under the purchase detail key the purchasable is built
                // from it; otherwise from the upgrade count and price arguments.
                if (bundle.containsKey("com.aa.android.purchase_detail"))
                    purchaseable = new Purchasable500Mile(getPurchaseHelper().getAActivity(), getPurchaseHelper(), (FlightDataSegmentData) bundle.getParcelable("com.aa.android.purchase_detail"), this);
                else
                    purchaseable = new Purchasable500Mile(getPurchaseHelper().getAActivity(), getPurchaseHelper(), bundle.getInt("com.aa.android.upgrade_count"), bundle.getDouble("com.aa.android.upgrade_price"), this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no result yet from a purchase attempt, any forced invalid state and error coloring
        // are cleared; when a result exists they are left as set.
        if (getPurchaseHelper().getPaymentInfo().getPaymentResult() == null) {
            formValidator.invalidateOverride(false);
            resetAddedPaymentErrorField();
        }
        // Revalidating before setView sets the purchase button for the current email and payment.
        formValidator.isValid();
        setView();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_payment_review, container, false);
        // Binding must happen before any annotated field is used below.
        ButterKnife.bind(this, rootView);
        // The view-all-cards button is hidden for a user who is not logged in.
        if (!AAUser.getCurrentUser().isLoggedIn()) {
            mViewStoredCardsButton.setVisibility(View.GONE);
        }
        fieldNamesToControls.put("email", preferred_email);
        purchase_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Purchase proceeds only when the form is valid, and the trimmed email is stored
                // in the payment info before purchase is called.
                if (formValidator.isValid()) {
                    resetAddedPaymentErrorField();
                    getPurchaseHelper().getPaymentInfo().setEmail(preferred_email.getText().toString().trim());
                    purchaseable.purchase();
                } else {
                    // Otherwise the validator's messages, joined with commas, are shown in a
                    // dialog; an empty message list shows nothing.
                    if (!formValidator.getMessages().isEmpty()) {
                        FragmentFactory.showModalDialog(getActivity(), null, TextUtils.join(", ", formValidator.getMessages()), R.string.ok, 0, null);
                    }
                }
            }
        });

        // The validator reads each watched view's IsValid from its tag, so the tag has to be set
        // before the FormValidator is used.
        preferred_email.setTag(new EmailValidator(preferred_email, true));
        List<View> views = new ArrayList<>();
        views.add(preferred_email);
        formValidator = new FormValidator(getActivity(), views, purchase_button);
        // Each email edit reruns validation and toggles the purchase button.
        preferred_email.addTextChangedListener(formValidator);

        terms_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileLinkHolder mobileLinkHolder = getMobileLinkHolder(MobileLink.SEAT_TERMS_AND_CONDITIONS);
                // The terms link opens in a browser only when the link holder and its URL exist;
                // otherwise the tap does nothing.
                if (mobileLinkHolder != null && mobileLinkHolder.getStringValue() != null) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(mobileLinkHolder.getStringValue()));
                    startActivity(browserIntent);
                }
            }
        });
        // Same argument test as in onCreate; the spinner stays up until onStoredCardsLoaded.
        if (!hasReceivedStoredPaymentInfo && getArguments().containsKey("com.aa.android.upgrade_count")) {
            mStoredCardsLoadingProgressBar.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static entry is removed only if it still points to this view's email field, so a
        // newer view registered under the same key keeps its entry.
        if (fieldNamesToControls.get("email") == preferred_email) {
            fieldNamesToControls.remove("email");
        }
        ButterKnife.unbind(this);
    }

    /**
     * Called once stored payment info arrives: hides the spinner and redraws the screen with the
     * cards.
     */
    public void onStoredCardsLoaded() {
        hasReceivedStoredPaymentInfo = true;
        mStoredCardsLoadingProgressBar.setVisibility(View.GONE);
        setView();
    }

    private void setView() {
        // BigDecimal.compareTo returns -1, 0 or 1, so the checks below against 1 mean strictly
        // greater than zero regardless of scale.
        BigDecimal zero = new BigDecimal("0");
        // The symbol is taken in the US locale and prefixed to amounts formatted by the helper's
        // currency format.
        String dollarSign = getPurchaseHelper().getCurrency().getSymbol(Locale.US);

        // No purchase label hides the whole upgrade line.
        if (purchaseable.getPurchaseLabel() == null) {
            upgrade_layout.setVisibility(View.GONE);
        } else {
            upgrade_layout.setVisibility(View.VISIBLE);
            upgrade_label.setText(purchaseable.getPurchaseLabel());
            upgrade_total.setText(dollarSign +
                    getPurchaseHelper().getCurrencyNumberFormat().format(purchaseable.getUpgradeTotal()));
        }

        // Taxes and the separate total row appear only when taxes exceed zero; for taxes of 0.00
        // both layouts are hidden and only the subtotal line, which also shows getTotal, remains.
        if (purchaseable.getTaxesTotal().compareTo(zero) == 1) {
            taxes_total.setText(dollarSign +
                    getPurchaseHelper().getCurrencyNumberFormat().format(purchaseable.getTaxesTotal()));
            mTotalTotalTextView.setText(getString(R.string.total_amount, purchaseable.getTotal()));
        } else {
            taxes_layout.setVisibility(View.GONE);
            mTotalLayout.setVisibility(View.GONE);
        }

        subtotal_total.setText(getString(R.string.total_colon_dollar_sign, purchaseable.getTotal()));

        if (purchaseable.getRefundTotal().compareTo(zero) == 1) {
            refund_notification_with_amount.setVisibility(View.VISIBLE);

            // The refund amount is appended after the message and bolded: for a 30-character
            // message and the amount "$12.50", the span covers positions 30 to 36, so only the
            // amount is bold.
            SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.refund_msg_notification));
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            String refundAmount = dollarSign +
                    getPurchaseHelper().getCurrencyNumberFormat().format(purchaseable.getRefundTotal());
            ssb.append(refundAmount);
            ssb.setSpan(boldSpan, ssb.length() - refundAmount.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            refund_notification_with_amount.setText(ssb);
        } else {
            refund_notification_with_amount.setVisibility(View.GONE);
        }
        // Payment rows are rebuilt before any stored purchase result is replayed, so the error
        // coloring lands on the freshly inflated row.
        addPaymentOptions();
        if (getPurchaseHelper().getPaymentInfo() != null && getPurchaseHelper().getPaymentInfo().getPaymentResult() != null) {
            processPurchaseCorrection();
        }

        Spannable spannable = new SpannableString(getString(R.string.purchase_terms_and_conditions));
        // Only characters 0 to 20 of the terms text get the link color; the string resource must
        // be at least that long or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.american_blue)), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms_text.setText(spannable);

        // Final validation after all fields are filled, so the button state matches the redrawn
        // screen.
        formValidator.isValid();
    }

    private void addPaymentOptions() {
        // Rows and the listener's radio list are cleared together so no button from an earlier
        // build keeps unchecking the new ones.
        credit_cards_layout.removeAllViews();
        creditCards_checkChangedListener.radioButtons.clear();

        // With no payments at all, only the add-card button is offered.
        if (getPurchaseHelper().getPaymentInfo().getPayments().size() == 0) {
            mAddCreditCardButton.setVisibility(View.VISIBLE);
        }
        else {
            // When every profile card has an error, no profile card is shown; otherwise the card
            // in use is shown if it is from the profile, else the primary card, with a radio only
            // when an added card exists to choose against.
            if (!hasNoValidStoredCards()) {
                if (getPurchaseHelper().getPaymentInfo().getPaymentUse().getIsInProfile()) {
                    addPaymentOption(getPurchaseHelper().getPaymentInfo().getPaymentUse(), 0, getPurchaseHelper().getPaymentInfo().getHasAddedPayment());
                } else if (getPurchaseHelper().getPaymentInfo().getPaymentPrimary() != null) {
                    addPaymentOption(getPurchaseHelper().getPaymentInfo().getPaymentPrimary(), 0, getPurchaseHelper().getPaymentInfo().getHasAddedPayment());
                }
            }

            // The added card is looked up under id "-1" and gets radio id 1 beside the profile
            // card's id 0; the add button is hidden while it exists.
            if (getPurchaseHelper().getPaymentInfo().getHasAddedPayment()) {
                addPaymentOption(getPurchaseHelper().getPaymentInfo().findPaymentById("-1"), 1, true);
                mAddCreditCardButton.setVisibility(View.GONE);
            }
            else {
                mAddCreditCardButton.setVisibility(View.VISIBLE);
            }
        }

        // A stored email is restored with the cursor moved to its end.
        if (!Objects.isNullOrEmpty(getPurchaseHelper().getPaymentInfo().getEmail())) {
            preferred_email.setText(getPurchaseHelper().getPaymentInfo().getEmail());
            preferred_email.setSelection(preferred_email.getText().length());
        }
        resetAddedPaymentErrorField();
    }

    /**
     * Builds one card row and appends it to credit_cards_layout; id becomes the radio button's
     * view id, which PaymentCheckChangedListener compares to uncheck the other row.
     */
    private void addPaymentOption(Payment payment, int id, boolean showRadio) {
        // Inflating with attachToRoot false gives the row the container's layout params while it
        // is added explicitly below.
        View paymentLayout = getActivity().getLayoutInflater().inflate(R.layout.view_payment_option, credit_cards_layout, false);

        RadioButton radioButton = ButterKnife.findById(paymentLayout, R.id.stored_card_radio_button);
        TextView nickname = ButterKnife.findById(paymentLayout, R.id.stored_card_nick);
        // The listener reads the Payment back from this tag when the radio is checked.
        radioButton.setTag(payment);

        nickname.setText(payment.getPaymentNickname());

        if (showRadio) {
            radioButton.setVisibility(View.VISIBLE);
        } else {
            radioButton.setVisibility(View.GONE);
        }

        // The selected payment's row becomes paymentToUseView; if several are selected, the last
        // one added wins.
        if (payment.getIsSelected()) {
            paymentToUseView = paymentLayout;
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }

        // Profile cards offer "view all" only when the profile holds more than one card; other
        // cards instead open their edit screen when the row is tapped, found again through the id
        // kept in the row's tag.
        if (payment.getIsInProfile()) {
            if (getPurchaseHelper().getPaymentInfo().getNumOfPaymentsInProfile() > 1) {
                mViewStoredCardsButton.setTag(R.id.espresso, getActivity().getString(R.string.view_all_cards_button));
                mViewStoredCardsButton.setVisibility(View.VISIBLE);
                mViewStoredCardsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AAnalytics.trackState(getActivity(), R.string.screen_viewStoredCreditCards, null);
                        getPurchaseHelper().viewStoredCards();
                    }
                });
            }
            else {
                mViewStoredCardsButton.setVisibility(View.GONE);
            }
        } else {
            View viewEdit = ButterKnife.findById(paymentLayout, R.id.stored_card_layout);
            viewEdit.setTag(payment.getPaymentId());
            viewEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPurchaseHelper().viewEditPayment(getPurchaseHelper().getPaymentInfo().findPaymentById((String) v.getTag()));
                }
            });
        }

        // Last four digits are shown masked, so "1234" becomes "****1234"; with none, the layout's
        // default text stays.
        if (!Objects.isNullOrEmpty(payment.getPaymentLastFour())) {
            AATextView lastFour = ButterKnife.findById(paymentLayout, R.id.stored_card_last_four);
            lastFour.setText(String.format("****%s", payment.getPaymentLastFour()));
        }

        credit_cards_layout.addView(paymentLayout);

        // The id is assigned after the row is added and before registration, so the listener sees
        // 0 or 1.
        radioButton.setId(id);
        creditCards_checkChangedListener.addRadioButton(radioButton);
    }

    private void resetAddedPaymentErrorField() {
        // Clears the in-use payment's failed flag and returns its row to the normal color; skipped
        // when there is no payment info.
        if (getPurchaseHelper().getPaymentInfo() != null) {
            getPurchaseHelper().getPaymentInfo().setPaymentUseFailedToProcess(false);
            setPaymentUseTableRowTextColor(this.getResources().getColor(R.color.american_dark_blue_grey));
        }
    }

    private void setPaymentError() {
        // Flags the payment in use as failed to process and colors its row as an error.
        getPurchaseHelper().getPaymentInfo().setPaymentUseFailedToProcess(true);
        setPaymentUseTableRowTextColor(this.getResources().getColor(R.color.form_validation_error));

        hasNoValidStoredCards();
    }

    /**
     * The key must name a control registered in fieldNamesToControls; that control is colored,
     * focused and forced invalid through the IsValid object in its tag.
     */
    private void setFieldErrorFocus(String email) {
        AAEditTextClearable errorField = fieldNamesToControls.get(email);
        errorField.setTextColor(this.getResources().getColor(R.color.form_validation_error));
        errorField.requestFocus();
        IsValid isValidErrorField = (IsValid) errorField.getTag();
        isValidErrorField.invalidateOverride(true);
    }

    /**
     * True only when the profile has at least one card and every one has an error: 2 cards with 2
     * errors gives true, 2 with 1 gives false, and 0 cards gives false.
     */
    private boolean hasNoValidStoredCards() {
        return getPurchaseHelper().getPaymentInfo().getNumOfPaymentsInProfile() > 0 &&
                (getPurchaseHelper().getPaymentInfo().getNumOfPaymentsInProfile() ==
                        getPurchaseHelper().getPaymentInfo().getPaymentInProfileErrorCount());
    }

    /**
     * Reads the last purchase result: an email field error focuses the email, while any other
     * field error or a not-processed or insufficient-funds status marks the payment as failed.
     */
    private void processPurchaseCorrection() {
        Boolean updateDisabled = false;
        Boolean selectAnotherPayment = false;
        Boolean isEmailError = false;

        int errorCount = 0;
        if (getPurchaseHelper().getPaymentInfo().getPaymentResult().getFieldMessages().containsKey("email")) {
            isEmailError = true;
            errorCount = 1;
            setFieldErrorFocus("email");
        }

        // Any field error besides the email one means the payment itself has to be corrected
        if ((isEmailError  == false && !getPurchaseHelper().getPaymentInfo().getPaymentResult().getFieldMessages().isEmpty()) ||
                (isEmailError == true && getPurchaseHelper().getPaymentInfo().getPaymentResult().getFieldMessages().keySet().size() > errorCount)) {
            selectAnotherPayment = true;
        }

        // A declined card disables purchase outright through the validator override, which only a
        // radio change, or onResume with no result, clears.
        if (getPurchaseHelper().getPaymentInfo().getPaymentResult().getStatusReason()
                .equals(AAMessage.StatusReason.CC_NOT_PROCESSED) ||
                getPurchaseHelper().getPaymentInfo().getPaymentResult().getStatusReason()
                        .equals(AAMessage.StatusReason.INSUFFICIENT_FUNDS)) {
            selectAnotherPayment = true;
            updateDisabled = true;
            formValidator.invalidateOverride(true);
            purchase_button.setEnabled(false);
        }

        // The edit screen opens automatically only for a plain payment field error: with fields
        // {cardNumber} it opens, with {email, cardNumber} the email is focused instead, and after
        // a declined status no edit screen opens.
        if (selectAnotherPayment) {
            setPaymentError();
            if (!isEmailError && !updateDisabled) {
                getPurchaseHelper().viewEditPayment(getPurchaseHelper().getPaymentInfo().getPaymentUse());
            }
        }
    }

    private void setPaymentUseTableRowTextColor(int color) {
        // Nothing to color until a selected payment row has been built.
        if (paymentToUseView != null) {
            TextView nickname = (TextView) paymentToUseView.findViewById(R.id.stored_card_nick);
            TextView number = (TextView) paymentToUseView.findViewById(R.id.stored_card_last_four);
            nickname.setTextColor(color);
            number.setTextColor(color);
        }
    }

    @Override
    public void onPurchaseSuccess(AAMessage result) {
        // Success and failure only record the result; setView replays any stored result the next
        // time it runs.
        getPurchaseHelper().getPaymentInfo().setPaymentResult(result);
    }

    @Override
    public void onPurchaseCorrectionRequired(AAMessage result) {
        getPurchaseHelper().getPaymentInfo().setPaymentResult(result);
        // A correction result is processed right away so the error shows without waiting for a
        // redraw.
        processPurchaseCorrection();
    }

    @Override
    public void onPurchaseFailure(AAMessage faiureMessage) {
        getPurchaseHelper().getPaymentInfo().setPaymentResult(faiureMessage);
    }

    @Deprecated
    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode,
            final Intent data) {
        // Request code 701 passes the returned intent to the host with result code 1 and closes
        // it; other codes are only logged.
        DebugLog.d(TAG, "onActivityResult: (%d, %d, %s)", requestCode, resultCode, data);

        switch (requestCode) {
            case 701:
                getActivity().setResult(1, data);
                getActivity().finish();
                break;
        }
    }

    /**
     * Makes the payment radio buttons act as one group across separately inflated rows, since they
     * share no RadioGroup.
     */
    private final class PaymentCheckChangedListener implements CompoundButton.OnCheckedChangeListener {
        private final ArrayList<RadioButton> radioButtons = new ArrayList<>();

        public void addRadioButton(RadioButton rb) {
            rb.setOnCheckedChangeListener(this);
            radioButtons.add(rb);
        }

        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            // Checking a card makes it the payment in use, lifts any forced invalid state,
            // unchecks every other button by id, and re-enables purchase if the form now
            // validates.
            if (isChecked) {
                Payment thisPayment = (Payment) buttonView.getTag();
                getPurchaseHelper().getPaymentInfo().setPaymentUse(thisPayment.getPaymentId());
                formValidator.invalidateOverride(false);
                for (RadioButton rb : radioButtons) {
                    if (rb.getId() != buttonView.getId()) {
                        rb.setChecked(false);
                    }
                }
                if (formValidator.isValid()) {
                    purchase_button.setEnabled(true);
                }
            }
        }
    }

    /**
     * Validates the watched views through the IsValid objects in their tags and also requires a
     * payment in use that has not failed; it sets the purchase button's enabled state and, as a
     * TextWatcher, revalidates on every edit.
     */
    private final class FormValidator implements TextWatcher, IsValid {

        boolean viewsIsValid = false;
        final List<String> messages = new ArrayList<>();
        final List<View> viewsToWatch;
        /**
         * Set only by the single-view constructor; when null, every watched view is checked in
         * isValid.
         */
        View currentView;
        final Context context;
        /**
         * Value of the last view that passed in isItValidSetValue.
         */
        String currentValue = null;
        boolean currentViewIsValid = false;
        /**
         * When true, isValid returns false without checking anything.
         */
        boolean invalidateOverride = false;
        final Button submitter;

        public FormValidator(final Context context, final View currentView, final Button submitter) {
            this.context = context;
            this.currentView = currentView;
            this.viewsToWatch = new ArrayList<>();
            this.submitter = submitter;
        }


        /**
         * Leaves currentView null, so processValidity always falls through to the full isValid.
         */
        public FormValidator(final Context context, final List<View> viewsToWatch, final Button submitter) {
            this.context = context;
            this.viewsToWatch = viewsToWatch;
            this.submitter = submitter;
        }

        @Override
        public void afterTextChanged(final Editable s) {
            processValidity();
        }

        /**
         * A current view that fails disables the button without checking the others; otherwise the
         * full isValid decides.
         */
        private void processValidity() {
            if (currentView != null) {
                currentViewIsValid = isItValidSetValue(currentView);
            }

            if (!currentViewIsValid && currentView != null) {
                viewsIsValid = currentViewIsValid;
                if (submitter != null) {
                    submitter.setEnabled(viewsIsValid);
                }
            } else {
                viewsIsValid = isValid();
            }
        }


        private boolean isItValidSetValue(final View view) {
            if (view != null) {
                // The tag is cast to IsValid, so every watched view must carry one; its messages
                // are appended, not replaced, and isValid clears them first.
                final IsValid currentViewIsValidObject = (IsValid) view.getTag();
                final boolean currentViewIsValid = currentViewIsValidObject.isValid();
                messages.addAll(currentViewIsValidObject.getMessages());

                if (currentViewIsValid) {
                    currentValue = currentViewIsValidObject.getValue();
                }

                return currentViewIsValid;
            }
            return false;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public boolean isValid() {
            // Messages are cleared up front, so after a call they hold those of the views checked
            // up to and including the first failure.
            messages.clear();
            Boolean temp = true;
            if (invalidateOverride) {
                temp = false;
            } else {
                for (View currentViewToWatch : viewsToWatch) {
                    // The loop stops at the first invalid view; currentView is skipped because
                    // processValidity has already checked it.
                    if (((currentView != null && currentView.getId() != currentViewToWatch.getId()) || (currentView == null))) {
                        if (!isItValidSetValue(currentViewToWatch)) {
                            temp = false;
                            break;
                        }
                    }
                }

                // Even with a valid email the form stays invalid until a payment is in use and has
                // not failed to process.
                if (getPurchaseHelper().getPaymentInfo().getPaymentUse() == null) {
                    temp = false;
                }
                else if (getPurchaseHelper().getPaymentInfo().getPaymentUse().getFailedToProcess()) {
                    temp = false;
                }
            }

            // The button follows every result, so callers need not set it themselves.
            if (submitter != null) {
                submitter.setEnabled(temp);
            }
            viewsIsValid = temp;
            return viewsIsValid;
        }

        @Override
        public String getValue() {
            // The last valid value seen, or null if no view has passed yet.
            return currentValue;
        }

        @Override
        public void addMatchesRegex(final String s) {

        }

        @Override
        public void invalidateOverride(boolean override) {
            invalidateOverride = override;
        }

        @Override
        public List<String> getMessages() {
            return messages;
        }
    }
}
