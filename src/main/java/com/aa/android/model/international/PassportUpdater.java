/*
 * Built from a record locator and one PassportData, optionally given setTravelingWithInfant, then
 * read with toRequest. The map always holds the traveler id, record locator and both names; after
 * that it takes either the infant branch or the passport branch.
 */
package com.aa.android.model.international;

import java.util.HashMap;
import java.util.Map;

/**
 * Flattens one traveler's international document edits (or an infant check) into the string map
 * that UpdateResApi.update() sends.
 */
public class PassportUpdater {

    private final String recordLocator;
    private final boolean passportUpdate;
    private final PassportData passportData;
    private boolean travelingWithInfant;

    public PassportUpdater(String recordLocator, PassportData passportData) {
        // The two-argument form sets passportUpdate to true.
        this(recordLocator, true, passportData);
    }

    public PassportUpdater(String recordLocator, boolean passportUpdate, PassportData passportData) {
        this.recordLocator = recordLocator;
        this.passportUpdate = passportUpdate;
        this.passportData = passportData;
    }

    public void setTravelingWithInfant(boolean travelingWithInfant) {
        this.travelingWithInfant = travelingWithInfant;
    }

    public Map<String, String> toRequest() {
        Map<String, String> ret = new HashMap<>();
        ret.put("travelerId", passportData.getID());
        ret.put("recordLocator", recordLocator);
        ret.put("firstName", passportData.getFirstName());
        ret.put("lastName", passportData.getLastName());
        // The infant check returns early, leaving out passportUpdate and PassportData's own
        // request fields, so true gives just five keys.
        if (travelingWithInfant) {
            ret.put("infantCheck", Boolean.toString(true));
            return ret;
        }
        ret.put("passportUpdate", Boolean.toString(passportUpdate));
        if (passportUpdate) {
            ret.put("passportCountryOfIssue", passportData.getPassportIssuingCountryCode());
        }
        // Added last, so any key that PassportData.toRequest also returns replaces the value put
        // above.
        ret.putAll(passportData.toRequest());
        return ret;
    }
}
