/*
 * Title, message and cost description text that Gson reads from a "successMessage" object, as
 * FulfillBags does. Each field stays null when its key is missing.
 */
package com.aa.android.shopping;

import com.google.gson.annotations.SerializedName;

public class SuccessMessage {

    public SuccessMessage() {}

    @SerializedName("costDescription")
    private String CostDescription;

    @SerializedName("message")
    private String Message;

    @SerializedName("title")
    private String Title;

    public String getCostDescription() {
        return CostDescription;
    }

    public void setCostDescription(String costDescription) {
        CostDescription = costDescription;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
