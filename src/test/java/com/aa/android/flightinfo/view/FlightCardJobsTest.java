package com.aa.android.flightinfo.view;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentDialog;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.bags.ui.TrackYourBagsActivity;
import com.aa.android.view.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * A trip's jobs: the flight card that a trip deep link opens starts and loads the trip. The local
 * web services know no trips, so the card tells so (and closes on OK) instead of crashing; the
 * bags action needs no trip data and still opens its screen, which closes as it finds no trip.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class FlightCardJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void anUnknownTripShowsAnErrorThatClosesTheCard() {
        AAFlightcardActivity card = openTripCard();
        View ok = findText(loadError().getWindow().getDecorView(), "OK");
        assertFalse(card.isFinishing());
        ok.performClick();
        idle();
        assertTrue(card.isFinishing());
    }

    @Test
    public void trackYourBagsOpensItsScreenWithoutTheTrip() {
        AAFlightcardActivity card = openTripCard();
        loadError();
        card.onActionItemSelected(new RoboMenuItem(R.id.track_your_bags));
        Intent next = nextStartedActivity(card);
        assertEquals(TrackYourBagsActivity.class.getName(), next.getComponent().getClassName());
        Activity bags = Robolectric.buildActivity(TrackYourBagsActivity.class, next).setup().get();
        idle();
        assertTrue("the bags of a trip the services can't find close", bags.isFinishing());
    }

    /** The card that a trip deep link opens, started with the intent the app's router made. */
    private static AAFlightcardActivity openTripCard() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/trip?recordLocator=QWERTY&firstName=Ann&lastName=Lee"));
        Intent cardIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        assertEquals(AAFlightcardActivity.class.getName(), cardIntent.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(AAFlightcardActivity.class, cardIntent).setup().get();
    }

    /** Waits for the dialog the card shows when the trip's load fails. */
    private static Dialog loadError() {
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof ComponentDialog); i++) {
            idle();
        }
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue("no error shown", shown instanceof ComponentDialog && shown.isShowing());
        return shown;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
