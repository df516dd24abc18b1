/*
 * Builds and sends four journey-lookup GET requests for an airport. A route starts either at a
 * latitude/longitude position or at a named start waypoint, and ends at an end waypoint, with or
 * without a middle waypoint. Each method fills a fresh parameter map, adds customer fields through
 * the inherited addCustomerInfoParams, and builds the URL from the endpoint name. It then wraps
 * these in a body-less HttpRequestGeneric and hands that to a new WebserviceHandler, which
 * delivers a JSONObject response to the callback. The calls share no state.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import kotlin.collections.unsigned.a;

import org.json.JSONObject;

public class JourneyProvider extends CursusBaseProvider {

    public void getJourneyByLatitudeLongitudeToEndWaypointV10(FragmentActivity activity, String airportIdent, String latitude, String longitude, String endWaypointDescription, boolean showLoader, Procedure<HttpGenericResponse<JSONObject>> callback) {
        HashMap<String, String> params = new HashMap<>();
        a.B(params, "kobp", "messageFormat", "JSON");

        // Arguments are stored as given, so a null one becomes a null map value; how it is sent is
        // left to the handler.
        params.put("airportIdent", airportIdent);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("endWaypointDescription", endWaypointDescription);
        // The position-based methods pass false, false, true, true and the waypoint-based ones
        // pass false, true, true, true. A new variant should copy the flag set of its family.
        addCustomerInfoParams(params, false, false, true, true);
        String url = a.p(new StringBuilder(), "Cursus_GetJourneyByLatitudeLongitudeToEndWaypointV10");
        // The request kind, not the variable name, sets the method: HTTP_GET, with content type
        // defaulting to JSON and the long timeout off.
        HttpRequestGeneric httpPost = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        // showLoader fills both of the first two flags, and a new handler is built for every call.
        new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoader, showLoader, false, false, callback).execute(httpPost);
    }


    /**
     * Same steps as the method above, with middleWaypointDescription added as one more query
     * parameter.
     */
    public void getJourneyByLatitudeLongitudeToMiddleWaypointToEndWaypointV10(FragmentActivity activity, String airportIdent, String latitude, String longitude, String middleWaypointDescription, String endWaypointDescription, boolean showLoader, Procedure<HttpGenericResponse<JSONObject>> callback) {
        HashMap<String, String> params = new HashMap<>();
        a.B(params, "kobp", "messageFormat", "JSON");

        params.put("airportIdent", airportIdent);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("middleWaypointDescription", middleWaypointDescription);
        params.put("endWaypointDescription", endWaypointDescription);
        addCustomerInfoParams(params, false, false, true, true);
        String url = a.p(new StringBuilder(), "Cursus_GetJourneyByLatitudeLongitudeToMiddleWaypointToEndWaypointV10");
        HttpRequestGeneric httpPost = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoader, showLoader, false, false, callback).execute(httpPost);
    }
    /**
     * Starts from a named waypoint instead of coordinates, which is why the second customer-info
     * flag is true here.
     */
    public void getJourneyByStartWaypointToEndWaypointV10(FragmentActivity activity, String airportIdent, String startWaypointDescription, String endWaypointDescription, boolean showLoader, Procedure<HttpGenericResponse<JSONObject>> callback) {
        HashMap<String, String> params = new HashMap<>();
        a.B(params, "kobp", "messageFormat", "JSON");

        params.put("airportIdent", airportIdent);
        params.put("startWaypointDescription", startWaypointDescription);
        params.put("endWaypointDescription", endWaypointDescription);
        addCustomerInfoParams(params, false, true, true, true);
        String url = a.p(new StringBuilder(), "Cursus_GetJourneyByStartWaypointToEndWaypointV10");
        HttpRequestGeneric httpPost = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoader, showLoader, false, false, callback).execute(httpPost);
    }
    public void getJourneyByStartWaypointToMiddleWaypointToEndWaypoint(FragmentActivity activity, String airportIdent, String startWaypointDescription, String middleWaypointDescription, String endWaypointDescription, boolean showLoader, Procedure<HttpGenericResponse<JSONObject>> callback) {
        HashMap<String, String> params = new HashMap<>();
        a.B(params, "kobp", "messageFormat", "JSON");

        params.put("airportIdent", airportIdent);
        params.put("startWaypointDescription", startWaypointDescription);
        params.put("middleWaypointDescription", middleWaypointDescription);
        params.put("endWaypointDescription", endWaypointDescription);
        addCustomerInfoParams(params, false, true, true, true);
        // Unlike the other three endpoints, this name has no V10 suffix, so copying a neighbour's
        // URL would call a different service.
        String url = a.p(new StringBuilder(), "Cursus_GetJourneyByStartWaypointToMiddleWaypointToEndWaypoint");
        HttpRequestGeneric httpPost = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoader, showLoader, false, false, callback).execute(httpPost);
    }
}
