/*
 * Checks that MainActivity, started from an intent that carries a flight's ETA as extras, copies
 * each extra into its own text view and switches between the normal and cancelled layouts by
 * status. etaIntent builds the same intent for both tests, with only the status changing, so the
 * assertions can compare against its fixed literals. Each test builds the activity through
 * Robolectric's full start-up before it reads any view by id through text. The first test also
 * walks the decor view with collectShownTexts and renders it with savePicture, which needs the
 * native graphics mode set on the class to draw real pixels.
 */
package com.aa.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The watch app started the way the phone starts it: MainActivity with a flight's ETA as intent
 * extras. The first test is also the app's start: it prints the texts the watch screen shows and
 * saves a picture of the screen as target/watch-eta.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WearApplication.class, qualifiers = "w227dp-h227dp-round-watch-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchAppTest {

    /**
     * The four extras other than the status are fixed, so the expected strings in the tests are
     * exactly these literals; "GREEN" gives the normal screen and "CANCELED" the cancelled one.
     */
    private static Intent etaIntent(String status) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class);
        intent.putExtra("com.aa.android.eta_status", status);
        intent.putExtra("com.aa.android.eta_distance", "12 mi");
        intent.putExtra("com.aa.android.eta_time", "4:45 PM eta");
        intent.putExtra("com.aa.android.eta_flight_times", "5:10 PM");
        intent.putExtra("com.aa.android.eta_update_time", "4:20 PM");
        return intent;
    }

    @Test
    public void etaIntentShowsThatFlightsEta() throws IOException {
        // setup() takes the activity through create, start, resume and visible, so the views are
        // attached and measured before they are read or drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, etaIntent("GREEN")).setup().get();
        View screen = activity.getWindow().getDecorView();

        // The texts and the picture are produced before any assertion, so they are printed even
        // when a later check fails.
        List<String> texts = new ArrayList<>();
        collectShownTexts(screen, texts);
        System.out.println("Watch screen shows: " + texts);
        File picture = savePicture(screen, new File("target", "watch-eta.png"));
        System.out.println("Watch screen picture: " + picture.getAbsolutePath());

        // Each extra appears in its own view: the update time in the current-time view and the
        // flight times in the flight-time view.
        assertEquals("4:20 PM", text(activity, R.id.id_current_time));
        assertEquals("5:10 PM", text(activity, R.id.id_flight_time));
        assertEquals("4:45 PM eta", text(activity, R.id.id_eta));
        assertEquals("12 mi", text(activity, R.id.id_distance));
        // With status GREEN, the lower area and the ETA indicator are shown and the cancelled
        // layout is removed from layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lower_area_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.canceled_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_eta_indicator).getVisibility());
    }

    @Test
    public void cancelledStatusShowsCancelledLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, etaIntent("CANCELED")).setup().get();

        // CANCELED reverses all three visibilities of the GREEN case.
        assertEquals(View.GONE, activity.findViewById(R.id.lower_area_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.canceled_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_eta_indicator).getVisibility());
        assertEquals(activity.getString(R.string.flight_has_been_canceled), text(activity, R.id.canceled_text));
        // The flight-time view shows the cancelled string in place of the flight-time extra.
        assertEquals(activity.getString(R.string.canceled), text(activity, R.id.id_flight_time));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow records whether the activity started a vibration when it showed the
        // cancellation.
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    /**
     * The cast assumes the id names a TextView; any other view type makes it throw
     * ClassCastException.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth-first in child order. Once a view is not shown, its whole subtree is
     * skipped, because isShown is false for every descendant of a hidden view; empty texts are
     * left out.
     */
    private static void collectShownTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectShownTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the view into an ARGB bitmap of its laid-out size and writes it as PNG. A zero width
     * or height makes createBitmap throw, so the view must already be laid out.
     */
    private static File savePicture(View screen, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The absolute form always has a parent, so mkdirs is never called on null. Its result is
        // ignored, so an existing directory is fine.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
