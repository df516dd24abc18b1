/*
 * Uses the check-in steps to get a checked-in trip on home, then plays each screen by hand. The
 * progress screen is built from home's intent. The download service it asks for is created and
 * started through Robolectric's service controller. The passes screen is built from the progress
 * screen's intent. runDownloadService can swap the service's boarding pass repository before the
 * download work starts, and assertShowsPasses compares the screen's texts with the trip held by
 * the test's web services.
 */
package com.aa.android.boardingpass;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static com.aa.android.checkin.CheckInSteps.dialog;
import static com.aa.android.checkin.CheckInSteps.tap;
import static com.aa.android.checkin.CheckInSteps.texts;
import static com.aa.android.checkin.CheckInSteps.tripList;
import static com.aa.android.checkin.CheckInSteps.tripOnHome;
import static com.aa.android.checkin.CheckInSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.boardingpass.view.BoardingPassActivity;
import com.aa.android.boardingpass.view.BoardingPassProgressActivity;
import com.aa.android.checkin.CheckInSteps;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.services.DownloadService;
import com.aa.data2.boardingpass.BoardingPassRepository;
import com.aa.data2.entity.boardingpass.BoardingPassInfo;
import com.aa.data2.entity.boardingpass.BoardingPassResponse;
import com.aa.dataretrieval2.DataRequest;
import com.aa.dataretrieval2.DataRequestManager;
import com.aa.dataretrieval2.DataResponse;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.util.ReflectionHelpers;

import backend.Trips;

import io.reactivex.rxjava3.core.Observable;

