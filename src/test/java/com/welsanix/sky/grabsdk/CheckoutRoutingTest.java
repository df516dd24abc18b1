/*
 * Drives the guest checkout manager and Grab.startStoreShopping, then reads which activity
 * Robolectric recorded as started. A guest goes to guest checkout. With saved login credentials, a
 * non-zero total goes to payment and a zero total straight to placing the order. A store start
 * with an empty POI starts nothing. With a POI it opens CursusHomeActivity without history, saves
 * the airport and POI and blanks the waypoint.
 */
package com.welsanix.sky.grabsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.confirmation.CursusPlaceOrderActivity;
import com.welsanix.sky.grabsdk.paymentMethods.CursusCheckoutPaymentMainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Where checkout and shopping starts lead: guest checkout, member payment or straight to the order,
 * and the store start with its saved state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckoutRoutingTest {

    private Application application;
    /**
     * Plain Robolectric activity that handleCheckout launches from; its shadow records the intents
     * started from it.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        application = ApplicationProvider.getApplicationContext();
        // Runs before each test, so every test starts on a newly installed Grab bound to this
        // application.
        GrabTestSupport.installGrab(application);
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    /**
     * Routing only looks at totals here, so every cost field carries the same total and taxes,
     * fees and discount are 0; cartWithTotal(12.5) gives 12.5 for subTotal,
     * subTotalCostBeforeDiscount and orderTotal.
     */
    private static GrabCart cartWithTotal(double total) throws Exception {
        GrabCart cart = new GrabCart();
        cart.setOrderCost(new GrabOrderCostTaxFee(new JSONObject()
                .put("subTotal", total).put("subTotalCostBeforeDiscount", total).put("taxes", 0)
                .put("taxRate", 0).put("orderTotal", total).put("orderFees", 0).put("discount", 0)));
        return cart;
    }

    /**
     * Checkout launches are read from the activity's shadow; null means nothing was started.
     */
    private String nextCheckoutScreen() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Store-shopping launches go through the application, so its shadow is read instead.
     */
    private String nextStartedActivity() {
        Intent intent = shadowOf(application).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void guestGoesToGuestCheckout() throws Exception {
        new GrabCheckoutManagerGuest().handleCheckout(activity, cartWithTotal(0));

        assertEquals(GrabGuestCheckoutActivity.class.getName(), nextCheckoutScreen());
    }

    @Test
    public void signedInUserPaysUnlessTheOrderIsFree() throws Exception {
        // Saving credentials is what makes both calls below run for a signed-in user.
        CursusUser.saveLoginCredentials(application, "Ann", "Lee", "ann@example.com", "", null, "5551234", "US", "", false, false);

        new GrabCheckoutManagerGuest().handleCheckout(activity, cartWithTotal(12.5));
        assertEquals(CursusCheckoutPaymentMainActivity.class.getName(), nextCheckoutScreen());

        // The same signed-in user with a total of 0 skips payment.
        new GrabCheckoutManagerGuest().handleCheckout(activity, cartWithTotal(0));
        assertEquals(CursusPlaceOrderActivity.class.getName(), nextCheckoutScreen());
    }

    @Test
    public void storeShoppingNeedsAirportAndPoiAndClearsTheWaypoint() {
        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        // commit rather than apply, so the old waypoint is on disk before the start runs and its
        // clearing can be seen.
        preferences.edit().putString(SharedPreferencesKeys.currentWaypointId, "old-waypoint").commit();

        // An empty POI id must start no activity at all.
        Grab.startStoreShopping("DFW", "");
        assertNull(nextStartedActivity());

        Grab.startStoreShopping("DFW", "poi-7");
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(CursusHomeActivity.class.getName(), intent.getComponent().getClassName());
        // Masking checks just this one flag, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
        assertEquals("DFW", preferences.getString(SharedPreferencesKeys.currentAirportIdentifierKey, null));
        assertEquals("poi-7", preferences.getString(SharedPreferencesKeys.currentPoiId, null));
        // The waypoint must become an empty string; had it been removed, the null default would
        // come back instead.
        assertEquals("", preferences.getString(SharedPreferencesKeys.currentWaypointId, null));
    }
}
