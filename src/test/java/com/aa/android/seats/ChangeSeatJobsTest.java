package com.aa.android.seats;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.home.HomeJobsTest;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.model.seats.Seat;
import com.aa.android.seats.ui.ChangeSeatDrawState;
import com.aa.android.seats.ui.SeatDrawState;
import com.aa.android.seats.ui.activity.ChangeSeatActivity;
import com.aa.android.seats.ui.activity.TravelerDrawState;
import com.aa.android.ui.american.cardview.view.WidgetFragment;
import com.aa.android.util.BusinessUtils;
import com.aa.android.view.SplashActivity;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class ChangeSeatJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aSeatChangedThroughTheSeatMapShowsOnTheCard() {
        AAFlightcardActivity card = tripCard("Maria", "Garcia", "JQKWPN");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        card.onActionItemSelected(new RoboMenuItem(R.id.seats));
        Intent next = nextStartedActivity(card);
        System.err.println("NEXT " + next + " " + next.getExtras());
        assertEquals(ChangeSeatActivity.class.getName(), next.getComponent().getClassName());
        ChangeSeatActivity seats = Robolectric.buildActivity(ChangeSeatActivity.class, next).setup().get();
        for (int i = 0; i < 100 && seats.getSegmentDrawStates().isEmpty() && !seats.isFinishing(); i++) {
            idle();
        }
        System.err.println("SEATS SHOWN:\n" + texts(seats.getWindow().getDecorView()) + " finishing=" + seats.isFinishing());
        TravelerDrawState maria = seats.getSegmentDrawStates().get(0).getTravelerStates().get(0);
        String chosen = null;
        for (Map.Entry<String, Seat> seat : maria.getTravelerInventory().getSeats().entrySet()) {
            if (chosen == null && seat.getValue().isSelectable() && "IMG_SEAT_MCE".equals(seat.getValue().getImageKey())) {
                chosen = seat.getKey();
            }
        }
        tap(seats.findViewById(R.id.changeseat_seatmapview), maria.getDrawState(), maria.getDrawState().getSeatInfo(chosen));
        System.err.println("SHELF:\n" + texts(seats.findViewById(R.id.changeseat_seatdetails)));
        seats.findViewById(R.id.changeseat_select_selectbutton).performClick();
        idle();
        seats.findViewById(R.id.kart_action_button).performClick();
        Intent review = nextStartedActivity(seats);
        System.err.println("REVIEW " + review + " " + review.getExtras());
    }

    /** Taps a seat of the seat map, as a finger does, and waits until the tap counts as a single one. */
    private static void tap(View map, ChangeSeatDrawState drawState, SeatDrawState.SeatInfo seat) {
        PointF point = new PointF();
        drawState.getPointForTouch(seat, point);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 100, TimeUnit.MILLISECONDS);
        idle();
    }

    /** A guest at home finds the trip; its flight card, loaded. */
    static AAFlightcardActivity tripCard(String firstName, String lastName, String recordLocator) {
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        HomeJobsTest.actionItem(home, R.id.find_trip).performClick();
        idle();
        WidgetFragment widget = (WidgetFragment) home.getSupportFragmentManager().findFragmentByTag("com.aa.android.action.reservation_search");
        View form = widget.getPrimaryFragment().getView();
        ((TextView) form.findViewById(R.id.first_name_field)).setText(firstName);
        ((TextView) form.findViewById(R.id.last_name_field)).setText(lastName);
        ((TextView) form.findViewById(R.id.pnr_identifier_field)).setText(recordLocator);
        form.findViewById(R.id.search).performClick();
        Intent next = nextStartedActivity(home);
        AAFlightcardActivity card = Robolectric.buildActivity(AAFlightcardActivity.class, next).setup().get();
        for (int i = 0; i < 100 && !texts(card.getWindow().getDecorView()).contains(firstName + " " + lastName); i++) {
            idle();
        }
        return card;
    }

    /** The texts that a view and its children show, one a line. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
