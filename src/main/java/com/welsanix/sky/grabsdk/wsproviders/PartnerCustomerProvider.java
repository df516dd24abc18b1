/*
 * Sends two requests through WebserviceHandler, with JSONObject responses delivered to the
 * caller's handler. cursusConfirmPartnerCustomerCreated makes a GET whose only caller-supplied
 * parameter is the email, and it fixes every loading flag to false. cursusPartnerLogin_POST
 * serialises a CursusPartnerLoginRequest with Gson and sends it as the POST body, with no
 * parameter map.
 */
package com.welsanix.sky.grabsdk.wsproviders;

import androidx.fragment.app.FragmentActivity;

import com.welsanix.sky.grabsdk.CursusBaseProvider;
import com.welsanix.sky.grabsdk.models.CursusPartnerLoginRequest;
import com.welsanix.sky.grabsdk.HttpGenericResponse;
import com.welsanix.sky.grabsdk.HttpRequestGeneric;
import com.welsanix.sky.grabsdk.Procedure;
import com.welsanix.sky.grabsdk.WebserviceHandler;
import com.google.gson.Gson;

import java.util.HashMap;

import kotlin.collections.unsigned.a;

import org.json.JSONObject;

public class PartnerCustomerProvider extends CursusBaseProvider {

    /**
     * Cursus_ConfirmPartnerCustomerCreated
     */
    public void cursusConfirmPartnerCustomerCreated(FragmentActivity src,
                                                    String email,
                                                    Procedure<HttpGenericResponse<JSONObject>> handler)
    {

        HashMap<String, String> params = new HashMap<String, String>();

        a.B(params, "kobp", "messageFormat", "JSON");

        // This method takes no showLoading argument, so the handler below is built with all four
        // boolean flags false.
        params.put("email", email);


        String endpoint = a.p(new StringBuilder(), "Cursus_ConfirmPartnerCustomerCreated");

        // Instantiate a WebserviceHandler<T extends Object> for General/Anonymous use
        //  The Generic/Anonymous usage is in regards to there being no strongly typed
        //  Cursus-based response.
        new WebserviceHandler<JSONObject>(JSONObject.class, src, false, false, false, false, handler).execute(new HttpRequestGeneric(endpoint, params, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    /**
     * Cursus_PartnerLogin_POST (POST)
     */
    public void cursusPartnerLogin_POST(FragmentActivity src,
                                        CursusPartnerLoginRequest request,
                                        boolean showLoading,
                                        Procedure<HttpGenericResponse<JSONObject>> handler)
    {

        // The endpoint is built the same way as in the GET call, but no params map is made; the
        // request data travels only in the JSON body.
        String endpoint = a.p(new StringBuilder(), "Cursus_PartnerLogin_POST");

        Gson gson = new Gson();
        // Gson turns a null request into the text "null", so a missing request still sends a body
        // instead of failing at this step.
        String jsonRequest = gson.toJson(request);

        new WebserviceHandler<JSONObject>(JSONObject.class, src, showLoading, showLoading, false, false, handler).execute(new HttpRequestGeneric(endpoint, null, jsonRequest, HttpRequestGeneric.RequestType.HTTP_POST));
    }
}
