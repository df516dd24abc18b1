/*
 * Holds the state of the upgrade offer. parseExtras reads flight, segment, traveler, offer and the
 * seat-map flag from the extras, then builds an LfbuModel that also receives all flight segments
 * when a feature toggle is on. Checkbox changes flip a segment's checked flag and recompute the
 * header total. getPurchaseData gathers the checked segments' offers keyed by traveler IDs, and
 * both the direct purchase and the paid-purchase bundle use it. Most methods dereference model or
 * mOffer, so parseExtras must first have received non-null extras.
 */
package com.aa.android.lfbu.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.lfbu.R;
import com.aa.android.lfbu.LfbuModel;
import com.aa.android.lfbu.LfbuSegmentInfo;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.toggles.FeatureToggle;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LfbuViewModel extends ViewModel {
    /**
     * At most two decimals, with US symbols so that '.' is always the separator and Double.valueOf
     * can parse the output whatever the device locale.
     */
    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    FlightData mFlightData;
    SegmentData mSegmentData;
    TravelerData mTravelerData;
    EligibleOffer mOffer;
    private LfbuModel model;
    /**
     * Defaults to true, both before parsing and when the extra is absent.
     */
    private boolean mShowSeatMap = true;

    public LfbuViewModel() {

    }

    public void parseExtras(Bundle extras) {
        if (extras != null) {
            mFlightData = extras.getParcelable("com.aa.android.flight_data");
            mSegmentData = extras.getParcelable("com.aa.android.segment_data");
            mTravelerData = extras.getParcelable("com.aa.android.traveler");
            mOffer = extras.getParcelable("lfbu_offer");
            mShowSeatMap = extras.getBoolean("com.aa.android.show_seat_map", true);

            if (FeatureToggle.LFBU_SHOW_INELIGIBLE.isEnabled()) {
                // This branch also dereferences mFlightData, so the flight extra is required when
                // the toggle is on.
                model = new LfbuModel(mOffer, mFlightData.getSegments());
            } else {
                model = new LfbuModel(mOffer);
            }
        }
    }

    public void onCheckedChanged(boolean isChecked, LfbuSegmentInfo segment, LfbuModel headerModel) {
        // Both values are rounded to two decimals first, to keep floating-point drift out of the
        // running total.
        double total = Double.valueOf(df.format(headerModel.getTotal()));
        double subtotal = Double.valueOf(df.format(segment.getPrice()));

        // Flipping on a match means the stored flag always ends up inverted. Stored false with
        // input false becomes true; stored true with input false stays false. Each call therefore
        // toggles the segment.
        if (isChecked == segment.checked.get()) {
            isChecked = !isChecked;
        }

        // Price is scaled by passenger count. For example, total 100 with price 24.75 for 2
        // passengers, when checking, gives 149.5.
        total = isChecked ? total + subtotal * headerModel.getNumOfPax() : total - subtotal * headerModel.getNumOfPax();

        Double result = Double.valueOf(df.format(total));
        headerModel.setTotal(result);
        segment.checked.set(isChecked);
        // The shown total is rounded up to whole dollars with grouping separators, so 149.5
        // displays as "Total: $150".
        headerModel.totalString.set("Total: $" + String.format("%,d", (int) Math.ceil(result)));

    }

    public void setModel(LfbuModel model) {
        this.model = model;
    }

    public LfbuModel getModel() {
        return model;
    }

    public boolean isPaidPurchase() {
        // A positive total sends the activity to the payment flow; zero or less uses the direct
        // purchase.
        return model.getTotal() > 0;
    }

    public String getTermsAndConditions() {
        return model.getTaxesTermsConds();
    }

    public String getTermsAndConditionsLinkText() {
        return model.getTaxesTermsCondsLinkText();
    }

    public String getBagsDisclaimerText() {
        return model.getBagsDisclaimerText();
    }

    public String getEliteBagsDisclaimerText() {
        return model.getEliteBagsDisclaimerText();
    }

    public boolean showSeatMap() {
        return mShowSeatMap;
    }

    public boolean isMultiPax() {
        return model.getMultiPax();
    }

    public Map<List<String>, List<EligibleOffer.OfferForItem>> getPurchaseData() {
        Map<List<String>, List<EligibleOffer.OfferForItem>> retMap = new HashMap<>();

        List<EligibleOffer.OfferForItem> offerList = new ArrayList<>();
        for (int i = 0; i < model.list.size(); ++i) {
            LfbuSegmentInfo segment = model.list.get(i);
            if (segment.checked.get()) {
                // Each offer is looked up by origin, destination, flight number and departure date
                // of a checked segment.
                offerList.add(mOffer.getOfferForFlight(segment.getSegmentOrig(), segment.getSegmentDest(),
                        segment.getFlightNumber(), segment.getDepartureDate()));
            }
        }
        // Traveler IDs come from the first offer item and key a single-entry map. get(0) throws if
        // the offer has no items.
        List<String> travelers = mOffer.getOfferForItems().get(0).getTravelerIds();
        retMap.put(travelers, offerList);

        return retMap;
    }

    public void sendAnalytics() {
        Map<String, Object> pageAttributes = new HashMap<>();
        pageAttributes.put("&&events", "event26");
        String products = "";
        // Each entry has the form ";<type><cabin>|<orig>-<dest>;;;event26=<traveler count>".
        // Commas go between entries only, so three offers give two commas.
        int numOfOffers = mOffer.getOfferForItems().size();
        int count = 0;
        for (EligibleOffer.OfferForItem i : mOffer.getOfferForItems()) {
            count++;
            products += ";" + i.getOfferProductType() + i.getCabin()
                    + "|" + i.getOriginAirportCode() + "-" + i.getDestAirportCode() + ";;;event26=" + i.getTravelerIds().size();
            if (numOfOffers > 1 && count < numOfOffers) {
                products += ",";
            }
        }
        pageAttributes.put("&&products", products);

        AAnalytics.trackState(AALibUtils.get().getContext(), R.string.screen_LFBU_Offer, pageAttributes);
    }

    public Bundle getPaidPurchaseArgs() {
        Bundle args = new Bundle();
        args.putString("com.aa.android.proxy_action", "com.aa.android.action.payment_review");
        args.putString(EligibleOffer.OfferProductType.getExtraKey(), EligibleOffer.OfferProductType.LFBU.toString());
        // HashMap is Serializable, so the map returned by getPurchaseData can be cast here.
        args.putSerializable("com.aa.android.purchase_detail", (Serializable) getPurchaseData());
        args.putInt("com.aa.android.payment_cancel_button_string_id", R.string.cancel_purchase_and_check_in);
        args.putInt("com.aa.android.request_code", 784);
        return args;
    }

    public Bundle getSeatMapArgs() {
        Integer selectedSegId = mSegmentData.getFlightId();

        ArrayList<SegmentData> listOfSegments = new ArrayList<>(mFlightData.getSegments());

        //get index of selected segment from list
        int asNumSegmentIndex = 0;
        // If no segment matches the selected flight ID, the index stays 0, which is the first
        // segment.
        for (int index = 0; index < listOfSegments.size(); index++) {
            if (listOfSegments.get(index).getFlightId() == selectedSegId) {
                asNumSegmentIndex = index;
                break;
            }
        }

        // The traveler selection always starts at the first traveler.
        Integer asNumPaxIndex = 0;

        ArrayList<TravelerData> listOfTravelers = new ArrayList<>(mFlightData.getTravelers());

        Bundle args = new Bundle();
        args.putParcelableArrayList("com.aa.android.travelers_list", listOfTravelers);
        args.putInt("com.aa.android.selected_travelers", asNumPaxIndex);
        args.putParcelableArrayList("com.aa.android.segments_list", listOfSegments);
        args.putInt("com.aa.android.selected_segment", asNumSegmentIndex);
        args.putString("com.aa.android.recordLocator", mFlightData.getPnr());
        args.putString("com.aa.android.firstName", mTravelerData.getFirstName());
        args.putString("com.aa.android.lastName", mTravelerData.getLastName());
        args.putString("com.aa.android.aadvantage_number", mTravelerData.getAdvantageNumber());
        args.putParcelable("com.aa.android.flight_data", mFlightData);
        args.putString("com.aa.android.proxy_action", "com.aa.android.action.checkin");
        args.putInt("com.aa.android.request_code", 783);
        return args;
    }

    public boolean hasAcceptedUpgrade() {
        return model.hasAcceptedUpgrade();
    }

    public LfbuSegmentInfo getInfo(Integer index) {
        // Out-of-range indexes return null instead of throwing.
        if (index >= 0 && index < model.list.size()) {
            return model.list.get(index);
        }
        return null;
    }
}
