/*
 * Fetches the privacy-policy and EULA address for a customer code from the production base URL
 * with a GET request, handing the JSONObject reply to the caller.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import helpers.ComposeTraceCheck;

import java.util.HashMap;

import org.json.JSONObject;

public class PartnerProvider extends CursusBaseProvider {

    public void getPrivacyPolicyEulaUrl(FragmentActivity context, String grabCode, final boolean showsProgressDialog, final Procedure<HttpGenericResponse<JSONObject>> providerOnResponseCompleted) {
        HashMap<String, String> map = ComposeTraceCheck.newParamMap("kobp", "grab", "messageFormat", "JSON");
        map.put("customerCode", grabCode);
        // All four customer-info flags are true here, unlike the portal logging calls, which set
        // only the last.
        addCustomerInfoParams(map, true, true, true, true);

        String url = CursusData.retrievePRODBaseURL() + "CursusAdmin_GetPrivacyPolicyEulaUrl";
        WebserviceHandler<JSONObject> wh = new WebserviceHandler<JSONObject>(JSONObject.class, context, showsProgressDialog, showsProgressDialog, false, false,
                providerOnResponseCompleted);
        wh.execute(new HttpRequestGeneric(url, map, null, HttpRequestGeneric.RequestType.HTTP_GET));
    }
}
