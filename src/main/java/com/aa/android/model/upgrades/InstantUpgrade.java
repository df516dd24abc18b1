package com.aa.android.model.upgrades;

import com.aa.android.model.messages.AAMessage;
import com.google.gson.annotations.SerializedName;

/**
 * POJO to represent the response from a call to retrieve the results of an
 * instant upgrade request.
 */
public class InstantUpgrade {

    /**
     * The message is nested under the response's "instantUpgrade" key.
     */
    @SerializedName("instantUpgrade")
    private AAMessage message;

    public AAMessage getMessage() {
        return message;
    }
}
