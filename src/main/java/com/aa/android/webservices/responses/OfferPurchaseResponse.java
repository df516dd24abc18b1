/*
 * Declares a three-value status enum of Success, Failure and None.
 */
package com.aa.android.webservices.responses;

public class OfferPurchaseResponse {


    public enum Status {
        Success,
        Failure,
        None
    }

}
