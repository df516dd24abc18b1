/*
 * Immutable body of an upgrade request, serialized by Gson: a record locator, the segment ids to
 * upgrade and the passengers, under the JSON keys fixed by the SerializedName annotations.
 */
package com.aa.android.model.upgrades;

import com.aa.android.model.Passenger;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO that represents a request to apply an upgrade to a trip.
 */
public class UpgradeRequest {

    @SerializedName("recordLocator")
    private final String recordLocator;
    @SerializedName("segmentIds")
    private final List<Integer> segmentIds;
    @SerializedName("passengers")
    private final List<Passenger> passengers;

    /**
     * The lists are stored as given, not copied, so a caller's later changes to them show up in
     * the request.
     */
    public UpgradeRequest(final String recordLocator, final List<Integer> segmentIds, final List<Passenger> passengers) {
        this.recordLocator = recordLocator;
        this.segmentIds = segmentIds;
        this.passengers = passengers;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public List<Integer> getSegmentIds() {
        return segmentIds;
    }
}
