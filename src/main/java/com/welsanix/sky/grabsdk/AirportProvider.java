/*
 * Builds and sends HTTP GET requests for airport-related endpoints. Each method fills a
 * string-to-string parameter map, usually starting with the kobp value from WebserviceHandler,
 * then picks an endpoint name. It then creates a WebserviceHandler typed to the expected JSON
 * body, bound to the activity and the caller's callback, and executes it. The methods share no
 * state of their own. Only the two airport-ident lookups return their handler; the rest return
 * nothing.
 */
package com.welsanix.sky.grabsdk;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.aa.android.flightinfo.view.MapUtils;

import java.util.HashMap;

import kotlin.collections.unsigned.a;

import org.json.JSONArray;
import org.json.JSONObject;

public class AirportProvider extends CursusBaseProvider {

    /**
     * Passes an empty tag, so callers without a tag send the same request as the tagged overload.
     */
    public WebserviceHandler<JSONObject> getAirportInformationByAirportIdentV3(AppCompatActivity currentActivity, String email, String airportIdent, int grabAirportVersion, boolean showDialog, Procedure<HttpGenericResponse<JSONObject>> callback) {
        return getAirportInformationByAirportIdentV3(currentActivity, email, airportIdent, grabAirportVersion, showDialog, "", callback);
    }

    public WebserviceHandler<JSONObject> getAirportInformationByAirportIdentV3(AppCompatActivity currentActivity, String email, String airportIdent, int grabAirportVersion, boolean showDialog, String tag, Procedure<HttpGenericResponse<JSONObject>> callback) {
        HashMap<String, String> params = MapUtils.createMap("airportIdent", airportIdent);
        // The map holds only strings, so the version is sent as its decimal text; for example, 12
        // becomes "12".
        params.put("grabAirportVersion", "" + grabAirportVersion);
        params.put("email", email);
        params.put("device", "Android");
        params.put("kobp", WebserviceHandler.getKOBP());

        // The endpoint is read from the global Grab.getHideRetailServices() flag on every call.
        // True sends the same request getAirportInformationByAirportIdent_SingleList sends, and
        // false sends it to the V3 endpoint. The parameters are identical either way.
        String API_URL = Grab.getHideRetailServices() ? "Cursus_GetAirportInformationByAirportIdent_SingleList" : "Cursus_GetAirportInformationByAirportIdentV3";

        // showDialog fills both of the first two boolean slots. The handler is returned so the
        // caller keeps a reference to it after execute.
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<JSONObject>(JSONObject.class, currentActivity, showDialog, showDialog, false, false, null, tag, callback);
        // The trailing true argument is passed only by the two ident lookups; every other method
        // here uses the request constructor without it.
        wsHandler.execute(new HttpRequestGeneric(a.p(new StringBuilder(), API_URL), params, null, HttpRequestGeneric.RequestType.HTTP_GET, true));
        return wsHandler;
    }

    /**
     * Sends the same parameters as the V3 method, but always targets the SingleList endpoint
     * whatever the hide-retail flag says.
     */
    public WebserviceHandler<JSONObject> getAirportInformationByAirportIdent_SingleList(AppCompatActivity currentActivity, String email, String airportIdent, int grabAirportVersion, boolean showDialog, String tag, Procedure<HttpGenericResponse<JSONObject>> callback) {
        HashMap<String, String> params = MapUtils.createMap("airportIdent", airportIdent);
        params.put("grabAirportVersion", "" + grabAirportVersion);
        params.put("email", email);
        params.put("device", "Android");
        params.put("kobp", WebserviceHandler.getKOBP());

        String API_URL = "Cursus_GetAirportInformationByAirportIdent_SingleList";

        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<JSONObject>(JSONObject.class, currentActivity, showDialog, showDialog, false, false, null, tag, callback);
        wsHandler.execute(new HttpRequestGeneric(a.p(new StringBuilder(), API_URL), params, null, HttpRequestGeneric.RequestType.HTTP_GET, true));
        return wsHandler;
    }

