/*
 * Holds the upgrade offers and status taken from a JSON response, along with error and message
 * fields that have plain getters and setters. parse reads the "status" and "offers" keys with
 * org.json, then turns each part back into a string for Gson to map onto OfferStatus and
 * LoadFactorBalanceUpgradeOffer. Only status and offers are filled by parse; the message and error
 * fields stay null unless a setter is called.
 */
package com.aa.android.model;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.upgrades.OfferStatus;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadFactorBalanceUpgradeOffers {

    public static final String PRODUCT_TYPE = "LFBU";

    private static final String TAG = LoadFactorBalanceUpgradeOffers.class.getSimpleName();

    private static final String JSON_OFFERS_OBJECT = "offers";
    private static final String JSON_OFFERS_STATUS = "status";

    /**
     * Lets Gson map a JSON "offers" key onto this field when the whole object is read by Gson.
     */
    @SerializedName("offers")
    private List<LoadFactorBalanceUpgradeOffer> mOffers;

    private String presentationErrors;
    private String[] infoMessagesArray;
    private String messageParams;
    private String fieldErrors;
    private String[] fieldErrorsArray;
    private OfferStatus status;
    private String infoMessages;
    private String[] presentationErrorsArray;

    public LoadFactorBalanceUpgradeOffers() {
    }

    //setter and getters for getting presentationErrors, infoMessages, infoMessagesArray, messageParams
    //fieldErrors, fieldErrorsArray, status of offer, presentationErrorsArray
    public String getPresentationErrors() {
        return presentationErrors;
    }

    public void setPresentationErrors(String presentationErrors) {
        this.presentationErrors = presentationErrors;
    }

    public String[] getInfoMessagesArray() {
        return infoMessagesArray;
    }

    public void setInfoMessagesArray(String[] infoMessagesArray) {
        this.infoMessagesArray = infoMessagesArray;
    }

    public String getMessageParams() {
        return messageParams;
    }

    public void setMessageParams(String messageParams) {
        this.messageParams = messageParams;
    }

    public String getFieldErrors() {
        return fieldErrors;
    }

    public void setFieldErrors(String fieldErrors) {
        this.fieldErrors = fieldErrors;
    }

    public String[] getFieldErrorsArray() {
        return fieldErrorsArray;
    }

    public void setFieldErrorsArray(String[] fieldErrorsArray) {
        this.fieldErrorsArray = fieldErrorsArray;
    }

    public OfferStatus getStatus() {
        return status;
    }

    public void setStatus(OfferStatus status) {
        this.status = status;
    }

    public String getInfoMessages() {
        return infoMessages;
    }

    public void setInfoMessages(String infoMessages) {
        this.infoMessages = infoMessages;
    }

    public List<LoadFactorBalanceUpgradeOffer> getOffers() {
        return mOffers;
    }

    public void setOffers(List<LoadFactorBalanceUpgradeOffer> offers) {
        this.mOffers = offers;
    }

    public String[] getPresentationErrorsArray() {
        return presentationErrorsArray;
    }

    public void setPresentationErrorsArray(String[] presentationErrorsArray) {
        this.presentationErrorsArray = presentationErrorsArray;
    }

    /**
     * Throws JSONException when result is not a JSON object, or when "status" or "offers" holds a
     * value of the wrong JSON type.
     */
    public static LoadFactorBalanceUpgradeOffers parse(final String result) throws JSONException {
        Gson gson = new Gson();
        LoadFactorBalanceUpgradeOffers mOffers = new LoadFactorBalanceUpgradeOffers();
        LoadFactorBalanceUpgradeOffer m;
        JSONObject jsonObject;
        JSONArray offersArray;

        // Logs the whole response string before it is parsed.
        DebugLog.d(TAG, "LFBUOffers parse result string " + result);

        jsonObject = new JSONObject(result);

        // isNull is true both for a missing key and for a JSON null, so in either case status
        // stays null.
        if (!jsonObject.isNull("status")) {
            mOffers.setStatus(
                    gson.fromJson(jsonObject.getJSONObject(JSON_OFFERS_STATUS).toString(), OfferStatus.class));
        }
        // A missing or null "offers" key leaves the offers list null rather than empty, so callers
        // of getOffers must allow for null.
        if (!jsonObject.isNull("offers")) {
            offersArray = jsonObject.getJSONArray(JSON_OFFERS_OBJECT);
            final List<LoadFactorBalanceUpgradeOffer> listOrderItems = new ArrayList<LoadFactorBalanceUpgradeOffer>();
            for (int i = 0; i < offersArray.length(); i++) {
                // Each element must be a JSON object; any other element makes the cast throw
                // ClassCastException, which the throws clause does not cover.
                m = gson.fromJson(((JSONObject) offersArray.get(i)).toString(),
                        LoadFactorBalanceUpgradeOffer.class);
                listOrderItems.add(m);
            }
            mOffers.setOffers(listOrderItems);
        }

        return mOffers;
    }

    @Override
    public String toString() {
        // Shows only the first offer and the status, not the whole list.
        if (mOffers != null && !mOffers.isEmpty()) {
            return "LFBUOffer \n offers = " + mOffers.get(0).toString() +
                    "\n status = " + status;
        }
        return "LFBUOffer \nstatus = " + status;
    }
}
