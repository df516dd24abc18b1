/*
 * Turns a "memberships" JSON object into one admiralsClub flag, which is false when the key is
 * absent; a missing "memberships" object makes parse throw JSONException.
 */
package com.aa.android.travelinfo.model.dorvomex;

import com.aa.android.aabase.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class Memberships {

    private boolean admiralsClub;

    public Memberships(boolean admiralsClub) {
        this.admiralsClub = admiralsClub;
    }

    public boolean getAdmiralsClub() {
        return admiralsClub;
    }

    public static Memberships parse(String jsonString) throws JSONException {

        DebugLog.d("=MB=", "Memberships::parse() json string: " + jsonString);

        JSONObject rootObj = new JSONObject(jsonString);
        JSONObject membershipsObj = rootObj.getJSONObject("memberships");

        // A present value that getBoolean cannot read as a boolean throws JSONException rather
        // than falling back to false.
        boolean admiralsClub = membershipsObj.has("admiralsClub") ? membershipsObj.getBoolean("admiralsClub") : false;

        return new Memberships(admiralsClub);
    }
}
