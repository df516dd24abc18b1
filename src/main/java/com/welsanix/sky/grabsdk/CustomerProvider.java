/*
 * Wraps a set of remote customer operations, each public method sending one HTTP request to a
 * named Cursus endpoint and handing the caller's Procedure to a new WebserviceHandler. GET methods
 * seed a HashMap through EmitterTrampoline.putDefaults, add their own string fields, build the URL
 * with EmitterTrampoline.buildPath and send the map as parameters with a null body. POST methods
 * instead send a string body with null parameters: a Gson-serialized request object, a JSONObject
 * or a joined string. No fields are kept, so each call builds its own map, handler and request and
 * calls need no particular order.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.HashMap;

import kotlin.collections.unsigned.EmitterTrampoline;

import org.json.JSONObject;

/**
 * Declares no fields of its own, so a single instance can issue any number of these calls; nothing
 * is returned from any method, and the Procedure given to the handler is the only path a response
 * can take back to the caller.
 */
public class CustomerProvider extends CursusBaseProvider {

    /**
     * The opt-in flag arrives as a String and is sent exactly as given, with no conversion; this
     * method has no showLoading argument and always builds its handler with every flag false.
     */
    public void CustomerSaveAirportMarketingMessageOptIn(
            final FragmentActivity activity,
            String email,
            String airportIdent,
            String firstName,
            String lastName,
            String bOptInYes,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        // Every GET method here seeds its map this way before adding endpoint fields, so a new GET
        // endpoint should follow the same first step.
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        params.put("airportIdent", airportIdent);
        params.put("firstName", firstName);
        params.put("lastName", lastName);
        params.put("bOptInYes", bOptInYes);

        // The GET methods differ only in this endpoint name, the fields put into the map and the
        // flags passed to the handler.
        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_SaveAirportMarketingMessageOptIn");

        // The four boolean flags are all fixed to false here; in methods taking showLoading, that
        // one value fills both of the first two flags.
        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, false, false, false, false, procedure);

