/*
 * Holds one line of an order and turns its selected choices and options into a flat list of
 * OrderComponents. CursusOrder.setItemList fills the scalar fields from JSON and then calls
 * setOrderComponents with the item's options and choices arrays.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CursusOrderItem {
    //        ORDER ITEMS
    private String orderId;
    private String orderItemName;
    private String orderItemPrice;
    private List<OrderComponents> orderComponents;
    private String orderType;
    private String inventoryId;

    /**
     * Replaces the component list. Selected choices come first, then selected options, each as a
     * trimmed description and cost, regardless of argument order. A JSONException on one entry
     * (missing flag, description or cost) skips just that entry. Until this runs,
     * getOrderComponents returns null.
     */
    public void setOrderComponents(JSONArray inventoryOptionsArray, JSONArray inventoryChoiceArray) {
        orderComponents = new ArrayList<>();
        for (int i = 0; i < inventoryChoiceArray.length(); i++) {
            try {
                // entries without a "selected" flag are skipped
                if (!inventoryChoiceArray.getJSONObject(i).getBoolean("selected")) {
                    continue;
                }
                // Choices use the choiceDescription and choiceCost keys, while options below use
                // the option-prefixed keys.
                OrderComponents orderComponent = new OrderComponents(inventoryChoiceArray.getJSONObject(i).getString("choiceDescription").trim(), inventoryChoiceArray.getJSONObject(i).getString("choiceCost").trim());
                orderComponents.add(orderComponent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < inventoryOptionsArray.length(); i++) {
            try {
                // Same rule as for choices: entries without a "selected" flag, or not selected, are
                // skipped.
                if (!inventoryOptionsArray.getJSONObject(i).getBoolean("selected")) {
                    continue;
                }
                // An option with a true flag but no optionDescription or optionCost throws here
                // and is left out, the same as an unselected one.
                OrderComponents orderComponent = new OrderComponents(inventoryOptionsArray.getJSONObject(i).getString("optionDescription").trim(), inventoryOptionsArray.getJSONObject(i).getString("optionCost").trim());
                orderComponents.add(orderComponent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemName(String orderItemName) {
        this.orderItemName = orderItemName;
    }

    public void setOrderItemPrice(String orderItemPrice) {
        this.orderItemPrice = orderItemPrice;
    }

    public List<OrderComponents> getOrderComponents() {
        return orderComponents;
    }

    public String getOrderItemName() {
        return orderItemName;
    }

    public String getOrderItemPrice() {
        return orderItemPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }
}
