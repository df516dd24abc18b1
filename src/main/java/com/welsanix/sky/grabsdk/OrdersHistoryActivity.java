/*
 * Shows order history in a RecyclerView and reacts to rating taps. onCreate reads the cache flag
 * and calls loadOrders, whose callback fills orders and orderJSONById before calling showOrders.
 * showOrders creates the adapter on the first good answer and refreshes it after that. The adapter
 * calls back through showMoreOrders for further pages and through orderRated, which opens the
 * tipping screen with the order's raw JSON. onActivityResult then puts the updated order back into
 * both collections, or reloads from the start when the result cannot be read.
 */
package com.welsanix.sky.grabsdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's orders, newest first: the signed-in user's history page by page, or with
 * loadOrdersFromCache the orders placed on this device. Rating an order opens the tipping screen.
 */
public class OrdersHistoryActivity extends CursusActivityBase implements OrderHistoryBaseAdapter.ShowMoreOrdersListener,
        OrderHistoryBaseAdapter.OrderRatedListener {

    /**
     * When the extra is absent it reads as false, which loads the signed-in user's history by
     * page.
     */
    public static final String EXTRA_LOAD_ORDERS_FROM_CACHE = "loadOrdersFromCache";
    /**
     * Page size for account history requests; a page shorter than this ends paging.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Lets onActivityResult pick out the tipping screen's answer from any other.
     */
    private static final int REQUEST_TIPPING = 1;

    /**
     * The adapter is given this same list, so it is changed in place rather than replaced.
     */
    private final List<CursusOrder> orders = new ArrayList<>();
    /**
     * Keeps each order's raw server JSON by ID so a rating can hand the tipping screen the full
     * object.
     */
    private final Map<String, JSONObject> orderJSONById = new HashMap<>();
    /**
     * Set once in onCreate; it picks the web service and marks every answer as complete.
     */
    private boolean loadFromCache;
    /**
     * Passed to the adapter on each refresh, so it knows whether more pages can be requested.
     */
    private boolean allOrdersLoaded;
    private RecyclerView recyclerView;
    private TextView emptyTextView;
    /**
     * Null until the first good answer arrives.
     */
    private OrdersHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.grab_activity_orders_history);

        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getTintedBackButton());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.grab_orders_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyTextView = findViewById(R.id.grab_orders_empty);

        loadFromCache = getIntent().getBooleanExtra(EXTRA_LOAD_ORDERS_FROM_CACHE, false);
        loadOrders(true);
    }

    /**
     * reload starts again from the newest order; otherwise the next page is appended.
     */
    private void loadOrders(final boolean reload) {
        Procedure<HttpGenericResponse<JSONObject>> onLoaded = new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {
                // A failed call leaves the current rows untouched.
                if (response.Error != null || response.ResponseObject == null) {
                    alertMessage(getString(R.string.common_webserivce_error_generic));
                    return;
                }
                String exception = response.ResponseObject.optString("exception", "");
                // Exception text of one character or less is ignored; longer text is shown and the
                // list is kept.
                if (exception.length() > 1) {
                    alertMessage(exception);
                    return;
                }
                // Clearing waits for a good answer, so a failed reload keeps the old rows on
                // screen.
                if (reload) {
                    orders.clear();
                    orderJSONById.clear();
                }
                JSONArray page = response.ResponseObject.optJSONArray("orders");
                // A missing orders array counts as an empty page; null entries are skipped but
                // still counted in count, and so in the page-length check.
                int count = page == null ? 0 : page.length();
                for (int i = 0; i < count; i++) {
                    JSONObject orderJSON = page.optJSONObject(i);
                    if (orderJSON != null) {
                        CursusOrder order = CursusOrder.getCursusOrderFromJSON(orderJSON);
                        orders.add(order);
                        orderJSONById.put(order.getOrderId(), orderJSON);
                    }
                }
                // The device's own orders come in one answer; an account's history is complete
                // once a page comes back short.
                allOrdersLoaded = loadFromCache || count < PAGE_SIZE;
                showOrders();
            }
        };

        if (loadFromCache) {
            // Sends every order ID saved on the device in one comma-joined request.
            new OrderProvider().getActiveOrderHistoryV3_LocalOrderHistory(this, OrderHelper.getLocalOrderHistoryIDs(), true, onLoaded);
        } else {
            // The next page starts after the orders already held: with 20 loaded, start is 20 and
            // up to 10 more are asked for; reload asks from 0.
            int start = reload ? 0 : orders.size();
            new OrderProvider().getOrderHistoryV3(this, Grab.getLoginManager().getUserEmail(this), start, PAGE_SIZE, true, onLoaded);
        }
    }

    private void showOrders() {
        emptyTextView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        if (adapter == null) {
            // The airport map and tablet flag are read only here; later refreshes pass just the
            // orders and allOrdersLoaded.
            adapter = new OrdersHistoryAdapter(this, orders, airportInfo(), getResources().getBoolean(R.bool.grab_is_tablet), allOrdersLoaded);
            adapter.setShowMoreOrdersListener(this);
            adapter.setOrderRatedListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.refreshContent(orders, allOrdersLoaded);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Currency and EU data centre values per airport (upper-case identifier), from the airport
     * configuration.
     */
    private Map<String, GrabOrderAirportInfo> airportInfo() {
        Map<String, GrabOrderAirportInfo> info = new HashMap<>();
        JSONObject cursus = CursusData.readCursusConfiguration();
        JSONArray airports = cursus == null ? null : cursus.optJSONArray("cursusAirports");
        for (int i = 0; airports != null && i < airports.length(); i++) {
            JSONObject airport = airports.optJSONObject(i);
            if (airport == null) {
                continue;
            }
            GrabOrderAirportInfo airportInfo = new GrabOrderAirportInfo();
            // Identifiers are upper-cased, so map lookups must also use upper case.
            airportInfo.airportIdent = airport.optString("airportIdent").toUpperCase();
            airportInfo.euDataCenter = airport.optBoolean("euDataCenter", false);
            // Missing values default to "$", no EU data centre and an empty disclaimer.
            airportInfo.currencySymbol = airport.optString("currencySymbol", "$");
            airportInfo.euVATDisclaimer = airport.optString("euVATDisclaimer", "");
            info.put(airportInfo.airportIdent, airportInfo);
        }
        return info;
    }

    @Override
    public void showMoreOrders(boolean reload) {
        loadOrders(reload);
    }

    @Override
    public void orderRated(CursusOrder order, int rating) {
        // Only orders whose JSON was kept can be rated; an unknown ID does nothing.
        JSONObject orderJSON = orderJSONById.get(order.getOrderId());
        if (orderJSON == null) {
            return;
        }
        Intent intent = new Intent(this, CursusTippingActivity.class);
        intent.putExtra(CursusTippingActivity.INTENT_RATING_KEY, rating);
        intent.putExtra(CursusTippingActivity.INTENT_ORDER_JSON_STRING_KEY, orderJSON.toString());
        startActivityForResult(intent, REQUEST_TIPPING);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TIPPING) {
            return;
        }
        // Continue shopping leaves the history for the main menu.
        if (resultCode == CursusTippingActivity.RESULT_CONTINUE_SHOPPING) {
            goToMainMenu(null);
        } else if (resultCode == RESULT_OK && data != null) {
            try {
                // Either exception caught below, whether from a missing extra or unreadable JSON,
                // falls back to reloading from the first order.
                JSONObject updated = new JSONObject(data.getStringExtra(CursusTippingActivity.INTENT_ORDER_JSON_STRING_KEY));
                CursusOrder updatedOrder = CursusOrder.getCursusOrderFromJSON(updated);
                for (int i = 0; i < orders.size(); i++) {
                    // Every row with the same ID is replaced, and rows with a null ID are skipped.
                    if (orders.get(i).getOrderId() != null && orders.get(i).getOrderId().equals(updatedOrder.getOrderId())) {
                        orders.set(i, updatedOrder);
                        orderJSONById.put(updatedOrder.getOrderId(), updated);
                    }
                }
                showOrders();
            } catch (JSONException e) {
                loadOrders(true);
            } catch (NullPointerException e) {
                loadOrders(true);
            }
        }
    }
}
