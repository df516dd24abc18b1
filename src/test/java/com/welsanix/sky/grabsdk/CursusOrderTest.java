/*
 * Builds order JSON in the shape of the order history service, with the delivery time set relative
 * to now, and checks the tip and rating decisions of CursusOrder.getCursusOrderFromJSON. A tip is
 * expected only while pickup lies inside a non-zero tip window and no tip was paid. Rating is
 * expected only inside the 30-minute rating window and only while no rating is stored. One test
 * also checks that an unselected choice is left out of an item's components.
 */
package com.welsanix.sky.grabsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Tipping and rating windows of an order from the order history web service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CursusOrderTest {

    /**
     * The order, delivery and completion dates all hold one instant, deliveredMinutesAgo before
     * now; the rating window is always 30 minutes.
     */
    private static JSONObject order(int deliveredMinutesAgo, int tipWindowMinutes, String orderTip, String rating) throws Exception {
        // Twelve-hour clock with an AM/PM marker; Locale.US keeps the marker in English whatever
        // the JVM's default locale is.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The 60000L literal makes the product a long, so large minute counts cannot overflow int.
        Date delivered = new Date(System.currentTimeMillis() - deliveredMinutesAgo * 60000L);
        String deliveredText = format.format(delivered);

        JSONObject store = new JSONObject();
        store.put("storeName", "Cafe").put("nearGate", "C12").put("storePrepTime", "10 min").put("storeImageName", "cafe.png");
        JSONObject order = new JSONObject();
        order.put("airportIdent", "DFW").put("orderDateUTC", deliveredText).put("deliveryDateUTC", deliveredText)
                .put("orderID", "1001").put("holdOrder", false).put("completionDateUTC", deliveredText)
                .put("cancelDateUTC", "").put("discountAmount", "0").put("subTotalCost", "10.00")
                .put("subTotalCostBeforeDiscount", "10.00").put("totalCost", "10.80").put("taxesCost", "0.80")
                .put("store", store).put("storeWaypointID", "w1").put("storeOrderComment", "")
                .put("storeOrderRating", rating).put("poiID", "p1").put("storeWaypointLatitude", "32.9")
                .put("storeWaypointLongitude", "-97.0").put("floorID", "1").put("posOrderID", "77")
                .put("orderHistoryStarRatingWindowMinutes", 30).put("tipWindowMinutes", tipWindowMinutes)
                .put("orderTip", orderTip).put("orderDetails", new JSONArray());
        return order;
    }

    @Test
    public void tipIsOfferedOnlyInsideTheWindowAfterPickup() throws Exception {
        assertTrue(CursusOrder.getCursusOrderFromJSON(order(5, 15, "0", "0")).isValidForTip());
        // Delivered 20 minutes ago with a 15-minute window, which is past the window, so no tip.
        assertFalse(CursusOrder.getCursusOrderFromJSON(order(20, 15, "0", "0")).isValidForTip());
        // A window of 0 minutes allows no tip even 5 minutes after delivery.
        assertFalse(CursusOrder.getCursusOrderFromJSON(order(5, 0, "0", "0")).isValidForTip());
    }

    @Test
    public void tippedOrderIsNotOfferedATipAgain() throws Exception {
        CursusOrder tipped = CursusOrder.getCursusOrderFromJSON(order(5, 15, "2.00", "0"));

        assertFalse(tipped.isValidForTip());
        // After a 2.00 tip the offer goes away, while the order still reports the store as
        // tip-enabled and tipped.
        assertTrue(tipped.storeValidForTippingAndTipped());
    }

    @Test
    public void untippedOrderWithAnEmptyTipIsOfferedATip() throws Exception {
        // An empty tip string is expected to count as no tip paid.
        assertTrue(CursusOrder.getCursusOrderFromJSON(order(5, 15, "", "0")).isValidForTip());
    }

    @Test
    public void unselectedChoiceIsNotListedWithTheItem() throws Exception {
        JSONArray choices = new JSONArray()
                .put(new JSONObject().put("choiceDescription", "Oat milk").put("choiceCost", "0.50").put("selected", true))
                .put(new JSONObject().put("choiceDescription", "Extra shot").put("choiceCost", "1.00").put("selected", false));
        JSONObject item = new JSONObject().put("orderID", "1001").put("inventoryItemName", "Latte").put("cost", "4.00")
                .put("inventoryOptions", new JSONArray()).put("inventoryChoices", choices);
        JSONObject json = order(5, 15, "0", "0").put("orderDetails", new JSONArray().put(item));

        // Of the two choices only the selected one is expected; the item has no options that could
        // add more components.
        assertEquals(1, CursusOrder.getCursusOrderFromJSON(json).getItemList().get(0).getOrderComponents().size());
    }

    @Test
    public void ratedOrderCannotBeRatedAgain() throws Exception {
        assertTrue(CursusOrder.getCursusOrderFromJSON(order(5, 15, "0", "0")).canBeRated());
        // A stored rating of 4 blocks rating even inside the window.
        assertFalse(CursusOrder.getCursusOrderFromJSON(order(5, 15, "0", "4")).canBeRated());
        // Delivered 45 minutes ago, past the 30-minute rating window that order() sets.
        assertFalse(CursusOrder.getCursusOrderFromJSON(order(45, 15, "0", "0")).canBeRated());
    }
}
