package com.aa.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.booking.BookingSearchFragment;
import com.aa.android.findtrip.view.ReservationSearchFragment;
import com.aa.android.flightinfo.search.view.FlightSearchFragment;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.preferencecenter.view.PreferenceCenterActivity;
import com.aa.android.travelinfo.view.AdmiralsClubListActivity;
import com.aa.android.travelinfo.view.TerminalMapActivity;
import com.aa.android.ui.american.cardview.view.WidgetFragment;
import com.aa.android.util.BusinessUtils;
import com.aa.android.view.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jobs a guest starts from home: each tap on an item of the home screen's actions opens its
 * screen, either a widget sliding in over home or another activity, which then starts.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class HomeJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void flightStatusSlidesInTheFlightSearch() {
        assertWidget(R.id.flight_status, "com.aa.android.action.flight_schedule_picker", FlightSearchFragment.class);
    }

    @Test
    public void findTripSlidesInTheReservationSearch() {
        assertWidget(R.id.find_trip, "com.aa.android.action.reservation_search", ReservationSearchFragment.class);
    }

    @Test
    public void bookFlightsSlidesInTheBookingSearch() {
        assertWidget(R.id.book_flights, "com.aa.android.action.book_flights", BookingSearchFragment.class);
    }

    @Test
    public void inflightEntertainmentOnTheGroundOpensTheEntertainmentPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent next = nextStartedActivity(click(R.id.inflight_entertainment));
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("/pages/entertainment", next.getData().getPath());
    }

    @Test
    public void notificationPreferencesOpensThePreferenceCenter() {
        assertOpens(R.id.notification_preferences, PreferenceCenterActivity.class);
    }

    /** Only the screen's start: its map (Mapbox) needs its native library, which the JVM lacks. */
    @Test
    public void terminalMapsOpensTheTerminalMap() {
        Intent next = nextStartedActivity(click(R.id.terminal_maps));
        assertEquals(TerminalMapActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void admiralsClubLocationsOpensTheClubList() {
        assertOpens(R.id.admirals_club_locations, AdmiralsClubListActivity.class);
    }

    /** A guest at home (the app has its configuration, as after a first start) taps the item. */
    private static HomeActivity click(int item) {
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        actionItem(home, item).performClick();
        idle();
        return home;
    }

    /** The view of an item of home's actions (the trip list on home has views of the same ids). */
    public static View actionItem(HomeActivity home, int item) {
        return actionItem(home.getWindow().getDecorView(), item, home.findViewById(R.id.travelCueFragment));
    }

    private static View actionItem(View view, int item, View tripList) {
        if (view == tripList) {
            return null;
        }
        if (view.getId() == item) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = actionItem(((ViewGroup) view).getChildAt(i), item, tripList);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertWidget(int item, String action, Class<? extends Fragment> screen) {
        WidgetFragment widget = (WidgetFragment) click(item).getSupportFragmentManager().findFragmentByTag(action);
        assertEquals(screen, widget.getPrimaryFragment().getClass());
        assertTrue(widget.getPrimaryFragment().isResumed());
    }

    private static void assertOpens(int item, Class<? extends Activity> screen) {
        Intent next = nextStartedActivity(click(item));
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.getSimpleName() + " closed at once", opened.isFinishing());
    }
}
