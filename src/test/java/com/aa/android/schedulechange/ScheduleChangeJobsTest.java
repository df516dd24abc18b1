/*
 * Covers schedule changes in three parts. A UI test finds the flight card's change banner, opens
 * the slider screen its click starts, and checks the updated and original departure times against
 * the test backend's segment data. A cache test stores a seat result for a flight and expects the
 * lookup to miss once the flight's change time moves. An enum test checks that each kind of change
 * round-trips through its stored value. The helpers from ManageTripJobsTest build the card, pump
 * pending work, return the next started intent and wait for texts.
 */
package com.aa.android.schedulechange;

import static com.aa.android.managetrip.ManageTripJobsTest.flightCard;
import static com.aa.android.managetrip.ManageTripJobsTest.later;
import static com.aa.android.managetrip.ManageTripJobsTest.pass;
import static com.aa.android.managetrip.ManageTripJobsTest.texts;
import static com.aa.android.managetrip.ManageTripJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ImportantInformation;
import com.aa.android.schedulechange.model.SeatReaccomData;
import com.aa.android.schedulechange.model.SeatReaccomRequest;
import com.aa.android.schedulechange.repository.SeatReaccomCache;
import com.aa.android.ui.american.slider.view.SliderActivity;
import com.aa.android.widget.CalloutView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.lang.reflect.Field;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import backend.Trips;

/**
 * A trip whose flight the airline moved: the card's banner opens the schedule change, which shows
 * what changed, the updated flight and the original one.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class ScheduleChangeJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void theBannerShowsTheUpdatedAndTheOriginalFlights() {
        AAFlightcardActivity card = flightCard("MPLKRD", "Ann", "Lee");
        // Expected times are worked out from the backend segment's departDate, not written as
        // fixed strings.
        JsonObject segment = Trips.segments(device.services().area(Trips.class).find("MPLKRD", "Ann", "Lee")).get(0);
        CalloutView banner = null;
        // The banner can appear only after later work, so each of up to 100 rounds pumps pending
        // work once and searches the whole tree again.
        for (int i = 0; i < 100 && banner == null; i++) {
            pass();
            banner = banner(card.getWindow().getDecorView(), card.getString(R.string.banner_your_trip_changed));
        }
        // If the banner never shows, this assertion stops the test with a readable message before
        // the click below can throw.
        assertTrue("no schedule change banner", banner != null);
        banner.performClick();
        Intent next = later(card);
        assertEquals(SliderActivity.class.getName(), next.getComponent().getClassName());
        // The next screen is built by hand from the intent the click started.
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class, next).setup().get();
        View screen = slider.getWindow().getDecorView();

        // The time keeps the offset from the data, so the clock text does not depend on the
        // device's time zone.
        OffsetDateTime departs = OffsetDateTime.parse(segment.get("departDate").getAsString());
        waitFor(screen, "AA 400 leaves 1 h 30 min later");
        // The updated departure is found first; after the pager moves to page 0, the original
        // departure should show 90 minutes earlier. For example, 5:00 PM becomes 3:30 PM.
        waitFor(screen, clock(departs));
        ((ViewPager) screen.findViewById(R.id.schedule_change_pager)).setCurrentItem(0);
        waitFor(screen, clock(departs.minusMinutes(90)));
        // Passing the screen's texts as the message shows what was on screen when "8C" is missing.
        assertTrue(texts(screen), texts(screen).contains("8C"));
    }

    @Test
    public void seatsKeptForAChangeAreNotReusedOnceTheChangeTimeMoves() throws Exception {
        RuntimeEnvironment.getApplication();
        SeatReaccomCache cache = new SeatReaccomCache();
        SeatReaccomRequest request = new SeatReaccomRequest("Ann", "Lee", "MPLKRD");
        FlightData flight = new FlightData();
        // The change time is set through reflection, so the same flight object can be moved
        // between store and lookup.
        Field changeTime = FlightData.class.getDeclaredField("scheduleChangeTime");
        changeTime.setAccessible(true);
        changeTime.set(flight, new AADateTime(0L));
        // Gson fills only recordLocator in the cached result.
        cache.cacheResult(request, flight, new Gson().fromJson("{\"recordLocator\":\"MPLKRD\"}", SeatReaccomData.class));
        assertEquals("MPLKRD", cache.retrieveFromCache(request, flight).getRecordLocator());

        // The only change since the hit above is a different change time, so a miss here means the
        // change time decides whether the entry is reused.
        changeTime.set(flight, new AADateTime(3_600_000L));
        assertNull(cache.retrieveFromCache(request, flight));
    }

    /** Each kind of change is found again by the value it stores. */
    @Test
    public void eachChangeIsFoundByItsOwnValue() {
        RuntimeEnvironment.getApplication();
        // If two constants stored the same value, fromValue could return only one of them, and
        // assertSame would fail for the other.
        for (ImportantInformation change : ImportantInformation.values()) {
            assertSame(change, ImportantInformation.fromValue(change.getValue()));
        }
    }

    /**
     * Uses US 12-hour time, so 16:30 is formatted as "4:30 PM".
     */
    private static String clock(OffsetDateTime time) {
        return DateTimeFormatter.ofPattern("h:mm a", Locale.US).format(time);
    }

    /**
     * Depth-first search that returns the first visible CalloutView whose texts contain the given
     * text. A matching view is returned before its children are searched. Views that are not
     * ViewGroups end the loop at once, and null means no match anywhere in the tree.
     */
    private static CalloutView banner(View view, String text) {
        if (view instanceof CalloutView && view.isShown() && texts(view).contains(text)) {
            return (CalloutView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CalloutView found = banner(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
