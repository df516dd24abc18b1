/*
 * Holds the result of a bag purchase: an AAMessage that Gson maps to the "fulfillbags" key, and a
 * SuccessMessage that has no key annotation and is set through its setter.
 */
package com.aa.android.shopping;

import com.aa.android.model.messages.AAMessage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BagsConfirmations {

    @Expose
    @SerializedName("fulfillbags")
    private AAMessage mAaMessage;
    private SuccessMessage bagsMessage;

    public BagsConfirmations() { }

    public AAMessage getAAMessage() {
        return mAaMessage;
    }

    public void setAaMessage(AAMessage aaMessage) {
        this.mAaMessage = aaMessage;
    }

    public SuccessMessage getBagsMessage() {
        return bagsMessage;
    }

    public void setBagsMessage(SuccessMessage bagsMessage) {
        this.bagsMessage = bagsMessage;
    }
}