        // For GET requests the map goes in the parameters slot and the body slot is null.
        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        handler.execute(request);
    }

    /**
     * Sends email and phone fields to the V2 SMS endpoint; showLoading is passed to both of the
     * handler's first two flags.
     */
    public void CustomerSendVerificationRequestSMS(
            final FragmentActivity activity,
            String email,
            String mobilePhoneCountry,
            String mobilePhone,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        params.put("mobilePhoneCountry", mobilePhoneCountry);
        params.put("mobilePhone", mobilePhone);

        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_CustomerSendVerificationRequestSMS_V2");

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);

        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        handler.execute(request);
    }

    /**
     * Takes the same email, country and phone fields as CustomerSendVerificationRequestSMS plus
     * the code, so callers must send the same identity values they used when requesting the SMS.
     */
    public void CustomerValidateVerificationSMS(
            final FragmentActivity activity,
            String email,
            String mobilePhoneCountry,
            String mobilePhone,
            String validationCodeMobilePhone,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        params.put("mobilePhoneCountry", mobilePhoneCountry);
        params.put("mobilePhone", mobilePhone);
        params.put("validationCodeMobilePhone", validationCodeMobilePhone);

        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_CustomerValidateVerificationSMS");

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);

        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        handler.execute(request);
    }

    /**
     * Sends only the Facebook user id alongside the seeded defaults.
     */
    public void checkForExistingFacebookEmail(
            final FragmentActivity activity,
            String facebookUserID,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("facebookUserID", facebookUserID);

        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_CheckForExistingFacebookEmail");

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);

        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        handler.execute(request);
    }

    /**
     * Builds the URL before the map, unlike the other methods; the two steps are independent, so
     * the order has no effect.
     */
    public void cursus_EULegalAcceptanceWithEmail(
            final FragmentActivity activity,
            String email,
            boolean locationPermission,
            boolean receivePromotions,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_EULegalAcceptance");

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        // Booleans become the literal strings "true" and "false": locationPermission = true,
        // receivePromotions = false gives locationPermission=true and receivePromotions=false in
        // the map.
        params.put("locationPermission", locationPermission ? "true":"false");
        params.put("receivePromotions", receivePromotions ? "true":"false");

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, false, false, false, false, procedure);

        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        handler.execute(request);
    }

    /**
     * Seven positional String arguments are easy to swap; promotionAppDisplayID comes before
     * phoneCountry in the signature, the reverse of the order they are put into the map.
     */
    public void customerAuthenticateFacebook(
            final FragmentActivity activity,
            String email,
            String firstName,
            String lastName,
            String facebookUserID,
            String mobilePhone,
            String promotionAppDisplayID,
            String phoneCountry,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        params.put("firstName", firstName);
        params.put("lastName", lastName);
        params.put("facebookUserID", facebookUserID);
        params.put("mobilePhone", mobilePhone);
        params.put("phoneCountry", phoneCountry);
        params.put("promotionAppDisplayID", promotionAppDisplayID);

        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_CustomerAuthenticateFacebookV3");

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);

        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        handler.execute(request);
    }

    /**
     * Sends the whole request object as a JSON body instead of query parameters, and no
     * putDefaults call is made, so only the object's own fields go out.
     */
    public void customerCreateCursusAccount_POST(
            final FragmentActivity activity,
            CursusCreateAccountRequest postData,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_CustomerCreateCursusAccount_POST");

        Gson gson = new Gson();
        // Gson skips null fields by default, so a field left null on postData is absent from the
        // body rather than sent as null.
        String params = gson.toJson(postData);

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);

        // Parameters are null and the JSON string is the body, the reverse of the GET methods.
        HttpRequestGeneric request = new HttpRequestGeneric(url, null, params, HttpRequestGeneric.RequestType.HTTP_POST);
        handler.execute(request);
    }

    /**
     * Same flow as customerCreateCursusAccount_POST, differing only in the endpoint name and the
     * CursusLoginRequest type.
     */
    public void customerLoginCursusAccount_POST(
            final FragmentActivity activity,
            CursusLoginRequest postData,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_CustomerLoginCursusAccount_POST");

        Gson gson = new Gson();
        String params = gson.toJson(postData);

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);

        HttpRequestGeneric request = new HttpRequestGeneric(url, null, params, HttpRequestGeneric.RequestType.HTTP_POST);
        handler.execute(request);
    }

    /**
     * Looks up by both email and Facebook user id on the V3 endpoint.
     */
    public void customerMobilePhoneByFacebookV3(
            final FragmentActivity activity,
            String email,
            String facebookUserID,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        params.put("facebookUserID", facebookUserID);

        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_GetCustomerMobilePhoneByFacebookV3");

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);

        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        handler.execute(request);
    }

    /**
     * Sends only the email; showLoading again fills both of the first two handler flags.
     */
    public void customerPasswordResetRequest(
            final FragmentActivity activity,
            String email,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);

        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_CustomerPasswordResetRequest");

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);

        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        handler.execute(request);
    }

    /**
     * Reuses CursusCreateAccountRequest for updates, so the same Gson null-skipping applies: unset
     * fields are left out of the body.
     */
    public void customerUpdateCursusAccount_POST(
            final FragmentActivity activity,
            CursusCreateAccountRequest postData,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_CustomerUpdateCursusAccount_POST");

        Gson gson = new Gson();
        String params = gson.toJson(postData);

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);

        HttpRequestGeneric request = new HttpRequestGeneric(url, null, params, HttpRequestGeneric.RequestType.HTTP_POST);
        handler.execute(request);
    }

    /**
     * Sends the device key and type with the email; the handler flags are fixed to false with no
     * showLoading choice.
     */
    public void customer_Track_SaveCreateCustomerID(
            final FragmentActivity activity,
            String email,
            String deviceUniqueKey,
            String deviceType,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        params.put("deviceUniqueKey", deviceUniqueKey);
        params.put("deviceType", deviceType);

        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_Track_SaveCreateCustomerID");

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, false, false, false, false, procedure);

        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        handler.execute(request);
    }

    /**
     * The only method that sends a caller-built JSONObject as the body, so the caller decides
     * every field except the one added below.
     */
    public void customer_Track_SaveTrackByCustomerID(
            final FragmentActivity activity,
            JSONObject trackObject,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        // Joins getBaseURL and the endpoint name directly rather than going through buildPath, so
        // any change to how buildPath forms URLs does not reach this call.
        String url = WebserviceHandler.getBaseURL() + "Cursus_Track_SaveTrackByCustomerID";
        // Writes kobp into the caller's own trackObject, which still holds that key after the
        // call; an exception from put is caught and ignored, and the request is sent either way.
        try { trackObject.put("kobp", WebserviceHandler.getKOBP()); } catch (Exception e) {}

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, false, false, false, false, procedure);

        // Uses the five-argument HttpRequestGeneric constructor with a trailing true, unlike every
        // other request here.
        HttpRequestGeneric request = new HttpRequestGeneric(url, null, trackObject.toString(), HttpRequestGeneric.RequestType.HTTP_POST, true);
        handler.execute(request);
    }

    /**
     * Sends email, device key and customer id together; handler flags are fixed to false.
     */
    public void customer_Track_UpdateEmailByCustomerID(
            final FragmentActivity activity,
            String email,
            String deviceUniqueKey,
            String customerID,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        params.put("deviceUniqueKey", deviceUniqueKey);
        params.put("customerID", customerID);

        String url = EmitterTrampoline.buildPath(new StringBuilder(), "Cursus_Track_UpdateEmailByCustomerID");

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, false, false, false, false, procedure);
        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);

        handler.execute(request);
    }

    /**
     * Sends only the email; showLoading fills both of the first two handler flags.
     */
    public void getCustomer(
            final FragmentActivity activity,
            String email,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        String url =EmitterTrampoline.buildPath( new StringBuilder(),"Cursus_GetCustomer");

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);

        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        handler.execute(request);
    }

    /**
     * Same shape as getCustomer, differing only in the endpoint name.
     */
    public void getCustomerFavorite(
            final FragmentActivity activity,
            String email,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        String url =EmitterTrampoline.buildPath( new StringBuilder(),"Cursus_GetCustomerFavorite");

        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);

        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);
        handler.execute(request);
    }

    /**
     * No showLoading argument: the first two handler flags are always true for this call, so a
     * caller cannot turn them off.
     */
    public void getCustomerQuickValidation(
            final FragmentActivity activity,
            String email,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        String url =EmitterTrampoline.buildPath( new StringBuilder(),"Cursus_GetCustomerQuickValidation");
        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, true, true, false, false, procedure);
        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);

        handler.execute(request);
    }

    /**
     * The imageString parameter is overwritten with the joined body, so its incoming value is no
     * longer held after the first line.
     */
    public void saveAccountImage(
            final FragmentActivity activity,
            String email,
            String imageString,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        // The request body is "email|image"
        imageString = unnamed.ComposeLayoutHelpers.join(email, "|", imageString);
        // No parameter map is built here, so no putDefaults values are sent; the joined string is
        // the entire request.
        String url =EmitterTrampoline.buildPath( new StringBuilder(),"Cursus_SaveAccountImage");
        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);
        HttpRequestGeneric request = new HttpRequestGeneric(url, null, imageString, HttpRequestGeneric.RequestType.HTTP_POST);

        handler.execute(request);
    }

    /**
     * The b-prefixed preference values and notificationID are Strings passed through unchanged, so
     * the caller picks their exact text.
     */
    public void saveCustomerMessagePreference(
            final FragmentActivity activity,
            String email,
            String bTextMessage,
            String bNotificationMessage,
            String notificationID,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        params.put("bTextMessage", bTextMessage);
        params.put("bNotificationMessage", bNotificationMessage);
        params.put("notificationID", notificationID);

        String url =EmitterTrampoline.buildPath( new StringBuilder(),"Cursus_SaveCustomerMessagePreference");
        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);
        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);

        handler.execute(request);
    }

    /**
     * isAppliedToAccount is a boolean converted to text below, while the other fields are sent as
     * given.
     */
    public void validateCustomerPromotion(
            final FragmentActivity activity,
            String email,
            String promotionCode,
            String storeWaypointID,
            boolean isAppliedToAccount,
            boolean showLoading,
            Procedure<HttpGenericResponse<JSONObject>> procedure) {

        HashMap<String, String> params = new HashMap<>();
        EmitterTrampoline.putDefaults(params, "kobp", "messageFormat", "JSON");

        params.put("email", email);
        params.put("promotionCode", promotionCode);
        params.put("storeWaypointID", storeWaypointID);
        // For example, isAppliedToAccount = false puts the string "false" under that key.
        params.put("isAppliedToAccount", isAppliedToAccount ? "true":"false");

        String url =EmitterTrampoline.buildPath( new StringBuilder(),"Cursus_ValidatePromotion");
        WebserviceHandler handler = new WebserviceHandler<JSONObject>(JSONObject.class, activity, showLoading, showLoading, false, false, procedure);
        HttpRequestGeneric request = new HttpRequestGeneric(url, params, null, HttpRequestGeneric.RequestType.HTTP_GET);

        handler.execute(request);
    }
}