/**
 * Boarding passes: once a trip is checked in, home opens the download of its passes (the download
 * service), then the passes (city pair, seat, group, gate, boarding time, barcode); they are stored
 * and shown again from home's trip with the web services stopped.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class BoardingPassJobsTest {

    /**
     * Holds the test's web services; the first test stops them so the passes shown again must come
     * from storage.
     */
    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aCheckedInTripsPassesAreDownloadedShownAndShownAgainOffline() {
        ActivityController<HomeActivity> home = tripOnHome("JQKWPN", "Maria", "Garcia");
        CheckInSteps.checkIn(home);
        // Closing the check-in confirmation is what leads home to start the progress screen.
        tap(dialog("You're checked in").getWindow().getDecorView(), "OK");

        Intent progressIntent = nextStartedActivity(home.get());
        assertEquals(BoardingPassProgressActivity.class.getName(), progressIntent.getComponent().getClassName());
        // Home is paused and stopped, as Android would do when the progress screen covers it.
        home.pause().stop();
        ActivityController<BoardingPassProgressActivity> progress = Robolectric.buildActivity(BoardingPassProgressActivity.class, progressIntent).setup();
        // Runs after the progress screen is set up, so whichever screen asks for the download has
        // done so by then.
        runDownloadService(false);
        View progressScreen = progress.get().getWindow().getDecorView();
        waitForText(progressScreen, "View boarding passes");
        tap(progressScreen, "View boarding passes");
        // The passes screen is the one the progress screen started on the tap.
        ActivityController<BoardingPassActivity> passes = Robolectric.buildActivity(BoardingPassActivity.class, nextStartedActivity(progress.get())).setup();
        assertShowsPasses(passes.get());
        // Unwinds in Android's order: the passes screen finishes and pauses, home returns to
        // resumed, and then the passes and progress screens are stopped and destroyed.
        passes.get().finish();
        passes.pause();
        home.restart().start().resume();
        passes.stop().destroy();
        progress.pause().stop().destroy();
        idle();

        // With the services stopped, the passes shown next can only come from what the download
        // stored.
        device.stopServices();
        // Drops the intents started so far, so the next call sees only the result of the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(tripList(home.get()), "Boarding pass");
        Intent again = nextStartedActivity(home.get());
        assertEquals(BoardingPassActivity.class.getName(), again.getComponent().getClassName());
        home.pause().stop();
        assertShowsPasses(Robolectric.buildActivity(BoardingPassActivity.class, again).setup().get());
    }

    /** A pass whose barcode is not Base64 ends the download with the error, not in progress. */
    @Test
    public void anUnreadableBarcodeEndsTheDownloadWithTheError() {
        // Loads the application now; under LazyLoad.ON, Robolectric would otherwise create it on
        // first use.
        RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> home = tripOnHome("JQKWPN", "Maria", "Garcia");
        CheckInSteps.checkIn(home);
        tap(dialog("You're checked in").getWindow().getDecorView(), "OK");
        Intent progressIntent = nextStartedActivity(home.get());
        home.pause().stop();
        BoardingPassProgressActivity progress = Robolectric.buildActivity(BoardingPassProgressActivity.class, progressIntent).setup().get();
        // Every successful pass response now carries a barcode image that is not Base64.
        runDownloadService(true);
        View loading = progress.findViewById(R.id.progressInformationCard);
        // Polls while the loading card is visible, up to 100 passes; a download left in progress
        // keeps the card shown and fails the first assertion.
        for (int i = 0; i < 100 && loading.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.errorInformationCard).getVisibility());
    }

    /**
     * Android starts the download service that a screen asked for and runs its work; with
     * unreadableBarcodes, each pass the services send comes with a barcode that is not Base64.
     */
    private static void runDownloadService(boolean unreadableBarcodes) {
        Intent download = null;
        // Polls up to 100 passes; getNextStartedService removes the intent it returns, so each
        // call sees the next request.
        for (int i = 0; i < 100 && download == null; i++) {
            idle();
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("no download started", download);
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Only create() runs here: onCreate is called, but the intent reaches the service only at
        // startCommand, which leaves room to swap the repository first.
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, download).create();
        DownloadService service = controller.get();
        if (unreadableBarcodes) {
            // Reads the private fields by name through reflection; the new repository reuses the
            // original's request manager and its two API fields.
            BoardingPassRepository passes = ReflectionHelpers.getField(service, "boardingPassRepository");
            DataRequestManager services = ReflectionHelpers.getField(passes, "dataRequestManager");
            ReflectionHelpers.setField(service, "boardingPassRepository", new BoardingPassRepository(new DataRequestManager() {
                @Override
                @SuppressWarnings("unchecked")
                public <T> Observable<DataResponse<T>> getData(DataRequest<T> request) {
                    // Non-success responses pass through unchanged. A success is cast to
                    // BoardingPassResponse, so any other kind of request through this manager
                    // would throw a ClassCastException.
                    return services.getData(request).map(r -> {
                        if (!(r instanceof DataResponse.Success)) {
                            return r;
                        }
                        BoardingPassInfo i = ((BoardingPassResponse) ((DataResponse.Success<T>) r).getValue()).getBoardingPassInfo();
                        // Copies every field of the pass info except the eighth constructor
                        // argument, which becomes a string with % signs, outside the Base64
                        // alphabet. The double cast is needed because Java will not cast a Success
                        // of BoardingPassResponse straight to DataResponse<T>.
                        return (DataResponse<T>) (DataResponse<?>) new DataResponse.Success<>(new BoardingPassResponse(new BoardingPassInfo(
                                i.getBoardingPasses(), i.getPromptForNativeSeat(), i.getPromptForNativeSeatDetailed(), i.getCheckInStatusMessage(),
                                i.getBoardingPassPresent(), i.getBarcodeData(), i.getBarcodePngImage(), "%not-base64%", i.getImageURL())));
                    });
                }
            }, ReflectionHelpers.getField(passes, "boardingPassFlyMinilithApi"), ReflectionHelpers.getField(passes, "boardingPassBFFApi")));
        }
        // Delivers the intent to onStartCommand with flags 0 and start ID 1.
        controller.startCommand(0, 1);
    }

    /** The pass screen shows each traveler's pass: route, flight, seat, group, gate, boarding time, record locator and a barcode. */
    private void assertShowsPasses(BoardingPassActivity screen) {
        View shown = screen.getWindow().getDecorView();
        // The second traveler's name is taken as the sign that the passes have loaded.
        waitForText(shown, "Luis Garcia");
        JsonObject segment = Trips.segments(device.services() == null ? null : trip()).get(0);
        String text = texts(shown);
        // Each expected text is built from the segment's JSON, so the check follows the test data;
        // both travelers are expected in group 6.
        for (String expected : new String[] {"Maria Garcia",
                segment.get("originCity").getAsString() + " to " + segment.get("destinationCity").getAsString(), "Record locator JQKWPN",
                segment.get("flightNumber").getAsString(), "Group 6, seat " + seat(segment, 0), "Group 6, seat " + seat(segment, 1),
                segment.getAsJsonObject("flightStatus").getAsJsonObject("originInfo").get("gate").getAsString(), "Boarding"}) {
            assertTrue(expected + " not in\n" + text, text.contains(expected));
        }
        ImageView barcode = shown.findViewById(R.id.boarding_pass_image);
        // Requires a real bitmap wider than 100 pixels, not just any drawable.
        assertTrue("no barcode", barcode.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) barcode.getDrawable()).getBitmap().getWidth() > 100);
        assertFalse(text.contains("See monitors"));
    }

    /**
     * Filled on the first trip() call; JUnit makes a new instance for each test, so the value
     * never carries over between tests.
     */
    private JsonObject trip;

    private JsonObject trip() {
        if (trip == null) {
            trip = device.services().area(Trips.class).find("JQKWPN", "Maria", "Garcia");
        }
        return trip;
    }

    /**
     * travelers is read by index, 0 and 1 being the two travelers; an index past the end of the
     * array throws.
     */
    private static String seat(JsonObject segment, int traveler) {
        return segment.getAsJsonArray("travelers").get(traveler).getAsJsonObject().get("seatNumber").getAsString();
    }
}
