/*
 * Holds one food order read from a JSON order record and answers status questions about it for
 * pickup, tipping and rating. getCursusOrderFromJSON fills the fields through the setters. It
 * turns server date strings into Date values and status flags, and hands the orderDetails array to
 * setItemList, which builds the CursusOrderItem objects. The tip, rating and pickup checks then
 * read deliveryDate, tipAmount, the window minutes and the flags together, so they rely on the
 * order having been built by that factory first. compareTo orders by transactionDate, newest
 * first.
 */
package com.welsanix.sky.grabsdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CursusOrder implements Comparable<CursusOrder> {
    //    Dates (UTC)
    private Date transactionDate;
    private Date deliveryDate;
    //        Order Data
    private String orderId;
    //    Order Status
    private boolean pending;
    private boolean readyForPickup;
    private boolean cancelled;
    private boolean completed;
    private String airportIdent;
    //    Cost
    private String discount;
    private String subTotalCostBeforeDiscount;
    private String subTotalCost;
    private String taxesCost;
    private String totalCost;
    //    Store
    private String storeName;
    private String nearestGateToStore;
    private String gateToStore;
    private String storeWaypointID;
    private String storeOrderComment;
    private String storeOrderRating;
    private String storePrepTime;
    //    LOCATION data
    private String poiID;
    private String waypointLatitude;
    private String waypointLongitude;
    private String floorID;
    private String posId;
    //    ITEMS
    private List<CursusOrderItem> itemList;
    /**
     * Minutes after deliveryDate during which canBeRated allows a rating; the factory sets 0 when
     * the key is absent, which leaves the window empty.
     */
    public int orderHistoryStarRatingWindowMinutes;
    public String storeImageName;
    /**
     * Minutes after deliveryDate during which a tip may be added; must be above zero for either
     * tip check to pass.
     */
    public int tipWindowMinutes = 0;
    /**
     * Tip already on the order; 0 when the JSON orderTip is null or empty, and values within about
     * 0.1 of zero are treated as no tip.
     */
    public float tipAmount = 0;

    public String getAirportIdent() {
        return airportIdent;
    }

    public void setAirportIdent(String airportIdent) {
        this.airportIdent = airportIdent;
    }

    public List<CursusOrderItem> getItemList() {
        return itemList;
    }

    /**
     * Rebuilds itemList with one item per element. A JSONException on a required key (orderID,
     * inventoryItemName, cost, inventoryOptions) drops only that element, so the list can be
     * shorter than the array. inventoryChoices is optional, and inventoryItemID falls back to
     * optString's default.
     */
    public void setItemList(JSONArray orderDetailArray) {
        itemList = new ArrayList<>();
        for (int i = 0; i < orderDetailArray.length(); i++) {
            CursusOrderItem cursusOrderItem = new CursusOrderItem();
            try {
                cursusOrderItem.setOrderId(orderDetailArray.getJSONObject(i).getString("orderID"));
                cursusOrderItem.setOrderItemName(orderDetailArray.getJSONObject(i).getString("inventoryItemName"));
                cursusOrderItem.setOrderItemPrice(orderDetailArray.getJSONObject(i).getString("cost"));
                cursusOrderItem.setInventoryId(orderDetailArray.getJSONObject(i).optString("inventoryItemID"));
                JSONArray choiceArr = new JSONArray();
                try {
                    choiceArr = orderDetailArray.getJSONObject(i).getJSONArray("inventoryChoices");
                } catch (JSONException exception) {
                    // item has no choices; keep the empty array
                }
                cursusOrderItem.setOrderComponents(orderDetailArray.getJSONObject(i).getJSONArray("inventoryOptions"), choiceArr);
                itemList.add(cursusOrderItem);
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

    public String getNearestGateToStore() {
        return nearestGateToStore;
    }

    public void setNearestGateToStore(String nearestGateToStore) {
        this.nearestGateToStore = nearestGateToStore;
    }

    public String getGateToStore() {
        return gateToStore;
    }

    public void setGateToStore(String gateToStore) {
        this.gateToStore = gateToStore;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public Boolean isReadyForPickup() {
        return readyForPickup;
    }

    /**
     * The stored flag is a primitive, so passing null here throws a NullPointerException on
     * unboxing.
     */
    public void setReadyForPickup(Boolean readyForPickup) {
        this.readyForPickup = readyForPickup;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSubTotalCostBeforeDiscount() {
        return subTotalCostBeforeDiscount;
    }

    public void setSubTotalCostBeforeDiscount(String subTotalCostBeforeDiscount) {
        this.subTotalCostBeforeDiscount = subTotalCostBeforeDiscount;
    }

    public String getSubTotalCost() {
        return subTotalCost;
    }

    public void setSubTotalCost(String subTotalCost) {
        this.subTotalCost = subTotalCost;
    }

    public String getTaxesCost() {
        return taxesCost;
    }

    public void setTaxesCost(String taxesCost) {
        this.taxesCost = taxesCost;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getStoreWaypointID() {
        return storeWaypointID;
    }

    public void setStoreWaypointID(String storeWaypointID) {
        this.storeWaypointID = storeWaypointID;
    }

    /**
     * Never returns null: a null field is replaced in place by an empty string before trimming.
     */
    public String getStoreOrderComment() {
        if (storeOrderComment == null) {
            storeOrderComment = "";
        }
        return storeOrderComment.trim();
    }

    public void setStoreOrderComment(String storeOrderComment) {
        this.storeOrderComment = StringHelpers.isNullOrEmpty(storeOrderComment) ? "" : storeOrderComment.trim();
    }

    public String getStoreOrderRating() {
        return storeOrderRating;
    }

    public void setStoreOrderRating(String storeOrderRating) {
        this.storeOrderRating = storeOrderRating;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Null becomes an empty string, so getDiscount never returns null once this has run.
     */
    public void setDiscount(String discount) {
        this.discount = discount != null ? discount.trim() : "";
    }

    public String getWaypointLatitude() {
        return waypointLatitude;
    }

    public void setWaypointLatitude(String waypointLatitude) {
        this.waypointLatitude = waypointLatitude;
    }

    public String getWaypointLongitude() {
        return waypointLongitude;
    }

    public void setWaypointLongitude(String waypointLongitude) {
        this.waypointLongitude = waypointLongitude;
    }

    public String getFloorID() {
        return floorID;
    }

    public void setFloorID(String floorID) {
        this.floorID = floorID;
    }

    public String getPoiID() {
        return poiID;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }

    public String getStorePrepTime() {
        return storePrepTime;
    }

    public void setStorePrepTime(String storePrepTime) {
        this.storePrepTime = storePrepTime;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    /**
     * When isNullOrEmpty holds the rating counts as 0; any other non-numeric text makes
     * Float.parseFloat throw NumberFormatException.
     */
    public float getStoreOrderRatingFloat() {
        return Float.parseFloat(StringHelpers.isNullOrEmpty(storeOrderRating) ? "0" : storeOrderRating);
    }

    /**
     * Reads keys in a fixed order. The first missing or mistyped required key throws a
     * JSONException, which is caught here, so every field after it keeps its default and a partly
     * filled order is still returned.
     */
    public static CursusOrder getCursusOrderFromJSON(JSONObject orderObject) {
        CursusOrder cursusOrder = new CursusOrder();
        try {
            cursusOrder.setAirportIdent(orderObject.getString("airportIdent"));
            cursusOrder.setTransactionDate(parseDate(orderObject.getString("orderDateUTC")));
            cursusOrder.setDeliveryDate(parseDate(orderObject.getString("deliveryDateUTC")));
            cursusOrder.setOrderId(orderObject.getString("orderID"));
            cursusOrder.setPending(orderObject.getBoolean("holdOrder"));
            // The three flags come from whether each date string is later than the 1900
            // placeholder: a completion date marks ready for pickup, a cancel date marks
            // cancelled, and a delivery date marks completed.
            cursusOrder.setReadyForPickup(isOrderDateBiggerThanDefaultDate(orderObject.getString("completionDateUTC")));
            cursusOrder.setCancelled(isOrderDateBiggerThanDefaultDate(orderObject.getString("cancelDateUTC")));
            cursusOrder.setCompleted(isOrderDateBiggerThanDefaultDate(orderObject.getString("deliveryDateUTC")));
            cursusOrder.setDiscount(orderObject.getString("discountAmount"));
            cursusOrder.setSubTotalCost(orderObject.getString("subTotalCost"));
            cursusOrder.setSubTotalCostBeforeDiscount(orderObject.getString("subTotalCostBeforeDiscount"));
            cursusOrder.setTotalCost(orderObject.getString("totalCost"));
            cursusOrder.setTaxesCost(orderObject.getString("taxesCost"));
            cursusOrder.setStoreName(orderObject.getJSONObject("store").getString("storeName"));
            // The same nearGate value is stored twice with different prefixes, e.g. "B12" gives
            // "NEAR B12" and "Gate B12".
            cursusOrder.setNearestGateToStore("NEAR " + orderObject.getJSONObject("store").getString("nearGate"));
            cursusOrder.setGateToStore("Gate " + orderObject.getJSONObject("store").getString("nearGate"));
            cursusOrder.setStoreWaypointID(orderObject.getString("storeWaypointID"));
            cursusOrder.setStoreOrderComment(orderObject.getString("storeOrderComment"));
            cursusOrder.setStoreOrderRating(orderObject.getString("storeOrderRating"));
            cursusOrder.setPoiID(orderObject.getString("poiID"));
            cursusOrder.setWaypointLatitude(orderObject.getString("storeWaypointLatitude"));
            cursusOrder.setWaypointLongitude(orderObject.getString("storeWaypointLongitude"));
            cursusOrder.setFloorID(orderObject.getString("floorID"));
            cursusOrder.setStorePrepTime(orderObject.getJSONObject("store").getString("storePrepTime"));
            cursusOrder.setPosId(orderObject.getString("posOrderID"));
            // Only this window may be absent; tipWindowMinutes is required, and getInt throws if
            // it is missing.
            cursusOrder.orderHistoryStarRatingWindowMinutes = orderObject.has("orderHistoryStarRatingWindowMinutes") ? orderObject.getInt("orderHistoryStarRatingWindowMinutes") : 0;
            cursusOrder.tipWindowMinutes = orderObject.getInt("tipWindowMinutes");
            // A JSON null tip becomes an empty string and so a tip of 0; a missing orderTip key
            // makes get throw.
            String orderTip = JSONObject.NULL.equals(orderObject.get("orderTip")) ? "" : orderObject.getString("orderTip");
            cursusOrder.tipAmount = !StringHelpers.isNullOrEmpty(orderTip) ? Float.parseFloat(orderTip) : 0;
            cursusOrder.storeImageName = orderObject.getJSONObject("store").getString("storeImageName");
            cursusOrder.setItemList(orderObject.getJSONArray("orderDetails"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cursusOrder;
    }

    /**
     * True when tipping is enabled and a tip of more than 0.10 in either direction is recorded,
     * e.g. window 15 with tip 2.5 gives true, and window 15 with tip 0.05 gives false.
     */
    public boolean storeValidForTippingAndTipped() {
        return tipWindowMinutes > 0 && (tipAmount > 0.10 || tipAmount < -0.10);
    }

    /**
     * Offers a tip only for a delivered order with no tip yet (tip between -0.1 and 0.01), and
     * only while now is inside the tip window after delivery. E.g. tip 0, window 15, delivered 5
     * minutes ago gives true; delivered 20 minutes ago gives false.
     */
    public boolean isValidForTip() {
        if (!orderDelivered()) return false;
        if (tipAmount > 0.01 || tipAmount < -0.10) return false;
        //Are still in tip window?
        if (tipWindowMinutes > 0 && (tipAmount > -0.1 && tipAmount < 0.1)) {
            return dateInToleratedRange(tipWindowMinutes);
        }
        return false;
    }

    /**
     * The order counts as rated if the rating is above 0.01 or the trimmed comment is non-empty,
     * so a comment alone blocks canBeRated.
     */
    public boolean isAlreadyRated() {
        return getStoreOrderRatingFloat() > 0.01 || !StringHelpers.isNullOrEmpty(getStoreOrderComment());
    }

    /**
     * Rating needs delivery, no earlier rating, and now inside orderHistoryStarRatingWindowMinutes
     * after deliveryDate; a window of 0 always yields false.
     */
    public boolean canBeRated() {
        if (!orderDelivered()) return false;
        if (isAlreadyRated()) return false;
        return dateInToleratedRange(orderHistoryStarRatingWindowMinutes);
    }

    /**
     * Ready, not cancelled and not yet delivered; since completed follows the delivery date, a
     * delivered order never passes.
     */
    public boolean canBePickedUp() {
        return !isCancelled() && !isCompleted() && isReadyForPickup();
    }

    /**
     * Empty input, an unparseable string or a date not after the 1900 placeholder all give false;
     * parse errors are printed and swallowed.
     */
    private static boolean isOrderDateBiggerThanDefaultDate(String date) {
        if (!StringHelpers.isNullOrEmpty(date)) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss aaa");
            try {
                Date defaultDate = sdf.parse("1/1/1900 12:00:00 AM");
                Date startDate = sdf.parse(date);
                return startDate.after(defaultDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Parses month-first 12-hour strings as UTC, e.g. a time of 02:30:00 PM becomes 14:30 UTC. On
     * a ParseException the current time is returned instead of null, so callers always get a Date.
     */
    private static Date parseDate(String data){
        Date orderDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            orderDate = format.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return orderDate;
    }

    /**
     * Treats a delivery date later than the placeholder parsed here as delivered. An unparseable
     * deliveryDateUTC became the parse time and so also counts. deliveryDate must be non-null,
     * which holds only if the factory got as far as the deliveryDateUTC key.
     */
    private boolean orderDelivered(){
        return deliveryDate.after(parseDate("1/1/2001 7:00:00 am"));
    }

    /**
     * True only while now lies strictly between deliveryDate and deliveryDate plus the window,
     * since diff is the time left in the window. E.g. 30 minutes, delivered 10 minutes ago: diff
     * is 20 minutes, above 0 and below 30, so true; delivered 40 minutes ago gives a diff of -10
     * and false.
     */
    private boolean dateInToleratedRange(int minutes){
        Date currentDate = new Date();
        // The long literal widens minutes before the multiplication, so large windows do not
        // overflow int.
        long delay = minutes * 60000L;
        Date orderDatePlusDelta = new Date(deliveryDate.getTime() + delay);
        long diff = orderDatePlusDelta.getTime() - currentDate.getTime();
        if (diff > 0 && diff < delay) return true;
        return false;
    }

    /**
     * Returns 1 when the other order is newer, so sorting puts the most recent transaction first;
     * equal dates give 0. Both transaction dates must be non-null.
     */
    @Override
    public int compareTo(CursusOrder cursusOrder) {
        if (cursusOrder.getTransactionDate().after(getTransactionDate())) {
            return 1;
        } else if (cursusOrder.getTransactionDate().before(getTransactionDate())) {
            return -1;
        }
        return 0;
    }
}
