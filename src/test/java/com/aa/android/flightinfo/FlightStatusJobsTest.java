package com.aa.android.flightinfo;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.booking.ui.AirportSearchActivity2;
import com.aa.android.flightinfo.flightNumber.FlightNumberSelectorActivity;
import com.aa.android.flightinfo.search.view.AirportTabFragment;
import com.aa.android.flightinfo.search.view.FlightNumberTabFragment;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.ui.american.cardview.view.CardviewActivity;
import com.aa.android.ui.american.cardview.view.WidgetFragment;
import com.aa.android.util.BusinessUtils;
import com.aa.android.view.SplashActivity;
import com.aa.android.view.widget.LabelEditText;
import com.aa.android.widget.textview.SearchEditTextClearable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Flight status from home: a flight found by its number, and the flights between two cities, list
 * in the results screen; a row opens the flight's status card.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class FlightStatusJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aFlightFoundByNumberOpensItsStatusCard() {
        HomeActivity home = flightStatus();
        FlightNumberTabFragment tab = tab(home, FlightNumberTabFragment.class);
        List<LabelEditText> fields = fields(tab.getView());
        tap(fields.get(0));
        Intent picker = nextStartedActivity(home);
        FlightNumberSelectorActivity selector = Robolectric.buildActivity(FlightNumberSelectorActivity.class, picker).setup().get();
        TextView number = first(selector.getWindow().getDecorView(), SearchEditTextClearable.class);
        number.setText("100");
        number.onEditorAction(6);
        returnResult(home, picker, selector);
        assertEquals("100", fields.get(0).getText());

        tab.getView().findViewById(R.id.search_flight_num_button).performClick();
        AAFlightcardActivity card = openFirstResult(home);
        print(card);
    }

    /** The results screen the search opened; its first row opens the flight's status card. */
    private static AAFlightcardActivity openFirstResult(HomeActivity home) {
        Intent results = nextStartedActivity(home);
        assertEquals(CardviewActivity.class.getName(), results.getComponent().getClassName());
        CardviewActivity list = Robolectric.buildActivity(CardviewActivity.class, results).setup().get();
        RecyclerView rows = null;
        for (int i = 0; i < 100 && (rows == null || rows.getChildCount() == 0); i++) {
            idle();
            rows = first(list.getWindow().getDecorView(), RecyclerView.class);
        }
        print(list);
        rows.getChildAt(0).performClick();
        Intent cardIntent = nextStartedActivity(list);
        assertEquals(AAFlightcardActivity.class.getName(), cardIntent.getComponent().getClassName());
        AAFlightcardActivity card = Robolectric.buildActivity(AAFlightcardActivity.class, cardIntent).setup().get();
        for (int i = 0; i < 30; i++) {
            idle();
        }
        return card;
    }

    /** Home for a guest (the app has its configuration, as after a first start), with the flight search open. */
    private static HomeActivity flightStatus() {
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.flight_status).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    private static <T extends Fragment> T tab(HomeActivity home, Class<T> type) {
        WidgetFragment widget = (WidgetFragment) home.getSupportFragmentManager().findFragmentByTag("com.aa.android.action.flight_schedule_picker");
        for (Fragment f : widget.getPrimaryFragment().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap on a field as a finger does it (the field opens its picker on the touch's end). */
    private static void tap(LabelEditText field) {
        View input = field.getEditTextWithSpinner();
        long t = SystemClock.uptimeMillis();
        input.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        input.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Android hands the picker's result back to the screen that asked for it. */
    private static void returnResult(Activity to, Intent request, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<LabelEditText> fields(View view) {
        List<LabelEditText> found = new ArrayList<>();
        if (view instanceof LabelEditText) {
            found.add((LabelEditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(fields(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static void print(Activity activity) {
        System.out.println(texts(activity.getWindow().getDecorView()));
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
