package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the Google Pay (play-services-wallet) payments client, which no served package
 * provides. The wallet is never ready to pay here, and a payment request always fails: no payment
 * is ever made.
 */
public class PaymentsClient {

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /**
     * Completes with false: no wallet is available.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(Boolean.FALSE);
    }

    /**
     * Fails: no payment sheet can be shown, so no payment data comes back.
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new IllegalStateException(
                "Google Pay is not available (environment " + environment + ")"));
    }
}
