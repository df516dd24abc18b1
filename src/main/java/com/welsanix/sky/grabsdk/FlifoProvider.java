/*
 * Sends HTTP GET requests for flight schedules, flight status and airline lists, each with a
 * JSONObject result passed to the caller's done callback. All four methods follow the same steps:
 * fill a parameter map, add the kobp and message-format entries, add customer data through the
 * inherited addCustomerInfoParams, build the service name, and run a WebserviceHandler. They
 * differ only in the service name, their own parameters and the first addCustomerInfoParams flag.
 * showProgress goes to both of the handler's progress-related arguments.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import kotlin.collections.unsigned.a;

import org.json.JSONObject;

public class FlifoProvider extends CursusBaseProvider {

    /**
     * The origin and destination identifiers are put into the map as given, with no check for null
     * or empty values.
     */
    public void getFlightScheduleByOriginDestination(final FragmentActivity owner, String originAirportIdent, String destinationAirportIdent, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> done) {


        HashMap<String, String> parameters = new HashMap<>();
        // adds the kobp and message format parameters
        a.B(parameters, "kobp", "messageFormat", "JSON");
        parameters.put("originAirportIdent", originAirportIdent);
        parameters.put("destinationAirportIdent", destinationAirportIdent);


        // Calls addCustomerInfoParams with all four flags true, the same as both airline-list
        // methods.
        addCustomerInfoParams(parameters, true, true, true, true);

        String webserviceName = a.p(new StringBuilder(), "FSGetFlightScheduleByOriginDestination");

        // JSONObject.class sets the type that the handler gives to done; showProgress fills both
        // the third and fourth constructor arguments.
        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, owner, showProgress, showProgress, false, false, done);

        // For a GET, the request body argument is null, so every value travels in the parameter
        // map.
        webserviceHandler.execute(new HttpRequestGeneric(webserviceName, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Takes the same path as the schedule lookup, but sends airport, flight number and carrier
     * code instead.
     */
    public void getFlightStatusByFlightNumber(final FragmentActivity owner,String airportIdent, String flightNumber,String carrierCode, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> done) {


        HashMap<String, String> parameters = new HashMap<>();
        // adds the kobp and message format parameters
        a.B(parameters, "kobp", "messageFormat", "JSON");
        parameters.put("airportIdent", airportIdent);
        parameters.put("flightNumber", flightNumber);
        parameters.put("carrierCode", carrierCode);

        // Only this method passes false as the first addCustomerInfoParams flag; the other three
        // flags are true.
        addCustomerInfoParams(parameters, false, true, true, true);

        String webserviceName = a.p(new StringBuilder(), "FSGetFlightStatusByFlightNumber");

        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, owner, showProgress, showProgress, false, false, done);

        webserviceHandler.execute(new HttpRequestGeneric(webserviceName, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }


    /**
     * Sends no parameters of its own, only the shared entries and the customer data.
     */
    public void getGrabAirlinesMobile(final FragmentActivity owner, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> done) {
        HashMap<String, String> parameters = new HashMap<>();
        // adds the kobp and message format parameters
        a.B(parameters, "kobp", "messageFormat", "JSON");

        addCustomerInfoParams(parameters, true, true, true, true);

        String webserviceName = a.p(new StringBuilder(), "CursusAdmin_GetGrabAirlinesMobile");


        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, owner, showProgress, showProgress, false, false, done);

        webserviceHandler.execute(new HttpRequestGeneric(webserviceName, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Same as getGrabAirlinesMobile except for the service name.
     */
    public void getGrabAirlinesMobileVersion(final FragmentActivity owner, boolean showProgress, Procedure<HttpGenericResponse<JSONObject>> done) {
        HashMap<String, String> parameters = new HashMap<>();
        // adds the kobp and message format parameters
        a.B(parameters, "kobp", "messageFormat", "JSON");

        addCustomerInfoParams(parameters, true, true, true, true);

        String webserviceName = a.p(new StringBuilder(), "CursusAdmin_GetGrabAirlinesMobileVersion");


        WebserviceHandler<JSONObject> webserviceHandler = new WebserviceHandler<JSONObject>(JSONObject.class, owner, showProgress, showProgress, false, false, done);

        webserviceHandler.execute(new HttpRequestGeneric(webserviceName, parameters, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }


}
