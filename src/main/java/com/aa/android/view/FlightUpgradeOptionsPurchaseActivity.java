/*
 * Shows the price breakdown for the upgrade offers or seat purchases handed in through the intent,
 * lets the user pick or add a payment card, enter an email and accept the terms, then submits
 * fulfillment. onCreate restores offers and PaymentInfo from saved state or intent extras, sums
 * them into the double totals and renders everything through updatePriceDisplay. Payment screens
 * launched from here return through the static startPayment*Result helpers, and onActivityResult
 * merges what they send back and redraws the form. On purchase, confirmSaveEmail posts a seat
 * fulfillment when seatPurchases is set and an upgrade fulfillment otherwise. The hasBeenWarned
 * flag makes the second decline close the screen without asking again.
 */
package com.aa.android.view;

import android.app.Activity;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.aa.android.R;
import com.aa.android.StringUtils;
import com.aa.android.network.api.appconfig.ValidPaymentTypesApi;
import com.aa.android.network.model.AAMessage;
import com.aa.android.network.model.Payment;
import com.aa.android.network.model.PaymentInfo;
import com.aa.android.network.model.PaymentTypeInfoList;
import com.aa.android.network.model.ReferenceListItem;
import com.aa.android.util.Logger;
import com.aa.android.view.fragments.ConfirmDialogFragment;
import com.aa.android.view.fragments.DialogListener;
import com.aa.android.view.validation.AAValidator;
import com.aa.android.view.validation.AccountNumberMasker;
import com.aa.android.view.validation.EditTextValidator;
import com.aa.android.view.widget.AAEditTextClearable;
import com.aa.android.view.widget.textview.AATextView;
import com.aa.android.webservices.AAWebServiceClient;
import com.aa.android.webservices.EligibleOffer;
import com.aa.android.webservices.requests.OffersFulfillmentRequest;
import com.aa.android.webservices.seats.SeatConfirmations;
import com.aa.android.webservices.seats.SeatPurchases;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FlightUpgradeOptionsPurchaseActivity extends BaseActivity implements DialogListener {
    private static final String LOG_TAG = FlightUpgradeOptionsPurchaseActivity.class.getName();
    private static final String DECLINE_OFFER_KEY = "decline_offer";
    /**
     * Currency.getSymbol() is locale-sensitive, so the prefix used below follows the device's
     * default locale while the digits are always formatted as US.
     */
    private static final Currency USD_CURRENCY = Currency.getInstance(Locale.US);
    /**
     * Shared, static formatter configured once in the static block; NumberFormat is not
     * thread-safe, so it must only be used from the UI thread as it is here.
     */
    private static final NumberFormat usdFormat = NumberFormat.getInstance(Locale.US);

    private RelativeLayout upgradeLayout;
    private AATextView upgradeTotalView;

    private RelativeLayout taxesLayout;
    private AATextView taxesTotalView;

    private AATextView subtotalView;

    private RelativeLayout refundLayout;
    private AATextView refundAmountView;

    private AATextView chargeAgreementView;

    private LinearLayout creditCardsLayout;
    private LinearLayout noStoredCardsLayout;
    private RelativeLayout addPaymentLayout;
    private AATextView addCreditCardView;

    private AAEditTextClearable emailField;

    private CheckBox termsCheckBox;
    private AATextView termsTextView;

    private Button cancelButton;
    private Button purchaseButton;

    /**
     * Running totals in dollars filled only by sumOfferAmounts; subtotalAmount is upgradeTotal
     * plus taxesAmount and is the figure quoted in the charge agreement.
     */
    private double upgradeTotal;
    private double refundAmount;
    private double taxesAmount;
    private double subtotalAmount;

    /**
     * Row of the card whose Payment reports isSelected, kept so its text can be turned red on
     * failure and back to normal on reset; null when no shown card is selected.
     */
    private TableRow selectedPaymentRow;

    private ConfirmDialogFragment declineDialog;
    private CardSelectionListener cardSelectionListener;
    PurchaseFormValidator termsValidator;
    SeatPurchases seatPurchases;
    private Map<String, List<EligibleOffer.OfferForItem>> offersByTraveler;
    PaymentInfo paymentInfo;

    /**
     * Set once the decline dialog has been dismissed or confirmed; after that, declining finishes
     * without another prompt, and the value survives rotation through onSaveInstanceState.
     */
    private boolean hasBeenWarned;

    PaymentTypeInfoList paymentTypeInfoList;
    ArrayList<ReferenceListItem> statesList;
    /**
     * Maps server field-message keys to the edit fields that show their errors; bindViews
     * registers only "email".
     */
    private final Map<String, AAEditTextClearable> fieldViews;

    static {
        // With two default fraction digits for USD, 1289.7 formats as "1,289.70" and 20 as
        // "20.00".
        usdFormat.setMaximumFractionDigits(USD_CURRENCY.getDefaultFractionDigits());
        usdFormat.setMinimumFractionDigits(USD_CURRENCY.getDefaultFractionDigits());
    }

    public FlightUpgradeOptionsPurchaseActivity() {
        upgradeTotal = 0.0f;
        refundAmount = 0.0f;
        taxesAmount = 0.0f;
        subtotalAmount = 0.0f;

        selectedPaymentRow = null;
        declineDialog = null;
        cardSelectionListener = new CardSelectionListener(this);

        termsValidator = null;

        seatPurchases = null;
        offersByTraveler = new HashMap<String, List<EligibleOffer.OfferForItem>>();

        paymentInfo = null;
        hasBeenWarned = false;

        paymentTypeInfoList = null;
        statesList = null;

        fieldViews = new HashMap<String, AAEditTextClearable>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The calls below depend on this order: views must be bound before listeners attach,
        // termsValidator must exist before updatePriceDisplay calls validateForm, and offers must
        // be restored before they are summed.
        setContentLayout(R.layout.activity_flight_upgrade_options_purchase, true);

        setAnalyticsCategory(R.string.gaa_category_upgradeOptionsPurchase);

        loadPaymentTypes();

        bindViews();
        setupListeners();
        restoreState(savedInstanceState);
        sumOfferAmounts();
        updatePriceDisplay();
    }

    private void loadPaymentTypes() {
        // initLoader with a fixed id reuses an existing loader with that id, so the request is not
        // repeated for the same loader manager; its callbacks receive the application context so
        // they do not hold this activity's context.
        if (paymentTypeInfoList == null) {
            LoaderManager loaderManager = getLoaderManager();
            Context appContext = getApplicationContext();

            // Load the valid payment types
            loaderManager.initLoader(4001, null,
                new PaymentTypesLoaderCallbacks(this, appContext,
                    ValidPaymentTypesApi.create().withStore(appContext)));
        }
    }

    /**
     * Parses each offer's price, refund and tax strings as US-formatted numbers and adds them to
     * the totals. The totals are never cleared here, so this must run once per instance or amounts
     * double. A ParseException skips the remaining fields of that offer only: if the price fails,
     * neither refund nor tax for that offer is added. Example: prices "1,250.00" and "35.50" with
     * taxes "4.20" give upgradeTotal 1285.5, taxesAmount 4.2 and subtotalAmount 1289.7; a refund
     * of "-20.00" is stored as 20 after Math.abs.
     */
    private void sumOfferAmounts() {
        NumberFormat usFormat = DecimalFormat.getInstance(Locale.US);
        for (String travelerId : offersByTraveler.keySet()) {
            for (EligibleOffer.OfferForItem offer : offersByTraveler.get(travelerId)) {
                try {
                    upgradeTotal += usFormat.parse(offer.getPrice()).doubleValue();
                    if (offer.getRefundAmount().length() > 0) {
                        refundAmount += usFormat.parse(offer.getRefundAmount()).doubleValue();
                    }
                    if (offer.getTaxes().length() > 0) {
                        taxesAmount += usFormat.parse(offer.getTaxes()).doubleValue();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        refundAmount = Math.abs(refundAmount);
        subtotalAmount = upgradeTotal + taxesAmount;
    }

    /**
     * Renders the totals and refreshes the payment section. The upgrade line is hidden when it
     * equals the subtotal, which happens when taxes add nothing, so only the subtotal shows; tax
     * and refund rows appear only for positive amounts. Example: upgrade 100 and taxes 0 hide both
     * the upgrade and tax rows and show "$100.00" as the subtotal.
     */
    private void updatePriceDisplay() {
        if (upgradeTotal == subtotalAmount) {
            upgradeLayout.setVisibility(View.GONE);
        } else {
            upgradeTotalView.setText(USD_CURRENCY.getSymbol() + usdFormat.format(upgradeTotal));
        }
        if (taxesAmount > 0) {
            taxesTotalView.setText(USD_CURRENCY.getSymbol() + usdFormat.format(taxesAmount));
        } else {
            taxesLayout.setVisibility(View.GONE);
        }
        subtotalView.setText(USD_CURRENCY.getSymbol() + usdFormat.format(subtotalAmount));
        if (refundAmount > 0) {
            refundLayout.setVisibility(View.VISIBLE);
            refundAmountView.setText(String.format(getString(R.string.refund_amount_colon_with_format),
                    USD_CURRENCY.getSymbol() + usdFormat.format(refundAmount)));
        } else {
            refundLayout.setVisibility(View.GONE);
        }
        updateChargeAgreement();
        updatePaymentOptions();
        // A pending payment result means the last submission came back with errors, so they are
        // shown again after the form is rebuilt.
        if (paymentInfo != null && paymentInfo.getPaymentResult() != null) {
            handlePaymentErrors();
        }

        Spannable termsText = new SpannableString(getString(R.string.terms_agreement));
        // Colours characters 20 through 39 of the terms text blue; setSpan throws if the localized
        // string is shorter than 40 characters.
        termsText.setSpan(new ForegroundColorSpan(Color.BLUE), 20, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsTextView.setText(termsText);

        // Re-evaluates whether the purchase button may be enabled now that email and payment state
        // may have changed.
        termsValidator.validateForm();
    }

    /**
     * Fills the agreement sentence with the payment type of the card in use, falling back to the
     * generic credit label when PaymentInfo, its card in use or that card's type is missing,
     * followed by the formatted subtotal.
     */
    final void updateChargeAgreement() {
        String defaultPaymentType = getString(R.string.credit);
        String paymentType = paymentInfo != null && paymentInfo.getPaymentUse() != null &&
                paymentInfo.getPaymentUse().getPaymentType() != null ?
                paymentInfo.getPaymentUse().getPaymentType() : defaultPaymentType;
        chargeAgreementView.setText(String.format(getString(R.string.agree_to_charge_with_format),
                paymentType, USD_CURRENCY.getSymbol() + usdFormat.format(subtotalAmount)));
    }

    /**
     * Returns true only when the profile holds at least one payment and every one of them reported
     * an error, showing the no-valid-cards notice in that case. Example: 2 stored cards with 2
     * errors returns true; 0 stored cards returns false and hides the notice.
     */
    private boolean updateStoredCardsVisibility() {
        boolean allCardsFailed = false;
        if (paymentInfo.getNumOfPaymentsInProfile() > 0 && paymentInfo.getNumOfPaymentsInProfile() ==
                paymentInfo.getPaymentInProfileErrorCount()) {
            allCardsFailed = true;
            noStoredCardsLayout.setVisibility(View.VISIBLE);
        } else {
            noStoredCardsLayout.setVisibility(View.GONE);
        }
        return allCardsFailed;
    }

    /**
     * Rebuilds the card list from scratch; removeAllViews keeps repeated calls from stacking
     * duplicate rows. At most two cards are listed: the profile card in use, or else the primary
     * card, as radio id 0, and a newly added payment found by id "-1" as radio id 1. Radio buttons
     * are visible only when an added payment exists, so there is a choice to make.
     */
    private void updatePaymentOptions() {
        creditCardsLayout.removeAllViews();
        if (paymentInfo.getPayments().size() == 0) {
            addPaymentLayout.setVisibility(View.VISIBLE);
        } else {
            // show the stored card in use, or the primary card
            if (!updateStoredCardsVisibility()) {
                // only show payment if at least one stored payment is valid
                if (paymentInfo.getPaymentUse().getIsInProfile()) {
                    addPaymentOption(paymentInfo.getPaymentUse(), 0, paymentInfo.getHasAddedPayment());
                } else if (paymentInfo.getPaymentPrimary() != null) {
                    addPaymentOption(paymentInfo.getPaymentPrimary(), 0, paymentInfo.getHasAddedPayment());
                }
            }

            // show most recent save stored card/payment, if any
            if (paymentInfo.getHasAddedPayment()) {
                addPaymentOption(paymentInfo.findPaymentById("-1"), 1, true);
                addPaymentLayout.setVisibility(View.GONE);
            } else {
                addPaymentLayout.setVisibility(View.VISIBLE);
            }
        }

        // Moving the cursor to the end of the prefilled email lets the user keep typing without it
        // jumping to the start.
        if (!StringUtils.isEmpty(paymentInfo.getEmail())) {
            emailField.setText(paymentInfo.getEmail());
            emailField.setSelection(emailField.getText().length());
        }

        // No pending result means the card in use has not failed, so its failure flag and red
        // colouring are cleared.
        if (paymentInfo.getPaymentResult() == null) {
            resetPaymentState();
        }
    }

    /**
     * Called by a payment screen to finish itself with result code 100, carrying the added Payment
     * along with the updated PaymentInfo; onActivityResult then makes that payment the one in use.
     */
    public static void startPaymentAddedResult(Activity currentActivity, PaymentInfo paymentInfo,
                                               Payment addedPayment, PaymentTypeInfoList paymentTypeInfoList,
                                               ArrayList<ReferenceListItem> states) {
        Intent intent = new Intent();
        intent.putExtra("paymentInfo", paymentInfo);
        intent.putExtra("stateslist", states);
        intent.putExtra("paymenttypeinfolist", paymentTypeInfoList);
        intent.putExtra("paymentadded", addedPayment);
        currentActivity.setResult(100, intent);
        currentActivity.finish();
        currentActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_down_out);
    }

    /**
     * Finishes the calling payment screen with result code 101 and the id of the payment to use,
     * which onActivityResult resolves through findPaymentById.
     */
    public static void startPaymentIdResult(Activity currentActivity, PaymentInfo paymentInfo, String paymentId,
                                            PaymentTypeInfoList paymentTypeInfoList, ArrayList<ReferenceListItem> states) {
        Intent intent = new Intent();
        intent.putExtra("paymentInfo", paymentInfo);
        intent.putExtra("stateslist", states);
        intent.putExtra("paymenttypeinfolist", paymentTypeInfoList);
        intent.putExtra("paymentId", paymentId);
        currentActivity.setResult(101, intent);
        currentActivity.finish();
        currentActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_down_out);
    }

    /**
     * Same as startPaymentIdResult but with result code 103, which also makes onActivityResult
     * show a toast naming the chosen card; the states list is included only when non-null, and the
     * receiver checks for the key.
     */
    public static void startPaymentSelectedResult(Activity currentActivity, PaymentInfo paymentInfo,
                                                  String paymentId, PaymentTypeInfoList paymentTypeInfoList,
                                                  ArrayList<ReferenceListItem> states) {
        Intent intent = new Intent();
        intent.putExtra("paymentInfo", paymentInfo);
        intent.putExtra("paymenttypeinfolist", paymentTypeInfoList);
        if (states != null) {
            intent.putExtra("stateslist", states);
        }
        intent.putExtra("paymentId", paymentId);
        currentActivity.setResult(103, intent);
        currentActivity.finish();
        currentActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_down_out);
    }

    /**
     * Inflates one card row and appends it to creditCardsLayout; attachToRoot is false so the row
     * gets the parent's layout params without being added twice. The radio button is tagged with
     * its Payment so the selection listener can tell which card was picked. Profile cards offer a
     * view-all link only when the profile holds more than one payment; other cards show an edit
     * indicator tagged with the payment id for its click listener.
     */
    private void addPaymentOption(Payment payment, int id, boolean showRadio) {
        View card = getLayoutInflater().inflate(R.layout.control_payment_option, creditCardsLayout, false);

        TableRow cardDetailsRow = (TableRow) card.findViewById(R.id.payment_details_row);
        RadioButton cardSelection = (RadioButton) card.findViewById(R.id.stored_card_radio_button);
        TextView cardNickname = (TextView) card.findViewById(R.id.stored_card_nick);

        cardSelection.setTag(payment);

        cardNickname.setText(payment.getPaymentNickname());

        if (showRadio) {
            cardSelection.setVisibility(View.VISIBLE);
        } else {
            cardSelection.setVisibility(View.GONE);
        }

        if (payment.getIsSelected()) {
            selectedPaymentRow = cardDetailsRow;
            cardSelection.setChecked(true);
        } else {
            cardSelection.setChecked(false);
        }

        TableRow preferredRow = (TableRow) card.findViewById(R.id.preferred_card_row);
        if (payment.getIsPrimary()) {
            preferredRow.setVisibility(View.VISIBLE);
        } else {
            preferredRow.setVisibility(View.GONE);
        }

        if (payment.getIsInProfile()) {
            TableRow viewAllCardsRow = (TableRow) card.findViewById(R.id.view_all_cards_row);
            if (paymentInfo.getNumOfPaymentsInProfile() > 1) {
                TextView viewAllButton = (TextView) card.findViewById(R.id.view_all_cards_button);
                viewAllCardsRow.setVisibility(View.VISIBLE);
                viewAllButton.setOnClickListener(new ViewAllCardsClickListener(this));
            } else {
                viewAllCardsRow.setVisibility(View.GONE);
            }
        } else {
            TextView editableIndicator = (TextView) card.findViewById(R.id.editable_indicator);
            editableIndicator.setVisibility(View.VISIBLE);
            editableIndicator.setTag(payment.getPaymentId());
            editableIndicator.setOnClickListener(new EditPaymentClickListener(this));
        }

        if (!StringUtils.isEmpty(payment.getPaymentLastFour())) {
            AATextView cardLastFour = (AATextView) card.findViewById(R.id.stored_card_last_four);
            cardLastFour.setText(String.format("****%s", payment.getPaymentLastFour()));
        }

        creditCardsLayout.addView(card);

        // Radio ids 0 and 1 come from the caller and are distinct, so the selection listener can
        // tell the rows apart.
        cardSelection.setId(id);
        cardSelectionListener.addRadioButton(cardSelection);
    }

    /**
     * Stores the trimmed email on PaymentInfo before either submission so it travels with the
     * request.
     */
    final void confirmSaveEmail() {
        paymentInfo.setEmail(emailField.getText().toString().trim());
        if (seatPurchases == null) {
            // purchasing upgrades
            submitUpgradeRequest();
        } else {
            // purchasing seats
            confirmSeats();
        }
    }

    final void finishWithSuccess() {
        setResult(2);
        finish();
    }

    final void finishCancelled() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void confirmSeats() {
        // Not cancelable, so the user cannot leave the screen while the seat fulfillment is in
        // flight.
        ProgressDialog progressDialog = createProgressDialog(R.string.confirming_seats);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // PaymentInfo must be attached before posting, since the seat request takes the payment
        // from seatPurchases.
        seatPurchases.setPaymentInfo(paymentInfo);
        seatPurchases.postFulfillmentRequest(this, requestManager, new SeatFulfillmentCallback(this, this, progressDialog));
    }

    private void submitUpgradeRequest() {
        ProgressDialog sendingRequestDialog = createProgressDialog(R.string.confirming_upgrade);
        sendingRequestDialog.show();

        // the codes of the last offer of the last traveler are sent
        String offerCode = "";
        String travelerCode = "";
        String ssrCode = "";
        String calculationMode = "";
        // HashMap iteration order is unspecified, so which traveler counts as last is not
        // controlled by the order the offers were added.
        for (String key : offersByTraveler.keySet()) {
            travelerCode = key;
            for(EligibleOffer.OfferForItem offer : offersByTraveler.get(travelerCode)) {
                ssrCode = offer.getSsrCode().toString();
                offerCode = offer.getOfferCode();
                calculationMode = offer.getCalculationMode();
            }
        }

        final OffersFulfillmentRequest request = new OffersFulfillmentRequest(paymentInfo, offerCode, travelerCode,
                ssrCode, calculationMode, "");
        AAWebServiceClient.sendOffersFulfillment(requestManager, getApplicationContext(), request,
                new UpgradeFulfillmentCallback(this, sendingRequestDialog, request));
    }

    /**
     * First decline asks for confirmation; the isShowing check keeps a repeated tap from stacking
     * a second dialog. Once hasBeenWarned is set, declining finishes with RESULT_CANCELED
     * directly.
     */
    final void showDeclineDialog() {
        if (hasBeenWarned) {
            finishCancelled();
        } else {
            if (declineDialog == null || !declineDialog.isShowing()) {
                declineDialog = ConfirmDialogFragment.newInstance(R.string.decline_offer,
                        R.string.are_you_sure_you_want_to_decline_the_offer,
                        R.string.purchase, R.string.decline, DECLINE_OFFER_KEY);
                declineDialog.show(getDialogFragmentManager(), DECLINE_OFFER_KEY);
            }
        }
    }

    @Override
    public void onDeclineDialogDismissed(String tag) {
        if (tag.equals(DECLINE_OFFER_KEY)) {
            hasBeenWarned = true;
        }
    }

    @Override
    public void onDeclineDialogConfirmed(String tag) {
        if (tag.equals(DECLINE_OFFER_KEY)) {
            hasBeenWarned = true;
            finishCancelled();
        }
    }

    /**
     * Clears the failure flag and stored result on PaymentInfo and restores the normal text colour
     * of the selected card row.
     */
    final void resetPaymentState() {
        paymentInfo.setPaymentUseFailedToProcess(false);
        paymentInfo.setPaymentResult(null);
        setStoredCardTextColor("#36495a");
    }

    /**
     * No-op when no shown card is selected; otherwise recolours both the nickname and last-four
     * text of that row.
     */
    private void setStoredCardTextColor(String colorCode) {
        if (selectedPaymentRow != null) {
            TextView selectedCardNickname = (TextView) selectedPaymentRow.findViewById(R.id.stored_card_nick);
            selectedCardNickname.setTextColor(Color.parseColor(colorCode));
            TextView selectedCardLastFour = (TextView) selectedPaymentRow.findViewById(R.id.stored_card_last_four);
            selectedCardLastFour.setTextColor(Color.parseColor(colorCode));
        }
    }

    /**
     * Splits the message into a dialog title and body; the listener receives the message and field
     * name to act on when the dialog closes.
     */
    private void showPaymentMessage(AAMessage aaMessage, String field) {
        Pair<String, String> messages = AAMessage.toSingleTitleAndMessage(aaMessage);
        showMessageDialog(messages.first, messages.second, new MessageDialogListener(this, aaMessage, field));
    }

    private void showSeatMessage(AAMessage aaMessage, SeatConfirmations seatConfirmations) {
        Pair<String, String> messages = AAMessage.toSingleTitleAndMessage(aaMessage);
        showMessageDialog(messages.first, messages.second,
                new MessageDialogListener(this, aaMessage, seatConfirmations));
    }

    /**
     * Maps the last payment result onto the form. An "email" field message marks the email field
     * and counts as one shown message. Any other field message, or a rejected-card or
     * insufficient-funds status, marks the card as failed. If no message was shown on screen, the
     * edit-payment screen opens for the card in use. Example: only a card-number message flags the
     * card and opens the editor; email plus card-number flags the card but stays here; a rejected
     * status also disables purchase and unchecks the terms box.
     */
    final void handlePaymentErrors() {
        Boolean showPaymentMessage = false;
        Boolean messageShown = false;
        int offset = 0;

        if (paymentInfo.getPaymentResult().getFieldMessages().containsKey("email")) {
            messageShown = true;
            offset++;
            showFieldError("email", (String) paymentInfo.getPaymentResult().getFieldMessages().get("email"));
        }

        // offset counts the email message, so with email present any further key means another
        // field failed; for example, keys {email, cvv} give size 2 greater than 1.
        if ((!messageShown && !paymentInfo.getPaymentResult().getFieldMessages().isEmpty()) ||
                (messageShown && paymentInfo.getPaymentResult().getFieldMessages().keySet().size() > offset)) {
            showPaymentMessage = true;
        }

        if (paymentInfo.getPaymentResult().getStatusReason().equals(AAMessage.StatusReason.CC_NOT_PROCESSED) ||
                paymentInfo.getPaymentResult().getStatusReason().equals(AAMessage.StatusReason.INSUFFICIENT_FUNDS)) {
            messageShown = true;
            showPaymentMessage = true;
            // Marking the payment rejected makes the validator keep the purchase button disabled
            // until onActivityResult clears the flag after a new card is chosen.
            termsValidator.setPaymentRejected(true);
            purchaseButton.setEnabled(false);
            termsCheckBox.setChecked(false);
        }

        if (showPaymentMessage) {
            markPaymentFailed();
            if (!messageShown) {
                AddPaymentActivity.startEditPayment(this, paymentInfo, paymentInfo.getPaymentUse().getPaymentId(), paymentTypeInfoList, statesList);
            }
        }
    }

    /**
     * Flags the card in use as failed, turns its row red and refreshes the no-valid-cards notice.
     */
    private void markPaymentFailed() {
        paymentInfo.setPaymentUseFailedToProcess(true);
        setStoredCardTextColor("#FF0000");
        updateStoredCardsVisibility();
    }

    /**
     * Requires the field to be registered in fieldViews and to carry an AAValidator tag, as set up
     * in bindViews and setupListeners; any other key fails on the lookup.
     */
    private void showFieldError(String field, String fieldMessage) {
        AAEditTextClearable fieldEditor = fieldViews.get(field);
        fieldEditor.setTextColor(Color.parseColor("#FF0000"));
        fieldEditor.requestFocus();
        AAValidator validator = (AAValidator) fieldEditor.getTag();
        validator.setHasError(true);
    }

    private void bindViews() {
        upgradeLayout = (RelativeLayout) findViewById(R.id.upgrade_layout);
        upgradeTotalView = (AATextView) findViewById(R.id.upgrade_total);

        taxesLayout = (RelativeLayout) findViewById(R.id.taxes_layout);
        taxesTotalView = (AATextView) findViewById(R.id.taxes_total);

        subtotalView = (AATextView) findViewById(R.id.subtotal_total);

        refundLayout = (RelativeLayout) findViewById(R.id.refund_notification_layout);
        refundAmountView = (AATextView) findViewById(R.id.refund_amount);

        chargeAgreementView = (AATextView) findViewById(R.id.charge_agreement);

        creditCardsLayout = (LinearLayout) findViewById(R.id.credit_cards_layout);
        noStoredCardsLayout = (LinearLayout) findViewById(R.id.no_valid_stored_cards_layout);
        addPaymentLayout = (RelativeLayout) findViewById(R.id.payment_add_layout);
        addCreditCardView = (AATextView) findViewById(R.id.add_credit_card);

        emailField = (AAEditTextClearable) findViewById(R.id.preferred_email);

        termsCheckBox = (CheckBox) findViewById(R.id.agree_to_terms_checkbox);
        termsTextView = (AATextView) findViewById(R.id.terms_text);

        cancelButton = (Button) findViewById(R.id.cancel_button);
        purchaseButton = (Button) findViewById(R.id.purchase_button);

        // The key must match the field name the server uses in payment field messages.
        fieldViews.put("email", emailField);
    }

    private void setupListeners() {
        addCreditCardView.setOnClickListener(new AddCreditCardClickListener(this));
        purchaseButton.setOnClickListener(new PurchaseClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        // Validators are stored as view tags so showFieldError can later retrieve them from the
        // view.
        emailField.setTag(new EditTextValidator(emailField, true));
        termsCheckBox.setTag(new AccountNumberMasker(termsCheckBox, true, false));

        List<View> formFields = new ArrayList<View>();
        formFields.add(emailField);
        formFields.add(termsCheckBox);
        // One validator watches both the email text and the terms checkbox and enables the
        // purchase button based on them.
        termsValidator = new PurchaseFormValidator(this, this, formFields, purchaseButton);

        termsCheckBox.setOnCheckedChangeListener(termsValidator);
        emailField.addTextChangedListener(termsValidator);
        termsTextView.setOnClickListener(new TermsClickListener(this));
    }

    /**
     * Saved state takes precedence over intent extras, so after rotation the edited PaymentInfo
     * and warning flag are kept rather than reloaded from the original intent. A present but null
     * PaymentInfo entry is replaced with an empty one.
     */
    private void restoreState(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("traveler_id_offers_selected")) {
                offersByTraveler = (Map<String, List<EligibleOffer.OfferForItem>>) bundle.getSerializable("traveler_id_offers_selected");
            }
            if (bundle.containsKey("paymentInfo")) {
                paymentInfo = (PaymentInfo) bundle.get("paymentInfo");
                if (paymentInfo == null) paymentInfo = new PaymentInfo();
            }
            if(bundle.containsKey("stateslist")) {
                statesList = bundle.getParcelableArrayList("stateslist");
            }
            if (bundle.containsKey("hasBeenWarned")) {
                hasBeenWarned = bundle.getBoolean("hasBeenWarned");
            }
            if (bundle.containsKey("com.aa.android.seatpurchase.purchases")) {
                seatPurchases = bundle.getParcelable("com.aa.android.seatpurchase.purchases");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Keys mirror those read in restoreState; the offers map is written only when non-empty,
        // leaving the default empty map on restore.
        if (!offersByTraveler.isEmpty()) {
            state.putSerializable("traveler_id_offers_selected", (Serializable) offersByTraveler);
        }
        if (paymentInfo != null) {
            state.putParcelable("paymentInfo", paymentInfo);
        }
        // save form warning dialog dismissed state
        state.putBoolean("hasBeenWarned", hasBeenWarned);

        if (seatPurchases != null) {
            state.putParcelable("com.aa.android.seatpurchase.purchases", seatPurchases);
        }
        if (statesList != null) {
            state.putParcelableArrayList("stateslist", statesList);
        }
    }

    /**
     * Request code 701 passes the returned data straight through to this screen's caller with
     * result code 1. Any non-cancelled result from a payment screen replaces PaymentInfo and the
     * payment types, then applies the card chosen by result code 100, 101 or 103. The rejected
     * flag and payment state are cleared before validating, so a new card gets a fresh chance.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(LOG_TAG, "onActivityResult: (%d, %d, %s)", requestCode, resultCode, data);
        if (requestCode == 701) {
            setResult(1, data);
            finish();
        } else if (resultCode != Activity.RESULT_CANCELED) {
            paymentInfo = (PaymentInfo) data.getExtras().get("paymentInfo");
            paymentTypeInfoList = (PaymentTypeInfoList) data.getExtras().get("paymenttypeinfolist");

            if (data.getExtras().containsKey("stateslist")) {
                statesList = data.getExtras().getParcelableArrayList("stateslist");
            }

            if (resultCode == 100) {
                Payment newPayment = (Payment) data.getExtras().get("paymentadded");

                paymentInfo.setHasAddedPayment(true);
                paymentInfo.setPaymentUse(newPayment);
            }

            if ((resultCode == 101) || (resultCode == 103)) {
                String paymentId = data.getExtras().getString("paymentId");

                paymentInfo.setPaymentUse(paymentInfo.findPaymentById(paymentId));

                if (resultCode == 103) {
                    Toast.makeText(this,
                            String.format(getString(R.string.card_selected_toast),
                                    paymentInfo.getPaymentUse().getPaymentNickname(),
                                    String.format("****%s", paymentInfo.getPaymentUse().getPaymentLastFour())),
                            Toast.LENGTH_SHORT).show();
                }
            }

            // payment info changed, refresh the form and the UI
            termsValidator.setPaymentRejected(false);
            resetPaymentState();
            termsValidator.validateForm();
            updatePriceDisplay();
        }
    }

    @Override
    protected boolean usesToolbar() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
