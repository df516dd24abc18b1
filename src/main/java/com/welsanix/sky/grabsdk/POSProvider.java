/*
 * Asks the server whether an inventory item is available at a store waypoint, with a JSON-format
 * GET whose parsed JSONObject reply goes straight to the caller's callback.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import kotlin.collections.unsigned.a;

import org.json.JSONObject;

public class POSProvider extends CursusBaseProvider {


    public void checkInventoryAvailability(FragmentActivity context, String storeWaypointID, String inventoryItemID, final boolean showsProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> providerOnResponseCompleted) {
        HashMap<String, String> map = new HashMap<>();
        a.B(map, "kobp", "messageFormat", "JSON");
        map.put("storeWaypointID", storeWaypointID);
        map.put("inventoryItemID", inventoryItemID);
        String url = a.p(new StringBuilder(), "CursusPOS_CheckInventoryAvailability");
        WebserviceHandler<JSONObject> wh = new WebserviceHandler<JSONObject>(JSONObject.class, context, showsProgressDialog, showsProgressDialog, false, false,
                providerOnResponseCompleted);

        // Nothing is read from the reply here; the progress-dialog flag is passed twice to the
        // handler.
        wh.execute(new HttpRequestGeneric(url, map, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

}
