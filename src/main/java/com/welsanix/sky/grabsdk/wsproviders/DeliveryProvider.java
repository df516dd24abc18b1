/*
 * Issues two HTTP GET calls that take the same inputs, an airport ident and a waypoint ID, and
 * differ only in the endpoint name. Each method fills a string map of query parameters, builds the
 * endpoint string and hands both to a new WebserviceHandler typed to JSONObject. That handler runs
 * the request and passes the HttpGenericResponse to the caller's handler. No state is kept between
 * calls; every call makes its own map and handler.
 */
package com.welsanix.sky.grabsdk.wsproviders;

import androidx.fragment.app.FragmentActivity;

import com.welsanix.sky.grabsdk.CursusBaseProvider;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.HttpRequestGeneric;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.WebserviceHandler;

import java.util.HashMap;

import kotlin.collections.unsigned.a;

import org.json.JSONObject;

public class DeliveryProvider extends CursusBaseProvider {

    /**
     * Cursus_PartnerDirect_Delivery_GetDeliveryLocations
     */
    public void getAirlineFlightSchedules(FragmentActivity src,
                                          String airportIdent,
                                          String waypointID,
                                          boolean showLoading,
                                          Procedure<HttpGenericResponse<JSONObject>> handler)
    {

        // A fresh map per call keeps the parameters of one request out of another.
        HashMap<String, String> params = new HashMap<String, String>();

        a.B(params, "kobp", "messageFormat", "JSON");

        // Null arguments are stored as they are, since HashMap accepts null values.
        params.put("airportIdent", airportIdent);
        params.put("waypointID", waypointID);


        // The showLoading argument is passed into two of the handler's constructor slots. The
        // request carries no body, only these parameters.
        String endpoint = a.p(new StringBuilder(), "Cursus_PartnerDirect_Delivery_GetDeliveryLocations");

        // Instantiate a WebserviceHandler<T extends Object> for General/Anonymous use
        //  The Generic/Anonymous usage is in regards to there being no strongly typed
        //  Cursus-based response.
        new WebserviceHandler<JSONObject>(JSONObject.class, src, showLoading, showLoading, false, false, handler).execute(new HttpRequestGeneric(endpoint, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Cursus_PartnerDirect_Delivery_GetDeliveryLocationLocalTime
     */
    public void getAirlineFlightSchedulesLocalTime(FragmentActivity src,
                                                   String airportIdent,
                                                   String waypointID,
                                                   boolean showLoading,
                                                   Procedure<HttpGenericResponse<JSONObject>> handler)
    {

        // The parameters match getAirlineFlightSchedules; only the endpoint built below differs.
        HashMap<String, String> params = new HashMap<String, String>();

        a.B(params, "kobp", "messageFormat", "JSON");

        params.put("airportIdent", airportIdent);
        params.put("waypointID", waypointID);


        String endpoint = a.p(new StringBuilder(), "Cursus_PartnerDirect_Delivery_GetDeliveryLocationLocalTime");

        // Instantiate a WebserviceHandler<T extends Object> for General/Anonymous use
        //  The Generic/Anonymous usage is in regards to there being no strongly typed
        //  Cursus-based response.
        new WebserviceHandler<JSONObject>(JSONObject.class, src, showLoading, showLoading, false, false, handler).execute(new HttpRequestGeneric(endpoint, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
