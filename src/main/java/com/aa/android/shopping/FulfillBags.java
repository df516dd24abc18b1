/*
 * A plain data object that Gson fills from the "bagsFulfillment" part of a bag purchase response.
 * SerializedName maps each camel-case JSON key onto a capitalised field. It carries the outcome
 * status and its reason, error and info text, any success message, and whether the card was asked
 * to be saved and was saved to the profile.
 */
package com.aa.android.shopping;

import com.google.gson.annotations.SerializedName;

public class FulfillBags {

    public FulfillBags(){

    }

    /**
     * This is a boxed Boolean, so a missing key leaves it null rather than false, and callers that
     * unbox it must handle that case.
     */
    @SerializedName("addToProfileFlag")
    private Boolean AddToProfileFlag;

    @SerializedName("cardSavedToProfile")
    private Boolean CardSavedToProfile;

    /**
     * Error and info entries are read as plain strings, so Gson accepts only a JSON string or null
     * under these keys.
     */
    @SerializedName("fieldErrors")
    private String FieldErrors;

    @SerializedName("infoMessages")
    private String InfoMessages;

    /**
     * Declared as Object, so Gson's defaults build a map for a JSON object, a list for an array
     * and a Double for any number.
     */
    @SerializedName("messageParams")
    private Object MessageParams;

    @SerializedName("presentationErrors")
    private String PresentationErrors;

    @SerializedName("reasonForStatus")
    private String ReasonForStatus;

    /**
     * BagsResponse.getStatus reads this field. It stays null when the key is absent.
     */
    @SerializedName("status")
    private String Status;

    @SerializedName("successMessage")
    private SuccessMessage SuccessMessage;

    public Boolean getAddToProfileFlag() { return AddToProfileFlag; }

    public void setAddToProfileFlag(Boolean addToProfileFlag) { AddToProfileFlag = addToProfileFlag; }

    public Boolean getCardSavedToProfile() { return CardSavedToProfile; }

    public void setCardSavedToProfile(Boolean cardSavedToProfile) { CardSavedToProfile = cardSavedToProfile; }

    public String getFieldErrors() {
        return FieldErrors;
    }

    public void setFieldErrors(String fieldErrors) {
        FieldErrors = fieldErrors;
    }

    public String getInfoMessages() {
        return InfoMessages;
    }

    public void setInfoMessages(String infoMessages) {
        InfoMessages = infoMessages;
    }

    public Object getMessageParams() {
        return MessageParams;
    }

    public void setMessageParams(Object messageParams) {
        MessageParams = messageParams;
    }

    public String getPresentationErrors() {
        return PresentationErrors;
    }

    public void setPresentationErrors(String presentationErrors) {
        PresentationErrors = presentationErrors;
    }

    public String getReasonForStatus() {
        return ReasonForStatus;
    }

    public void setReasonForStatus(String reasonForStatus) {
        ReasonForStatus = reasonForStatus;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public SuccessMessage getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(SuccessMessage successMessage) {
        SuccessMessage = successMessage;
    }
}
