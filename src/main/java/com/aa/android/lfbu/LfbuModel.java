/*
 * Builds the model for the upgrade offer screen from an EligibleOffer, one row per offer item or,
 * with the second constructor, one row per reservation segment matched against the offer items.
 * Each row is an LfbuSegmentInfo whose observable checked flag records whether that upgrade is
 * accepted, and hasAcceptedUpgrade scans those flags. The constructors also pull the passenger
 * count and the disclaimer lines out of the offer. totalString starts at "Total: $0" and total at
 * zero; setTotal changes only the numeric total, not totalString.
 */
package com.aa.android.lfbu;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.lfbu.R;
import com.aa.android.model.EligibleOffer;
import com.aa.android.model.reservation.SegmentData;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Model for Lfbu.
 */
public class LfbuModel implements Serializable {
    /**
     * Kept as an observable list so that data binding sees the rows as they are added; the row
     * order is the display order.
     */
    public ObservableArrayList<LfbuSegmentInfo> list = new ObservableArrayList<>();
    public final ObservableField<String> totalString = new ObservableField<>();
    private double total = 0.0;
    /**
     * The count of offer items; when it is exactly 1, that single row is built already expanded.
     */
    private int numOfOffers = 1; // defaults to 1 offer
    /**
     * Overwritten by each item that is used, so the value from the last used item wins; it stays 1
     * if no item is used.
     */
    private int numOfPax = 1;
    private String taxesTermsConds = "";
    private String bagsDisclaimerText = "";
    private String eliteBagsDisclaimerText = "";
    private String taxesTermsCondsLinkText = "";
    private boolean multiPax;

    public LfbuModel() {
    }

    /**
     * Constructor for Lfbu Model.
     *
     * @param offer Eligible offer
     */
    public LfbuModel(EligibleOffer offer) {
        double price;
        // Set only here and in the other offer constructor; the no-argument constructor leaves
        // totalString empty.
        totalString.set("Total: $0");
        numOfOffers = offer.getOfferForItems().size();
        for (EligibleOffer.OfferForItem item : offer.getOfferForItems()) {
            numOfPax = item.getNumOfTravelers();
            // Double.parseDouble throws NumberFormatException on a non-numeric total and
            // NullPointerException on a null one, so a bad item aborts the whole model.
            price = Double.parseDouble(item.getTotal());
            list.add(new LfbuSegmentInfo(item.getOriginAirportCode(), item.getDestAirportCode(), item.getFlightNumber(),
                    item.getDepartureDateTime(), item.getCabinDisplayName(), price, numOfOffers == 1, "", item.getBenefits()));
        }
        // Derived once after the loop, so two travellers on the last item gives true even if
        // earlier items had one.
        multiPax = numOfPax > 1;
        if (!Objects.isNullOrEmpty(offer.getDisclaimerText())) {
            // The first line becomes the taxes and terms text and the second the elite bags text;
            // any further lines are dropped. For "A\nB\nC" this gives "A" and "B". A null or empty
            // disclaimer keeps both at "".
            String[] disclaimer = offer.getDisclaimerText().split("\n");
            taxesTermsConds = disclaimer[0];
            if (disclaimer.length >= 2) {
                eliteBagsDisclaimerText = disclaimer[1];
            }
        }
        bagsDisclaimerText = offer.getBagsDisclaimerText();
        // Read from the string resources, not from the offer.
        taxesTermsCondsLinkText = AALibUtils.get().getString(R.string.upgrade_terms_and_conditions);
    }

    /**
     * Constructor matching offers to the reservation segments.
     *
     * @param offer Eligible offer
     * @param reservationSegments list of Segments
     */
    public LfbuModel(EligibleOffer offer, List<SegmentData> reservationSegments) {
        double price;
        totalString.set("Total: $0");
        numOfOffers = offer.getOfferForItems().size();
        // The outer loop runs over the reservation, so the list has exactly one row per segment,
        // in reservation order, whether or not it has an offer.
        for (SegmentData segment : reservationSegments) {
            LfbuSegmentInfo info = null;

            // There is no break, so if several items match one segment the last matching item
            // supplies the row.
            for (EligibleOffer.OfferForItem item : offer.getOfferForItems()) {
                Date departureDate = null;
                // A missing departure time leaves departureDate null, which below means the date
                // is not compared at all.
                if (!Objects.isNullOrEmpty(item.getDepartureDateTime())) {
                    departureDate = AADateTimeUtils.parseDateFromAA(item.getDepartureDateTime()).toDate();
                }

                // Equality is called on the segment's values, so a null flight or airport code on
                // the segment throws NullPointerException.
                if (segment.getFlight().equals(item.getFlightNumber())
                        && segment.getOriginAirportCode().equals(item.getOriginAirportCode())
                        && segment.getDestinationAirportCode().equals(item.getDestAirportCode())) {
                    // With a date present, the segment's scheduled departure must be the same
                    // instant; a different time of day on the same flight rejects the item.
                    if (departureDate == null ||
                            segment.getRawDepartScheduledTime().toDate().equals(departureDate)) {
                        numOfPax = item.getNumOfTravelers();
                        price = Double.parseDouble(item.getTotal());
                        info = new LfbuSegmentInfo(
                                item.getOriginAirportCode(),
                                item.getDestAirportCode(),
                                item.getFlightNumber(),
                                item.getDepartureDateTime(),
                                item.getCabinDisplayName(),
                                price, numOfOffers == 1,
                                "", item.getBenefits());
                    }
                }
            }

            // A segment with no matching item gets an ineligible row that carries only the two
            // airport codes.
            if (info == null) {
                info = new LfbuSegmentInfo(segment.getOriginAirportCode(), segment.getDestinationAirportCode());
            }

            list.add(info);
        }
        multiPax = numOfPax > 1;
        if (!Objects.isNullOrEmpty(offer.getDisclaimerText())) {
            String[] disclaimer = offer.getDisclaimerText().split("\n");
            taxesTermsConds = disclaimer[0];
            if (disclaimer.length >= 2) {
                eliteBagsDisclaimerText = disclaimer[1];
            }
        }
        bagsDisclaimerText = offer.getBagsDisclaimerText();
        taxesTermsCondsLinkText = AALibUtils.get().getString(R.string.upgrade_terms_and_conditions);
    }

    /**
     * @return Multi Pax
     */
    public boolean getMultiPax() {
        return multiPax;
    }

    /**
     * @return Total price
     */
    public double getTotal() {
        return total;
    }

    /**
     * @param total total price
     */
    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * @return Num of Pax
     */
    public int getNumOfPax() {
        return numOfPax;
    }

    /**
     * @return Taxes terms conditions
     */
    public String getTaxesTermsConds() {
        return taxesTermsConds;
    }

    /**
     * @return Bags disclaimer text
     */
    public String getBagsDisclaimerText() {
        return bagsDisclaimerText;
    }

    /**
     * @return Elite bags disclaimer text
     */
    public String getEliteBagsDisclaimerText() {
        return eliteBagsDisclaimerText;
    }

    /**
     * @return Taxes terms conditions link text
     */
    public String getTaxesTermsCondsLinkText() {
        return taxesTermsCondsLinkText;
    }

    /**
     * @return True if accepted upgrade
     */
    public boolean hasAcceptedUpgrade() {
        // Stops at the first checked row; an empty list returns false.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).checked.get()) {
                return true;
            }
        }
        return false;
    }
}
