package com.aa.android.model.util;

import androidx.annotation.Nullable;

import com.aa.android.model.reservation.BaggageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The checked bags of a trip as the bag tracking service reports them: each bag's latest status and
 * scans, and, for a delayed-bag file, its incident id and whether delivery can be arranged.
 */
public class BaggageInfoList {

    private static final String EVENT_STATUS_DELAYED = "DELAYED";
    private static final String EVENT_STATUS_EARLY = "EARLY";

    @Nullable
    private String correlationId;
    @Nullable
    private String incidentId;
    private boolean deliveryAvailable;
    private List<BaggageInfo> bagsData = new ArrayList<>();

    /**
     * Reads the service's JSON: "bagsData" (the bags), "correlationId", "incidentId" and
     * "deliveryAvailable"; missing keys leave null, false or an empty list.
     */
    public static BaggageInfoList parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        BaggageInfoList list = new BaggageInfoList();
        list.correlationId = root.isNull("correlationId") ? null : root.optString("correlationId");
        list.incidentId = root.isNull("incidentId") ? null : root.optString("incidentId");
        list.deliveryAvailable = root.optBoolean("deliveryAvailable");
        JSONArray bags = root.optJSONArray("bagsData");
        if (bags != null) {
            for (int i = 0; i < bags.length(); i++) {
                BaggageInfo info = new BaggageInfo();
                BaggageInfo.populateBaggageInfoFromData(info, bags.getJSONObject(i));
                list.bagsData.add(info);
            }
        }
        return list;
    }

    public List<BaggageInfo> getBagsData() {
        return bagsData;
    }

    @Nullable
    public String getCorrelationId() {
        return correlationId;
    }

    @Nullable
    public String getIncidentId() {
        return incidentId;
    }

    public boolean isDeliveryAvailable() {
        return deliveryAvailable;
    }

    /** Bags whose event status is DELAYED. */
    public int getDelayedBagsCount() {
        return countByEventStatus(EVENT_STATUS_DELAYED);
    }

    /** Bags whose event status is EARLY (sent ahead on an earlier flight). */
    public int getEarlyBagsCount() {
        return countByEventStatus(EVENT_STATUS_EARLY);
    }

    private int countByEventStatus(String status) {
        int count = 0;
        if (bagsData != null) {
            for (BaggageInfo info : bagsData) {
                if (info != null && status.equalsIgnoreCase(info.getEventStatus())) {
                    count++;
                }
            }
        }
        return count;
    }
}
