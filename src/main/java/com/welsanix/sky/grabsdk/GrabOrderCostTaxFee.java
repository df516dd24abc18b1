/*
 * Holds an order's cost breakdown parsed from a JSON object: three optional strings and seven
 * required amounts. There are no setters, so values never change after construction; the only
 * derived output is a formatted total.
 */
package com.welsanix.sky.grabsdk;

import android.util.Log;

import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public class GrabOrderCostTaxFee {
    private String cartToken;
    private String clientToken;
    private String originTimeLocal;
    private double subTotal;
    private double subTotalCostBeforeDiscount;
    private double taxes;
    private double taxRates;
    private double orderTotal;
    private double orderFees;
    private double discount;

    /**
     * Leaves every string null and every amount 0.0.
     */
    public GrabOrderCostTaxFee() {
    }

    public GrabOrderCostTaxFee(JSONObject jsonObjectOrderCost) {
        // A null object yields the same all-default instance as the no-argument constructor, with
        // only a warning logged.
        if (jsonObjectOrderCost == null) {
            Log.w("GrabOrderCostTaxFee", "GrabOrderCostTaxFee constructing form null JSONObject");
            return;
        }
        // The null fallback leaves a missing key as null.
        cartToken = jsonObjectOrderCost.optString("cartToken", null);
        clientToken = jsonObjectOrderCost.optString("clientToken", null);
        originTimeLocal = jsonObjectOrderCost.optString("originTimeLocal", null);
        // Keys are read in order. A missing or non-numeric key is rejected rather than leaving
        // amounts at 0.0.
        try {
            // The exception propagates out of the constructor, so a caller never receives a partly
            // filled instance.
            subTotal = jsonObjectOrderCost.getDouble("subTotal");
            subTotalCostBeforeDiscount = jsonObjectOrderCost.getDouble("subTotalCostBeforeDiscount");
            taxes = jsonObjectOrderCost.getDouble("taxes");
            // The JSON key is taxRate, singular, while the field is taxRates.
            taxRates = jsonObjectOrderCost.getDouble("taxRate");
            orderTotal = jsonObjectOrderCost.getDouble("orderTotal");
            orderFees = jsonObjectOrderCost.getDouble("orderFees");
            discount = jsonObjectOrderCost.getDouble("discount");
        } catch (JSONException e) {
            // The JSONException is kept as the cause, and the unchecked type means callers are not
            // forced to catch it.
            throw new IllegalArgumentException("Order cost JSON is missing a numeric amount", e);
        }
    }

    public double getSubTotal() {
        return subTotal;
    }

    public double getSubTotalCostBeforeDiscount() {
        return subTotalCostBeforeDiscount;
    }

    public double getTaxes() {
        return taxes;
    }

    public double getTaxRates() {
        return taxRates;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    public double getOrderFees() {
        return orderFees;
    }

    public double getDiscount() {
        return discount;
    }

    public String getCartToken() {
        return cartToken;
    }

    public String getClientToken() {
        return clientToken;
    }

    public String getOriginTimeLocal() {
        return originTimeLocal;
    }

    /**
     * The order total with the current airport's currency symbol, such as "$12.50".
     */
    public String getOrderTotalDisplay() {
        // The symbol is fetched from CursusData on every call rather than stored at parse time.
        return CurrencyFormatter.format(orderTotal, CursusData.retrieveCurrencySymbolForCurrentAirport());
    }
}
