/*
 * Holds the reason, status and transaction id from a rebook response, and parses them from the
 * JSON text of that response.
 */
package com.aa.android.dr.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RebookStatus {
    private String reason;
    private String status;
    private String etdsTransactionId;

    public RebookStatus(String reason, String status, String transactionId) {
        this.reason = reason;
        this.status = status;
        this.etdsTransactionId = transactionId;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getEtdsTransactionId() {
        return etdsTransactionId;
    }

    /**
     * Throws JSONException if the text is not a JSON object. A missing reason or status stays an
     * empty string, and optString also yields empty for a missing etdsTransactionId. For example,
     * {"status":"OK"} gives reason "", status OK, id "".
     */
    public static RebookStatus parse(String responseString) throws JSONException {
        JSONObject responseJSONObject = new JSONObject(responseString);
        String reason = "";
        String status = "";
        if (responseJSONObject.has("reason")) {
            reason = responseJSONObject.getString("reason");
        }
        if (responseJSONObject.has("status")) {
            status = responseJSONObject.getString("status");
        }
        String transactionId = responseJSONObject.optString("etdsTransactionId");
        return new RebookStatus(reason, status, transactionId);
    }
}
