/*
 * Holds the state behind the offer screen. It reads the launch extras, gets flight data either
 * directly or by looking up a reservation, and builds the per-segment model that the adapter shows
 * and the checkboxes edit. parseExtras is the entry point and ends in onFlightDataReady, which
 * builds the model and publishes the flight data; the later methods that read model or mFlightData
 * depend on that having happened. Checked segments drive onCheckedChanged for the running total
 * and getPurchaseData for the purchase map. That map goes to the payment manager, to a
 * paid-purchase bundle, or to a free purchase run that ends in a result dialog.
 */
package com.aa.android.lfbu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.aa.android.authentication.UserManager;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LogType;
import com.aa.android.home.v2.ReservationLegacyConverter;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.payment.data.ErrorCode;
import com.aa.android.model.payment.data.ProviderPaymentDetails;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.util.FlightDataUtilsKt;
import com.aa.android.store.PaymentProviderId;
import com.aa.android.store.ui.MultiMessageModelUtils;
import com.aa.android.store.ui.PaymentManager;
import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.store.ui.model.PaymentResult;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.ReservationLookupKey;
import com.aa.android.widget.multimessage.model.MessageStatus;
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction;
import com.aa.android.widget.multimessage.model.MultiMessageModel;
import com.aa.android.widget.multimessage.view.MultiMessageDialog;
import com.aa.data2.entity.reservation.Reservation;
import com.aa.data2.reservation.ReservationRepository;
import com.aa.dataretrieval2.DataResponse;
import com.google.android.material.datepicker.c;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class LfbuViewModel extends ViewModel {
    private String firstName;
    private String lastName;
    private LfbuModel model;
    /**
     * Formats to at most two decimals with a locale-independent dot, so its output can be parsed
     * back with Double.valueOf; for example 12.3456 becomes "12.35" and 10.0 becomes "10".
     */
    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * Flight id of the segment passed in the launch extras, or 0 when none was given;
     * getSeatMapArgs uses it to choose the segment the seat map opens on.
     */
    private int selectedSegmentFlightId;

    /**
     * Stays true unless the launch extra read in parseExtras says otherwise.
     */
    private boolean mShowSeatMap = true;

    /**
     * Set only by onFlightDataReady; getSeatMapArgs and sendAnalytics read it without a null
     * check.
     */
    FlightData mFlightData;

    @Inject
    public EventUtils eventUtils;

    @Inject
    PaymentManager mPaymentManager;

    @Inject
    ReservationRepository reservationRepository;
    /**
     * Offer read from the launch extras; both the model and getPurchaseData read it.
     */
    EligibleOffer mOffer;

    /**
     * Private mutable source behind the read-only flightDataReady view, so only this class can
     * publish values.
     */
    private MutableLiveData<FlightData> _flightDataReady = new MutableLiveData<>();

    LiveData<FlightData> flightDataReady = _flightDataReady;

    private MutableLiveData<Boolean> _error = new MutableLiveData<>();
    /**
     * Becomes true when the reservation lookup returns an Error response or the stream fails; it
     * is never reset here.
     */
    LiveData<Boolean> error = _error;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public LfbuViewModel() {
    }

    /**
     * The model is built before the value is published, because observers reacting to
     * flightDataReady read getModel; setValue may only be called on the main thread.
     */
    private void onFlightDataReady(FlightData value) {
        mFlightData = value;
        model = new LfbuModel(mOffer, value.getSegments());
        _flightDataReady.setValue(mFlightData);
    }

    /**
     * Looks up the reservation by first name, last name and record locator. A Success response is
     * converted to the older FlightData form and published; an Error response or a stream error
     * sets the error flag. The subscription goes into disposables so onCleared can stop it.
     */
    private void retrieveFlighData(ReservationLookupKey lookupKey) {
        reservationRepository.getReservation(
                lookupKey.getFirstName(),
                lookupKey.getLastName(),
                lookupKey.getPnr()).subscribe(new Observer<DataResponse<Reservation>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull DataResponse<Reservation> reservationResponse) {
                if (reservationResponse instanceof DataResponse.Success) {
                    Reservation value = ((DataResponse.Success<Reservation>) reservationResponse).getValue();
                    FlightData flightData  =
                            ReservationLegacyConverter.INSTANCE.convertToLegacy(value);
                    onFlightDataReady(flightData);
                } else if (reservationResponse instanceof DataResponse.Error) {
                    _error.setValue(true);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                _error.setValue(true);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Checks the purchase map for any non-empty offer list. Because getPurchaseData puts every
     * checked segment under one key, this amounts to "at least one segment is checked". If so, the
     * payment manager is reset and given a product built from a fresh getPurchaseData call;
     * otherwise any product of this type is removed.
     */
    public void addLfbuProductToPaymentManager() {
        boolean purchasedUpgrades = false;
        Map<List<String>, List<EligibleOffer.OfferForItem>> purchaseData = getPurchaseData();
        for (List<String> key : purchaseData.keySet()) {
            List<EligibleOffer.OfferForItem> offerList = purchaseData.get(key);

            if (offerList != null && offerList.size() > 0) {
                purchasedUpgrades = true;
                break;
            }
        }

        if (purchasedUpgrades) {
            mPaymentManager.reset();
            mPaymentManager.addProduct(new LfbuProduct(getPurchaseData()), true);
        } else {
            removeLfbuProductFromPaymentManager();
        }
    }

    /**
     * Builds the result dialog from the payment manager's current state and the given result; the
     * caller tests the title detail to decide whether the purchase succeeded.
     */
    MultiMessageModel buildMultiMessageModelForFreePurchase(PaymentResult paymentResult) {
        return MultiMessageModelUtils.Companion.buildMultiProductDialogModel(
                true,
                MultiMessageModelUtils.RequestedModalTitle.CHECKIN_DEFAULT,
                mPaymentManager.getState(), paymentResult);
    }

    /**
     * Returns null for any position outside the model list instead of throwing; the adapter's
     * click handler checks for that null.
     */
    public LfbuSegmentInfo getInfo(Integer position) {
        if (position < 0 || position >= model.list.size())
            return null;

        return model.list.get(position);
    }

    public Bundle getPaidPurchaseArgs() {
        // Starts from a bundle holding the payment-review proxy action, then adds the product
        // type, the purchase map and the check-in flow flag.
        Bundle args = c.g(
                "com.aa.android.proxy_action",
                "com.aa.android.action.payment_review");

        args.putString(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.LFBU.toString());
        args.putSerializable("com.aa.android.purchase_detail", (Serializable) getPurchaseData());
        args.putInt("com.aa.android.request_code", 784);
        args.putBoolean("com.aa.android.is_checkin_flow", true);

        return args;
    }

    /**
     * Collects the offer for each checked segment, matched by origin, destination, flight number
     * and departure date, into one list stored under the traveler ids of the offer's first item.
     * With nothing checked, the map still has that one key, mapped to an empty list. It is rebuilt
     * on each call, so it reflects the checkboxes at that moment.
     */
    public Map<List<String>, List<EligibleOffer.OfferForItem>> getPurchaseData() {
        Map<List<String>, List<EligibleOffer.OfferForItem>>  purchaseData = new HashMap<>();
        List<EligibleOffer.OfferForItem> offersForItems = new ArrayList<>();

        for (int i=0; i < model.list.size(); i++) {
            LfbuSegmentInfo di = model.list.get(i);
            if (di.checked.get()) {
                EligibleOffer.OfferForItem offerForItem = mOffer.getOfferForFlight(
                        di.getSegmentOrig(),
                        di.getSegmentDest(),
                        di.getFlightNumber(),
                        di.getDepartureDate());

                offersForItems.add(offerForItem);
            }
        }

        List<String> travelerKeys = mOffer.getOfferForItems().get(0).getTravelerIds();
        purchaseData.put(travelerKeys, offersForItems);

        return purchaseData;
    }

    public Bundle getSeatMapArgs() {
        // Finds the index of the segment whose flight id matches the one from the extras; for
        // example, ids [101, 205] with 205 selected give position 1, and no match leaves position
        // 0.
        int segmentFlightId = selectedSegmentFlightId;
        int segmentPosition = 0;
        ArrayList<SegmentData> segments = new ArrayList<>(mFlightData.getSegments());
        int i=0;
        for (SegmentData data : segments) {
            if (data.getFlightId() == segmentFlightId) {
                segmentPosition = i;
                break;
            }

            i++;
        }

        // Infants are excluded, and the seat map always opens on the first remaining traveler.
        ArrayList<TravelerData> travelers = new ArrayList<>(mFlightData.getNonInfantTravelers());
        int travelerPosition = 0;

        Bundle seatMapParamBundle = new Bundle();
        ReservationLookupKey key = new ReservationLookupKey(firstName, lastName, mFlightData.getPnr());
        seatMapParamBundle.putParcelable("com.aa.android.extra.res_lookup_key", key);

        // Keys and ids keep the order of segments and travelers, so the two positions above index
        // into these lists.
        List<String> segmentKeys = new ArrayList<>();
        for (SegmentData segment : segments) {
            segmentKeys.add(segment.getSegmentKeyForSeats());
        }

        List<String> travelerIds = new ArrayList<>();
        for (TravelerData traveler : travelers) {
            travelerIds.add(traveler.getTravelerID());
        }

        seatMapParamBundle.putStringArrayList("com.aa.android.extra.segment_flight_keys", new ArrayList<>(segmentKeys));
        seatMapParamBundle.putStringArrayList("com.aa.android.extra.traveler_ids", new ArrayList<>(travelerIds));
        seatMapParamBundle.putInt("com.aa.android.selected_travelers", travelerPosition);
        seatMapParamBundle.putInt("com.aa.android.selected_segment", segmentPosition);

        seatMapParamBundle.putString("com.aa.android.recordLocator", mFlightData.getPnr());
        seatMapParamBundle.putString("com.aa.android.firstName", firstName);
        seatMapParamBundle.putString("com.aa.android.lastName", lastName);
        seatMapParamBundle.putString(
                "com.aa.android.aadvantage_number", UserManager.INSTANCE.getAaNumber());

        // Marks the seat map as opened from the check-in action; the request code lets the caller
        // recognise the returned result.
        seatMapParamBundle.putString("com.aa.android.proxy_action", "com.aa.android.action.checkin");
        seatMapParamBundle.putInt("com.aa.android.request_code", 783);

        return seatMapParamBundle;
    }

    /**
     * Updates the total when a segment's checkbox changes. The current total and the segment price
     * are first rounded to two decimals, and the price times the passenger count is added or
     * subtracted. If cb_checked equals the stored state, it is inverted, so the call toggles the
     * segment. Example: total 0, price 25.5, two passengers, segment unchecked, cb_checked true:
     * 51 is added, the segment becomes checked, and the label reads "Total: $51".
     */
    public void onCheckedChanged(boolean cb_checked, LfbuSegmentInfo di, LfbuModel mModel) {
        Double currentTotal = Double.valueOf(df.format(mModel.getTotal()));
        Double eachDiscount = Double.valueOf(df.format(di.getPrice()));
        cb_checked = (cb_checked == di.checked.get()) ? !cb_checked : cb_checked;

        if (cb_checked) {
            currentTotal +=  (eachDiscount * mModel.getNumOfPax());
        } else {
            currentTotal -= (eachDiscount * mModel.getNumOfPax());
        }

        Double newTotal = Double.valueOf(df.format(currentTotal));
        mModel.setTotal(newTotal);
        di.checked.set(cb_checked);

        // Rounds up to whole dollars with the default locale's grouping separator, so in an
        // English locale 1234.01 shows as 1,235.
        String formatted = String.format("%,d", (int)Math.ceil(newTotal));

        mModel.totalString.set("Total: $" + formatted);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every reservation subscription so that no result is delivered after the view
        // model is gone.
        disposables.clear();
    }

    /**
     * Reads the launch bundle. Any product of this type left in the payment manager is dropped
     * first. If a reservation lookup key is present, flight data is fetched asynchronously;
     * otherwise flight data and traveler names come straight from the bundle and the model is
     * built at once. With a null bundle nothing else happens.
     */
    public void parseExtras(Bundle b) {
        mPaymentManager.removeProduct(PaymentProviderId.LFBU);
        if (b != null) {
            // The check-in flow passes the offer's segment; without one the flight id stays 0.
            SegmentData segment = b.getParcelable("com.aa.android.segment_data");
            selectedSegmentFlightId = segment != null ? segment.getFlightId() : 0;

            mOffer = b.getParcelable("lfbu_offer");
            mShowSeatMap = b.getBoolean("com.aa.android.show_seat_map", true);

            ReservationLookupKey key = b.getParcelable("com.aa.android.extra.res_lookup_key");

            if (key != null) {
                firstName = key.getFirstName();
                lastName = key.getLastName();
                retrieveFlighData(key);
            } else {
                FlightData flightData = b.getParcelable("com.aa.android.flight_data");
                TravelerData traveler = b.getParcelable("com.aa.android.traveler");
                if (traveler != null) {
                    firstName = traveler.getFirstName();
                    lastName = traveler.getLastName();
                }

                onFlightDataReady(flightData);
            }
        }
    }

    /**
     * Runs only when the payment manager holds at least one product and their total cost is zero.
     * A previous failed result is retried if one is given; otherwise a fresh payment starts. If a
     * failure needs login, the login dialog is shown and this method runs again with that result.
     * Any other outcome resets the payment manager and shows a dialog whose button reports the
     * outcome to onDialogCompletesAction.
     */
    public void purchaseFreeProductsViaPaymentManager(final ProgressDialog progressDialog,
                                                      final Function2<Boolean, Intent, Unit> onDialogCompletesAction,
                                                      final FragmentManager fragmentManager,
                                                      final AmericanActivity owner,
                                                      final PaymentResult errorPaymentResult){

        if (mPaymentManager.getNumberOfProductsAvailableForPurchase() > 0 &&
                mPaymentManager.getTotalOfAllProductsCost() == 0) {
            LiveData<PaymentResult> result = (errorPaymentResult != null) ?
                    mPaymentManager.retryPurchase(errorPaymentResult, new PaymentInfo(), progressDialog, owner) :
                    mPaymentManager.payForProducts(new PaymentInfo(),
                            owner,
                            progressDialog);

            // Observing with the owner ties delivery to the activity's lifecycle.
            result.observe(owner, new androidx.lifecycle.Observer<PaymentResult>() {
                @Override
                public void onChanged(final PaymentResult paymentResult) {
                    MultiMessageModel multiMessageModel = buildMultiMessageModelForFreePurchase(paymentResult);
                    boolean isSuccess = multiMessageModel.getTitleDetail() instanceof MessageStatus.SuccessHeader;
                    int size = paymentResult.getAllSuccessfulPurchases().size();
                    // Prefers the first successful purchase and falls back to the first failed
                    // one; its data response is kept only when it is a String.
                    ProviderPaymentDetails providerPaymentDetails = size > 0 ?
                            paymentResult.getAllSuccessfulPurchases().get(0) :
                            paymentResult.getAllFailedPurchases().get(0);
                    Object dataResponse = providerPaymentDetails.getDataResponse();
                    final String pnrInOfferRequest = (dataResponse != null &&
                            providerPaymentDetails.getDataResponse() instanceof String) ?
                            (String) providerPaymentDetails.getDataResponse() :
                            null;

                    boolean isFailureRequiringLogin = false;
                    for (ProviderPaymentDetails failure : paymentResult.getAllFailedPurchases()) {
                        if (failure.getErrorCode() == ErrorCode.REQUIRES_LOGIN) {
                            isFailureRequiringLogin = true;
                        }
                    }

                    if (isFailureRequiringLogin) {
                        owner.getDialogs().showLoginDialog(new Runnable() {
                            @Override
                            public void run() {
                                purchaseFreeProductsViaPaymentManager(progressDialog,
                                        onDialogCompletesAction,
                                        fragmentManager,
                                        owner,
                                        paymentResult);
                            }
                        });
                    } else {
                        mPaymentManager.reset();


                        // With no completion callback, the dialog button gets a null action. On
                        // success the callback receives an Intent, carrying the record locator
                        // when one was returned; on failure it receives null.
                        Function0<Unit> callToAction = onDialogCompletesAction == null ? null : new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                Intent dataIntent = isSuccess ? new Intent(): null;
                                if(dataIntent!=null) {
                                    if (pnrInOfferRequest != null) {
                                        dataIntent.putExtra("com.aa.android.pnr", pnrInOfferRequest);
                                    }
                                }
                                onDialogCompletesAction.invoke(isSuccess, dataIntent);
                                return Unit.INSTANCE;
                            }
                        };

                        multiMessageModel.setCallToActionButtonAction(new MultiMessageButtonAction.SingleActionButton(callToAction));

                        MultiMessageDialog.createAndShowDialog(fragmentManager.beginTransaction(), multiMessageModel, "free-lfbu-dialog");
                    }
                }
            });
        }
    }

    /**
     * Logs the offer details only when a check-in city pair can be derived; mFlightData must
     * already be set.
     */
    public void sendAnalytics() {
        String checkInCityPair = FlightDataUtilsKt.getCheckInCityPair(mFlightData);
        if (checkInCityPair != null) {
            Map<String, Object> flurryParams = LfbuAnalytics.getLfbuAnalytics(mOffer, mFlightData.isInternational(), checkInCityPair);
            Event.Log event = new Event.Log(LogType.LFBU_OFFER_INFO, flurryParams);
            EventUtils.trackEvent(event);
        }
    }

    public String getBagsDisclaimerText() {
        return model.getBagsDisclaimerText();
    }

    public String getEliteBagsDisclaimerText() {
        return model.getEliteBagsDisclaimerText();
    }

    public LfbuModel getModel() {
        return model;
    }

    public String getTermsAndConditions() {
        return model.getTaxesTermsConds();
    }

    public String getTermsAndConditionsLinkText() {
        return model.getTaxesTermsCondsLinkText();
    }

    public boolean hasAcceptedUpgrade() {
        return model.hasAcceptedUpgrade();
    }

    public boolean isMultiPax() {
        return model.getMultiPax();
    }

    /**
     * Any positive running total, as kept by onCheckedChanged, counts as paid; a zero total means
     * the free purchase path applies.
     */
    public boolean isPaidPurchase() {
        return model.getTotal() > 0d;
    }

    public void removeLfbuProductFromPaymentManager() {
        mPaymentManager.removeProduct(PaymentProviderId.LFBU);
    }

    /**
     * Replaces the model that onFlightDataReady would otherwise build; the adapter and every
     * getter here read this field.
     */
    public void setModel(LfbuModel model) {
        this.model = model;
    }

    public boolean showSeatMap() {
        return mShowSeatMap;
    }


}
