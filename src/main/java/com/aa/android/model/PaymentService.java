/*
 * Parses a payment response and reports success only when its "paymentStatus" value is exactly
 * "success".
 */
package com.aa.android.model;

import com.aa.android.aabase.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentService {
    private static final String SUCCESS = "success";
    private static final String TAG = PaymentService.class.getSimpleName();
    private static final String PAYMENT = "paymentStatus";
    private String paymentStatus;

    public boolean isSuccess() {
        // Calling equals on the constant keeps a null status from throwing: when the key is
        // missing or JSON null, the status simply reads as failure.
        return SUCCESS.equals(paymentStatus);
    }

    public void setSuccess(String success) {
        paymentStatus = success;
    }

    public static PaymentService parse(String result) throws JSONException {
        PaymentService paymentService = new PaymentService();
        DebugLog.d(TAG, "Payment parse result string " + result);
        // Malformed text throws JSONException to the caller, unlike a missing status, which just
        // leaves paymentStatus null.
        JSONObject job = new JSONObject(result);
        if (!job.isNull(PAYMENT)) {
            paymentService.setSuccess(job.getString(PAYMENT));
        }
        return paymentService;
    }
}
