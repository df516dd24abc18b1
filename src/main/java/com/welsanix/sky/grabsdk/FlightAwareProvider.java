/*
 * Sends HTTP GET requests for flight schedules, a flight map and flight status, each returning a
 * JSONObject to the caller's done callback. Every method fills a parameter map with the kobp and
 * message-format entries plus its own values, builds the service name, and runs a
 * WebserviceHandler with showProgress for both progress arguments. Unlike FlifoProvider, none of
 * them calls addCustomerInfoParams, so only these entries are sent.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import kotlin.collections.unsigned.a;

import org.json.JSONObject;

public class FlightAwareProvider extends CursusBaseProvider {

    /**
     * The airport of the current store is sent with the route and flight filters, and all six
     * values go into the map unchanged.
     */
    public void getAirlineFlightSchedules(final FragmentActivity owner,
                                          String airportIdentOfCurrentStore,
                                          String origin,
                                          String destination,
                                          String carrierCode,
                                          String flightNumber,
                                          String waypointID,
                                          boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> done) {

        HashMap<String, String> parameters = new HashMap<>();
        // adds the kobp and message format parameters
        a.B(parameters, "kobp", "messageFormat", "JSON");
        // Any of these may be null; HashMap accepts null values, and nothing here removes them
        // before the request.
        parameters.put("airportIdentOfCurrentStore", airportIdentOfCurrentStore);
        parameters.put("origin", origin);
        parameters.put("destination", destination);
        parameters.put("carrierCode", carrierCode);
        parameters.put("flightNumber", flightNumber);
        parameters.put("waypointID", waypointID);


        // The service name is built the same way in every method, and only the literal differs.
        String webserviceName = a.p(new StringBuilder(), "FA_AirlineFlightSchedulesResult");

        // The handler is set up exactly as in the other methods; progress display depends only on
        // showProgress.
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, owner, showProgress, showProgress, false, false, done);

        webserviceHandler.execute(new HttpRequestGeneric(webserviceName, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Looks up a flight map from the airline code and flight number alone.
     */
    public void getFlightMap(final FragmentActivity owner, String airlineCode, String flightNumber, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> done) {


        HashMap<String, String> parameters = new HashMap<>();
        // adds the kobp and message format parameters
        a.B(parameters, "kobp", "messageFormat", "JSON");
        parameters.put("airlineCode", airlineCode);
        parameters.put("flightNumber", flightNumber);

        String webserviceName = a.p(new StringBuilder(), "FAGetFlightMap");

        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, owner, showProgress, showProgress, false, false, done);

        webserviceHandler.execute(new HttpRequestGeneric(webserviceName, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * The status lookup adds the origin airport code to the airline and flight number.
     */
    public void getFlightStatus(final FragmentActivity owner, String airlineCode, String flightNumber, String originAirportCode, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> done) {

        HashMap<String, String> parameters = new HashMap<>();
        // adds the kobp and message format parameters
        a.B(parameters, "kobp", "messageFormat", "JSON");
        parameters.put("airlineCode", airlineCode);
        parameters.put("flightNumber", flightNumber);
        parameters.put("originAirportCode", originAirportCode);

        String webserviceName = a.p(new StringBuilder(), "FAGetFlightStatus");

        // The result, or an error, reaches the caller only through done, when the handler finishes
        // the request.
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, owner, showProgress, showProgress, false, false, done);

        webserviceHandler.execute(new HttpRequestGeneric(webserviceName, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }


}
