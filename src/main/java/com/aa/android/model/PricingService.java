/*
 * Holds pricing data: a Gson-mapped "result" object, three bag prices, an airport price and
 * ObservableFields for data binding. parse fills only the result object. The prices and observable
 * fields are left to setters or direct assignment, so a freshly parsed instance has bag1Price at
 * its default and the other prices at 0.
 */
package com.aa.android.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.aa.android.aabase.util.DebugLog;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PricingService extends BaseObservable implements Serializable {
    private static final String RESULT = "result";
    private static final String TAG = PricingService.class.getSimpleName();
    private static final String SUCCESS = "success";
    /**
     * Default for bag1Price, which is read and written through getPrice and setPrice rather than
     * through a bag1 accessor.
     */
    private static final int PRICE = 25;
    @SerializedName("result")
    private Result result;
    private int bag1Price = PRICE;
    private int airportPrice;
    private int bag2Price;
    private int bag3Price;
    /**
     * These public ObservableFields notify bound observers when set; parse never touches them, so
     * they stay null until assigned.
     */
    public final ObservableField<String> totalPrice = new ObservableField<>();
    public final ObservableField<String> totalPriceWithCurrency = new ObservableField<>();
    public final ObservableField<String> totalBags = new ObservableField<>();
    public final ObservableField<Integer> bagCount = new ObservableField<>();

    /** The service's "result" object, which parse maps with Gson. */
    public static class Result implements Serializable {
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public int getPrice() {
        return bag1Price;
    }

    public void setPrice(int price) {
        this.bag1Price = price;
    }

    public int getBag2Price() {
        return bag2Price;
    }

    public void setBag2Price(int bag2Price) {
        this.bag2Price = bag2Price;
    }

    public int getBag3Price() {
        return bag3Price;
    }

    public void setBag3Price(int bag3Price) {
        this.bag3Price = bag3Price;
    }

    public int getAirportPrice() {
        return airportPrice;
    }

    public void setAirportPrice(int airportPrice) {
        this.airportPrice = airportPrice;
    }

    public static PricingService parse(String result) {
        PricingService service = new PricingService();
        DebugLog.d(TAG, "Pricing parse result string " + result);
        Gson gson = new Gson();

        try {
            JSONObject job = new JSONObject(result);
            // Throws JSONException if the text is not JSON or lacks a "result" object; the catch
            // below then returns the service with a null result.
            final String objectString = job.getJSONObject("result").toString();
            // Result declares no fields, so the mapped instance only shows that the object was
            // present and parsed.
            service.setResult(gson.fromJson(objectString, Result.class));

        } catch (JSONException e) {
            // The error is printed, not rethrown, so callers see a failed parse only as
            // getResult() returning null.
            e.printStackTrace();
        }
        return service;
    }
}
