/*
 * Turns a JSON array of standby-list entries into immutable StandbyListInfo items. parseList walks
 * the array and passes each object to parse, with one highlight priority and one cleared flag for
 * the whole call, so every item it returns shares the same cleared value. parse reads the fields
 * and decides whether this entry is the highlighted one. Items can only be built through
 * parseList, because parse and the constructor are private.
 */
package com.aa.android.model.standbyupgrade;

import com.aa.android.aabase.Objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandbyListInfo implements StandbyUpgradeListItem {
    private final String name;
    private final int priorityNumber;
    private final String seat;
    private final boolean cleared;
    private final boolean highlight;

    /**
     * Returns an empty list, never null, when the array is null or has no elements. Any element
     * that is not an object makes getJSONObject throw JSONException, and that aborts the whole
     * list.
     */
    public static ArrayList<StandbyListInfo> parseList(JSONArray jsonArray, int priorityToHighlight, boolean cleared) throws JSONException {
        ArrayList<StandbyListInfo> returnList = new ArrayList<>();

        if (jsonArray != null && jsonArray.length() > 0) {
            returnList = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                returnList.add(parse(jsonArray.getJSONObject(i), priorityToHighlight, cleared));
            }
        }

        return returnList;
    }

    private static StandbyListInfo parse(JSONObject jsonObject, int priorityToHighlight, boolean cleared) throws JSONException {
        String name = Objects.nullToEmpty(jsonObject.optString("name"));
        // A missing or non-numeric priorityNumber becomes -1.
        int priorityNumber = jsonObject.optInt("priorityNumber", -1);
        // A priorityToHighlight of -1 means highlight nothing, and the check also stops an entry
        // with no priority (-1) from matching it. Example: 3 and 3 give true, and -1 and -1 give
        // false.
        boolean highlight = priorityToHighlight != -1 && priorityToHighlight == priorityNumber;
        // The seat is read only for cleared entries. isNull is true for both a missing key and
        // JSON null, so getString is reached only when seatID is present; otherwise the seat is an
        // empty string.
        String seat = cleared && !jsonObject.isNull("seatID") ? jsonObject.getString("seatID") : "";

        return new StandbyListInfo(name, priorityNumber, seat, cleared, highlight);
    }

    private StandbyListInfo(String name, int priorityNumber, String seat, boolean cleared, boolean highlight) {
        this.name = name;
        this.priorityNumber = priorityNumber;
        this.seat = seat;
        this.cleared = cleared;
        this.highlight = highlight;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPriorityNumber() {
        return priorityNumber;
    }

    public String getSeat() {
        return seat;
    }

    @Override
    public boolean isCleared() {
        return cleared;
    }

    @Override
    public boolean highlight() {
        return highlight;
    }
}
