/*
 * Requests the duty-free allowance list from the web service as a JSON GET and hands the parsed
 * object, or the error, to the caller's procedure.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import kotlin.collections.unsigned.a;

import org.json.JSONObject;

/**
 * Store information requests.
 */
public class StoreProvider extends CursusBaseProvider {

    /**
     * Duty-free allowances per destination country for the current airport; the answer lists them
     * under "countries".
     */
    public void getDutyFreeLimitation(FragmentActivity context, final Procedure<HttpGenericResponse<JSONObject>> providerOnResponseCompleted) {
        HashMap<String, String> map = new HashMap<>();
        a.B(map, "kobp", "messageFormat", "JSON");
        addCustomerInfoParams(map, true, false, false, false);

        String url = a.p(new StringBuilder(), "Cursus_GetDutyFreeLimitation");
        // Flags in order: progress dialog shown, offline screen opened when there is no network,
        // dialog not cancellable, screen not dimmed.
        WebserviceHandler<JSONObject> wh = new WebserviceHandler<JSONObject>(JSONObject.class, context, true, true, false, false,
                providerOnResponseCompleted);
        // As a GET, the map's entries travel only as query parameters, which buildUrl appends
        // URL-encoded to url.
        wh.execute(new HttpRequestGeneric(url, map, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
