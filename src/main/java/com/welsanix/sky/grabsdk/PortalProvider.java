/*
 * Reports customer activity at store waypoints to the server: tapping an offline waypoint, viewing
 * an inventory item, and saving hold-order and app-cancel logs with an order's details. Every
 * method builds a JSON-format parameter map, adds customer info with only the last flag set, and
 * issues a GET whose JSONObject reply goes unread to the caller's callback.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import kotlin.collections.unsigned.a;

import org.json.JSONObject;

public class PortalProvider extends CursusBaseProvider {

    public void logOfflineWaypointTapInterest(FragmentActivity context, String storeWaypointID, final boolean showsProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> providerOnResponseCompleted) {
        HashMap<String, String> map = new HashMap<>();
        a.B(map, "kobp", "messageFormat", "JSON");
        map.put("storeWaypointID", storeWaypointID);
        // The waypoint ID is the only call-specific parameter; customer info is appended after it
        // so both travel in the same query.
        addCustomerInfoParams(map, false,false, false, true);

        String url = a.p(new StringBuilder(), "CursusPortal_LogOfflineWaypointTapInterest");
        WebserviceHandler<JSONObject> wh = new WebserviceHandler<JSONObject>(JSONObject.class, context, showsProgressDialog, showsProgressDialog, false, false,
                providerOnResponseCompleted);

        wh.execute(new HttpRequestGeneric(url, map, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Unlike the waypoint-tap log, this call also names the item, so both IDs reach the server
     * together.
     */
    public void logInventoryItemView(FragmentActivity context, String storeWaypointID, String itemID, final boolean showsProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> providerOnResponseCompleted) {
        HashMap<String, String> map = new HashMap<>();
        a.B(map, "kobp", "messageFormat", "JSON");
        map.put("storeWaypointID", storeWaypointID);
        // The item's ID is sent as inventoryItemID, the same parameter name POSProvider uses for
        // its availability check.
        map.put("inventoryItemID", itemID);
        addCustomerInfoParams(map, false,false, false, true);

        String url = a.p(new StringBuilder(), "CursusPortal_LogInventoryItemView");
        WebserviceHandler<JSONObject> wh = new WebserviceHandler<JSONObject>(JSONObject.class, context, showsProgressDialog, showsProgressDialog, false, false,
                providerOnResponseCompleted);

        wh.execute(new HttpRequestGeneric(url, map, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * The airport argument is sent under storeWaypointID and the caller's order string under
     * orderDetail, passed through unchanged.
     */
    public void saveLogHoldOrder(FragmentActivity context, String airport, String orderAsStringToSend, final boolean showsProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> providerOnResponseCompleted) {
        HashMap<String, String> map = new HashMap<>();
        a.B(map, "kobp", "messageFormat", "JSON");
        map.put("storeWaypointID", airport);
        map.put("orderDetail", orderAsStringToSend);
        addCustomerInfoParams(map, false,false, false, true);

        // Only the endpoint name separates this request from saveLogAppCancel; both send identical
        // parameters.
        String url = a.p(new StringBuilder(), "CursusPortal_SaveLogHoldOrder");
        WebserviceHandler<JSONObject> wh = new WebserviceHandler<JSONObject>(JSONObject.class, context, showsProgressDialog, showsProgressDialog, false, false,
                providerOnResponseCompleted);

        wh.execute(new HttpRequestGeneric(url, map, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    public void saveLogAppCancel(FragmentActivity context, String airport, String orderAsStringToSend, final boolean showsProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> providerOnResponseCompleted) {
        HashMap<String, String> map = new HashMap<>();
        a.B(map, "kobp", "messageFormat", "JSON");
        map.put("storeWaypointID", airport);
        map.put("orderDetail", orderAsStringToSend);
        addCustomerInfoParams(map, false,false, false, true);

        String url = a.p(new StringBuilder(), "CursusPortal_SaveLogAppCancel");
        WebserviceHandler<JSONObject> wh = new WebserviceHandler<JSONObject>(JSONObject.class, context, showsProgressDialog, showsProgressDialog, false, false,
                providerOnResponseCompleted);

        wh.execute(new HttpRequestGeneric(url, map, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
