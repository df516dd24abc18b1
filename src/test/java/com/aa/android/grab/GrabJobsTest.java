/*
 * Drives the app under Robolectric from splash through the find-trip form back to home, waits for
 * the travel cue's ordering banner for the trip's departure airport, taps it, and follows the
 * ordering SDK's home screen to its order history. A GrabServer is started before each test and
 * stopped after it; it answers the ordering calls, and its list of requested paths is checked at
 * the end. The SDK's static shared instance is cleared before the server starts, so the test's SDK
 * is created anew. homeWithTrip builds the path to home, and texts flattens a view tree's text for
 * the history check.
 */
package com.aa.android.grab;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.ui.american.cardview.view.WidgetFragment;
import com.aa.android.util.BusinessUtils;
import com.aa.android.view.SplashActivity;
import com.welsanix.sky.grabsdk.CursusHomeActivity;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.OrderHelper;
import com.welsanix.sky.grabsdk.OrdersHistoryActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import grabserver.GrabServer;

/**
 * Airport ordering from home: a trip departing from an airport where ordering is open (the
 * replacement of the ordering service, stubs/grabserver, holds DFW among them) shows the travel
 * cue's ordering banner; tapping it opens the ordering SDK's home at that airport, whose orders
 * lead to the order history of the orders placed on this device.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class GrabJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    /**
     * Server for the current test only: created in startGrab, stopped in stopGrab, and its
     * requested paths are read by the final assertion.
     */
    private GrabServer grab;

    @Before
    public void startGrab() throws Exception {
        // A new process holds no ordering SDK yet (tests of the SDK itself, and earlier screens, may leave theirs behind).
        ReflectionHelpers.setStaticField(Grab.class, "shared", null);
        // Started on the fixed GrabServer.PORT for each test; stopGrab stops it after each test.
        grab = GrabServer.start(GrabServer.PORT);
    }

    @After
    public void stopGrab() {
        // JUnit runs this after every test, including one that failed, so a server is never left
        // running into the next test.
        grab.stop();
    }

    @Test
    public void theOrderingBannerOpensOrderingAtTheTripsAirportWithItsOrderHistory() throws Exception {
        // The trip is found as a guest through the find-trip form, so the banner comes from the
        // trip loaded on home, not from a signed-in member's trips.
        HomeActivity home = homeWithTrip("Ann", "Lee", "VBNRTS");
        TextView banner = null;
        // The banner fills in asynchronously, so this polls up to 100 idle rounds; if it never
        // appears, banner stays null and the next assertion fails with its message.
        for (int i = 0; i < 100 && banner == null; i++) {
            idle();
            TextView text = home.findViewById(com.aa.android.R.id.get_food_on_the_go);
            // findViewById can return null before the travel cue is inflated; isShown also needs
            // every ancestor visible, and the suffix check waits until the airport has been filled
            // in.
            banner = text != null && text.isShown() && text.getText().toString().endsWith("DFW") ? text : null;
        }
        assertTrue("no ordering banner on home", banner != null);
        assertEquals("Get food on the go at DFW", banner.getText().toString());

        // An order this device placed at DFW before (the started SDK keeps the IDs of the device's orders).
        OrderHelper.addOrderToLocalHistory(new JSONObject().put("orderID", "700102"));

        ((View) banner.getParent()).performClick();
        // The tap must start an activity; the helper builds it by hand, because Robolectric
        // records started activities without launching them.
        assertOrderingAtDfwWithTheDevicesOrders(nextStartedActivity(home));
    }

    private void assertOrderingAtDfwWithTheDevicesOrders(Intent next) {
        // The banner's intent names the SDK's home activity explicitly.
        assertEquals(CursusHomeActivity.class.getName(), next.getComponent().getClassName());
        CursusHomeActivity ordering = Robolectric.buildActivity(CursusHomeActivity.class, next).setup().get();
        // Lets the SDK home load its airport before its text is read.
        idle();
        assertEquals("DFW", ((TextView) ordering.findViewById(com.welsanix.sky.grabsdk.R.id.grab_home_airport)).getText().toString());

        // The orders action on the SDK home starts the history screen, taken next from the
        // started-activity queue.
        ordering.findViewById(com.welsanix.sky.grabsdk.R.id.grab_home_orders).performClick();
        Intent orders = nextStartedActivity(ordering);
        OrdersHistoryActivity history = Robolectric.buildActivity(OrdersHistoryActivity.class, orders).setup().get();
        RecyclerView list = history.findViewById(com.welsanix.sky.grabsdk.R.id.grab_orders_list);
        // Polls up to 50 rounds until the list has an adapter and at least one laid-out row; if it
        // never does, the count assertion below fails.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getChildCount() == 0); i++) {
            idle();
        }
        // Exactly one row: the single order ID recorded locally before the banner tap.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("Terminal C Coffee"));
        // Proves the history came through the local-order-history call to the server, not from
        // another source.
        assertTrue(grab.requested.contains("/grab/ws/GetActiveOrderHistoryV3_LocalOrderHistory"));
    }

    /** A guest at home finds the trip (find trip's form), then comes back to home. */
    private static HomeActivity homeWithTrip(String firstName, String lastName, String recordLocator) throws Exception {
        // The first splash start does the app's first-start work; the activity it starts is taken
        // off the queue and dropped.
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // With the guest choice made, the second splash start yields the intent that home is built
        // from.
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // Runs the main looper's queued tasks so home's fragments are attached before the
        // find-trip item is tapped.
        ShadowLooper.idleMainLooper();
        home.findViewById(com.aa.android.R.id.find_trip).performClick();
        idle();
        // The find-trip widget fragment is registered under its action string as tag.
        WidgetFragment widget = (WidgetFragment) home.getSupportFragmentManager().findFragmentByTag("com.aa.android.action.reservation_search");
        View form = widget.getPrimaryFragment().getView();
        ((TextView) form.findViewById(com.aa.android.R.id.first_name_field)).setText(firstName);
        ((TextView) form.findViewById(com.aa.android.R.id.last_name_field)).setText(lastName);
        ((TextView) form.findViewById(com.aa.android.R.id.pnr_identifier_field)).setText(recordLocator);
        // Submitting the filled form starts the trip's card activity, which the next line takes
        // from the queue.
        form.findViewById(com.aa.android.R.id.search).performClick();
        Intent card = nextStartedActivity(home);
        // Cleared so that later nextStartedActivity calls, such as after the banner tap, see only
        // activities started from then on.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Builds whatever activity the search intent names, resolving the class by name; setup
        // runs it through create, start and resume so it loads the trip.
        Robolectric.buildActivity(Class.forName(card.getComponent().getClassName()).asSubclass(android.app.Activity.class), card).setup();
        // A fixed 30 idle rounds with no condition, giving the card's work time to finish before
        // home is created again.
        for (int i = 0; i < 30; i++) {
            idle();
        }
        // A fresh home from the same intent plays the guest's return to home after the trip was
        // found.
        HomeActivity back = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        return back;
    }

    /**
     * Depth-first: a view's own text comes before its children's, one line per TextView; for
     * example, a group holding TextViews "A" and "B" gives "A\nB\n".
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        // The instanceof check sits in the loop condition, so a view that is not a group just ends
        // the loop without a cast.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