    public void getAirportInformationNearestByLatitudeLongitude(final FragmentActivity currentActivity, final String latitude, final String longitude, final boolean isSilent, final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        a.B(params, "kobp", "messageFormat", "JSON");

        // Latitude and longitude are forwarded as the caller's strings, with no parsing or range
        // check here.
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        // The flag pattern true, false, true, false differs from the all-true pattern the two
        // delivery-airport methods pass.
        addCustomerInfoParams(params, true, false, true, false);

        String API_URL = "Cursus_GetAirportInformationNearestByLatitudeLongitude";

        // No tag is given, and the handler stays local, so the caller sees the outcome only
        // through procedure.
        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<JSONObject>(JSONObject.class, currentActivity, isSilent, isSilent, false, false, procedure);
        wsHandler.execute(new HttpRequestGeneric(a.p(new StringBuilder(), API_URL), params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Sends only kobp and messageFormat. afterLogin fills both boolean slots that showDialog fills
     * in the ident lookups.
     */
    public void getAllAirports(final FragmentActivity currentActivity, final boolean afterLogin, final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");

        String API_URL = "Cursus_GetAllAirports";

        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<JSONObject>(JSONObject.class, currentActivity, afterLogin, afterLogin, false, false, procedure);
        wsHandler.execute(new HttpRequestGeneric(a.p(new StringBuilder(), API_URL), params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * This is the only method here whose handler is typed to JSONArray, so procedure receives an
     * array body rather than an object.
     */
    public void getGrabActiveAirportTerminalsWithStores(final FragmentActivity currentActivity, final boolean afterLogin, final Procedure<HttpGenericResponse<JSONArray>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");

        String API_URL = "CursusPortalV2_PartnerDirect_GrabActiveAirportTerminalsWithStores";

        WebserviceHandler<JSONArray> wsHandler = new WebserviceHandler<>(JSONArray.class, currentActivity, afterLogin, afterLogin, false, false, procedure);
        wsHandler.execute(new HttpRequestGeneric(a.p(new StringBuilder(), API_URL), params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    public void getGrabActiveStoresByAirport(final FragmentActivity currentActivity, final String airportIdent, final boolean poiInlineReplacementEnabled, final boolean afterLogin, final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<>();
        a.B(params, "kobp", "messageFormat", "JSON");

        // airportIdent is the only request-specific parameter; the endpoint choice below does not
        // change the parameters.
        params.put("airportIdent", airportIdent);

        // When true, the call goes to the DorvoMex POI endpoint. When false, it goes to the
        // StoreAll variant.
        String API_URL = (poiInlineReplacementEnabled) ? "Cursus_GrabActiveAirportDorvoMexPOI" : "Cursus_GrabActiveAirportStoreAllWithDorvoMexPOI";

        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<>(JSONObject.class, currentActivity, afterLogin, afterLogin, false, false, procedure);
        wsHandler.execute(new HttpRequestGeneric(a.p(new StringBuilder(), API_URL), params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }


    public void getGrabDeliveryAirports(FragmentActivity currentActivity, boolean silently, Procedure<HttpGenericResponse<JSONObject>> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        a.B(params, "kobp", "messageFormat", "JSON");
        // All four customer-info flags are true here and in getGrabDeliveryAirportsVersion.
        addCustomerInfoParams(params, true, true, true, true);

        String API_URL = "Cursus_GetAirportListMobileDelivery";

        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<JSONObject>(JSONObject.class, currentActivity, silently, silently, false, false, callback);
        wsHandler.execute(new HttpRequestGeneric(a.p(new StringBuilder(), API_URL), params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Sends exactly the parameters getGrabDeliveryAirports sends; only the endpoint name differs,
     * so the two stay in step only if edited together.
     */
    public void getGrabDeliveryAirportsVersion(FragmentActivity currentActivity, boolean silently, Procedure<HttpGenericResponse<JSONObject>> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        a.B(params, "kobp", "messageFormat", "JSON");
        addCustomerInfoParams(params, true, true, true, true);

        String API_URL = "Cursus_GetAirportListMobileDelivery_Version";

        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<JSONObject>(JSONObject.class, currentActivity, silently, silently, false, false, callback);
        wsHandler.execute(new HttpRequestGeneric(a.p(new StringBuilder(), API_URL), params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Sends the same two parameters as getAllAirports and differs only in the endpoint it targets.
     */
    public void grabActiveAirports(final FragmentActivity currentActivity, final boolean afterLogin, final Procedure<HttpGenericResponse<JSONObject>> procedure) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kobp", WebserviceHandler.getKOBP());
        params.put("messageFormat", "JSON");

        String API_URL = "Cursus_GrabActiveAirports";

        WebserviceHandler<JSONObject> wsHandler = new WebserviceHandler<JSONObject>(JSONObject.class, currentActivity, afterLogin, afterLogin, false, false, procedure);
        wsHandler.execute(new HttpRequestGeneric(a.p(new StringBuilder(), API_URL), params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
