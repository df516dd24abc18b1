/*
 * Holds one row of the upgrade offer list: the segment's airports, flight, cabin, price and
 * benefits, plus two observable flags that bound views change, checked for an accepted upgrade and
 * expanded for the shown details. The two-argument constructor makes an ineligible row with only
 * the airports; the full constructor marks the row eligible and copies the offer's values and
 * benefits. getRoundedUpPrice formats the price for display from price on each call.
 */
package com.aa.android.lfbu;

import androidx.databinding.ObservableBoolean;

import com.aa.android.model.Benefit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Model for Upsell Segment Info.
 */

public class LfbuSegmentInfo implements Serializable {
    private String segmentOrig;
    private String segmentDest;
    private String flightNumber;
    private String departureDate;
    private String classType;
    private String disclaimer;
    private double price = 0.0;
    private String roundedUpPrice = "0";
    private boolean upgradeEligible;
    /**
     * The acceptance flag that LfbuModel.hasAcceptedUpgrade scans; every row starts unchecked.
     */
    public ObservableBoolean checked = new ObservableBoolean(false);
    /**
     * Starts false unless the full constructor is told to expand the row.
     */
    public ObservableBoolean expanded = new ObservableBoolean(false);
    private ArrayList<Benefit> benefits = new ArrayList<>();

    public LfbuSegmentInfo() {

    }

    /**
     * Used for flights that are not eligible.
     *
     * @param segmentOrig Segment origin station code
     * @param segmentDest Segment destination station code
     */
    public LfbuSegmentInfo(String segmentOrig, String segmentDest) {
        // Flight number, date, class and disclaimer stay null, price stays 0.0 and benefits stay
        // empty for such a row.
        upgradeEligible = false;
        this.segmentOrig = segmentOrig;
        this.segmentDest = segmentDest;
    }

    /**
     * Used for flights eligible for offer
     *
     * @param segmentOrig Segment origin station code
     * @param segmentDest Segment destination station code
     * @param flightNumber Flight number
     * @param departureDate Departure date
     * @param classType Class type
     */
    public LfbuSegmentInfo(String segmentOrig, String segmentDest, String flightNumber, String departureDate,
                           String classType, Double price, boolean isExpanded, String disclaimer, List<Benefit> benefits) {
        upgradeEligible = true;
        this.segmentOrig = segmentOrig;
        this.segmentDest = segmentDest;
        this.flightNumber = flightNumber;
        this.departureDate = departureDate;
        this.classType = classType;
        // The price arrives as a boxed Double, so a null price throws NullPointerException on
        // unboxing.
        this.price = price;
        this.disclaimer = disclaimer;
        this.expanded.set(isExpanded);
        // Each benefit is rebuilt as a new Benefit from its four values; a null benefits list
        // throws NullPointerException here.
        for (Benefit benefit : benefits) {
            this.benefits.add(new Benefit(benefit.getIconKey(), benefit.getDescription(), benefit.getTitle(), benefit.getOrderIndex()));
        }
    }

    public String getSegmentOrig() {
        return segmentOrig;
    }

    public String getSegmentDest() {
        return segmentDest;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getClassType() {
        return classType;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Rounds up to a whole amount before formatting: 5478.10 becomes 5479 and then "5,479" where
     * the default locale groups with commas. Prices above the int range saturate at
     * Integer.MAX_VALUE when cast.
     */
    public String getRoundedUpPrice() {
        // For "5,479" to put the comma.
        return String.format("%,d", (int)Math.ceil(price));
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public ArrayList<Benefit> getBenefits() {
        return benefits;
    }

    public boolean getUpgradeEligible() {
        return upgradeEligible;
    }
}
