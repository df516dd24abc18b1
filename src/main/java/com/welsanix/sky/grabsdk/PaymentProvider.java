/*
 * Sends saved-card requests for a customer: adding a card as a JSON POST body, and deleting or
 * editing a card by its card token as GET query parameters. Each call hands its parsed JSONObject
 * reply to the caller's callback without reading it.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.HashMap;

import kotlin.collections.unsigned.a;

import org.json.JSONObject;

public class PaymentProvider extends CursusBaseProvider {

    public void saveNewCreditCard_POST(FragmentActivity context, final CursusAddCreditCardRequest addCardRequest,
                                       final boolean showsProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> providerOnResponseCompleted) {

        final String url = a.p(new StringBuilder(), "Cursus_SaveNewCreditCard_POST");
        Gson gson = new Gson();

        WebserviceHandler<JSONObject> wh = new WebserviceHandler<JSONObject>(JSONObject.class, context, showsProgressDialog, showsProgressDialog, false, false, providerOnResponseCompleted);
        // The whole request object is serialized by Gson into the POST body, so its field names
        // become the JSON keys; no query map is sent.
        wh.execute(new HttpRequestGeneric(url, null, gson.toJson(addCardRequest), HttpRequestGeneric.RequestType.HTTP_POST));
    }

    public void deleteCreditCard(FragmentActivity context, String email, String payment_method_token, final boolean showsProgressDialog,
                                       final Procedure<HttpGenericResponse<JSONObject>> providerOnResponseCompleted) {
        HashMap<String, String> map = new HashMap<>();
        a.B(map, "kobp", "messageFormat", "JSON");
        map.put("email", email);
        // The card is identified to the server by its payment method token under the btCardToken
        // parameter.
        map.put("btCardToken", payment_method_token);
        String url = a.p(new StringBuilder(), "Cursus_DeleteCreditCard");

        WebserviceHandler<JSONObject> wh = new WebserviceHandler<JSONObject>(JSONObject.class, context, showsProgressDialog, showsProgressDialog, false, false,
                providerOnResponseCompleted);
        wh.execute(new HttpRequestGeneric(url, map, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }

    public void editCreditCard(FragmentActivity context, String email, String cardholder_name, String zip_code, String expiration, String card_type, String cvv, String payment_method_token, final boolean showsProgressDialog,
                                       final Procedure<HttpGenericResponse<JSONObject>> providerOnResponseCompleted) {
        HashMap<String, String> map = new HashMap<>();
        a.B(map, "kobp", "messageFormat", "JSON");
        map.put("email", email);
        // Argument names differ from the server's parameter names: zip_code becomes zipcode,
        // card_type becomes cardDescription and the token becomes btCardToken.
        map.put("cardholderName", cardholder_name);
        map.put("zipcode", zip_code);
        map.put("expiration", expiration);
        map.put("cardDescription", card_type);
        map.put("cvv", cvv);
        map.put("btCardToken", payment_method_token);
        // Targets the V2 edit endpoint; the handler settings are the same as for delete.
        String url = a.p(new StringBuilder(), "Cursus_EditCreditCardV2");

        WebserviceHandler<JSONObject> wh = new WebserviceHandler<JSONObject>(JSONObject.class, context, showsProgressDialog, showsProgressDialog, false, false,
                providerOnResponseCompleted);
        wh.execute(new HttpRequestGeneric(url, map, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
