package com.aa.android.contact;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.authentication.UserManager;
import com.aa.android.booking.ui.BridgedWebViewActivity;
import com.aa.android.contact.view.ContactAAActivity;
import com.aa.android.databinding.FragmentBookingSearchBinding;
import com.aa.android.home.HomeJobsTest;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.model.user.User;
import com.aa.android.ui.american.cardview.view.WidgetFragment;
import com.aa.android.view.SplashActivity;
import com.squareup.moshi.Moshi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Contact us, reached from home: a member searching award flights over the limit of flights is
 * offered to contact the airline, and the contact screen shows the numbers of the member's tier,
 * with the row of more numbers that opens the tier's page; without the service, the bundled numbers.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class ContactJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    /** The member signs out again: the signed-in user is kept once a process, and the next test starts as its own user. */
    @After
    public void signOut() {
        UserManager.INSTANCE.setCurrentUser(null);
    }

    @Test
    public void aGoldMemberSeesTheNumbersOfTheirTier() throws IOException {
        Activity contact = openContact(memberAtHome("{\"aaNumber\":\"7R4M2K9\",\"firstName\":\"Ann\",\"lastName\":\"Lee\","
                + "\"accountTypeIsBusinessExtra\":false,\"twitterEligible\":false,\"isCobrandedCardMember\":false,\"tierLevel\":\"GOLD\"}"));
        String shown = waitForText(contact, "800-555-0101");
        for (String expected : new String[] {"800-555-0101", "800-555-0111", "800-555-0190", "More phone numbers"}) {
            assertTrue(expected + " not in\n" + shown, shown.contains(expected));
        }

        contact.findViewById(R.id.contact_more_numbers_layout).performClick();
        Intent page = nextStartedActivity(contact);
        assertEquals(BridgedWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("/pages/contact/gold", android.net.Uri.parse(page.getStringExtra("com.aa.android.uri")).getPath());
        // A page of the app's own host (the build's web services; DefaultLinkInspector), so it opens in the app's web view.
        Activity web = Robolectric.buildActivity(BridgedWebViewActivity.class, page).setup().get();
        idle();
        String url = shadowOf((WebView) ((ViewGroup) web.findViewById(R.id.content)).getChildAt(0)).getLastLoadedUrl();
        String loaded = new String(new URL(url).openConnection(Proxy.NO_PROXY)
                .getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(loaded, loaded.contains("Reservations: 800-555-0101"));
    }

    /** Without the service, the screen shows the numbers bundled with the app and no row of more numbers. */
    @Test
    public void withoutTheServiceTheBundledNumbersAreShown() throws IOException {
        HomeActivity home = memberAtHome("{\"aaNumber\":\"8K2P5W1\",\"firstName\":\"Raj\",\"lastName\":\"Patel\","
                + "\"accountTypeIsBusinessExtra\":false,\"twitterEligible\":false,\"isCobrandedCardMember\":false,\"tierLevel\":\"PLATINUM\"}");
        device.stopServices();
        Activity contact = openContact(home);
        String shown = waitForText(contact, contact.getString(R.string.contact_flight_bookings_number));
        for (String expected : new String[] {contact.getString(R.string.contact_flight_bookings_number),
                contact.getString(R.string.contact_aadvantage_desk_number), contact.getString(R.string.contact_mobile_app_issue_number)}) {
            assertTrue(expected + " not in\n" + shown, shown.contains(expected));
        }
        assertEquals(View.GONE, contact.findViewById(R.id.contact_more_numbers_layout).getVisibility());
    }

    /** A member signed in earlier (the user the sign-in stores) starts the app and is at home. */
    static HomeActivity memberAtHome(String user) throws IOException {
        RuntimeEnvironment.getApplication();
        UserManager.INSTANCE.setCurrentUser(new Moshi.Builder().build().adapter(User.class).fromJson(user));
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        idle();
        return home;
    }

    /**
     * Book flights on home, multi-city with miles: adding flights past the award limit offers to
     * contact the airline; tapping that opens the contact screen.
     */
    static Activity openContact(HomeActivity home) {
        HomeJobsTest.actionItem(home, R.id.book_flights).performClick();
        idle();
        WidgetFragment widget = (WidgetFragment) home.getSupportFragmentManager().findFragmentByTag("com.aa.android.action.book_flights");
        FragmentBookingSearchBinding form = DataBindingUtil.getBinding(widget.getPrimaryFragment().getView());
        form.tabLayout.getTabAt(2).select();
        form.bookWithMiles.performClick();
        idle();
        String offer = home.getString(R.string.error_351_contact_us_button);
        View contactUs = null;
        for (int i = 0; i < 5 && contactUs == null; i++) {
            form.addAnotherFlightButton.performClick();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            contactUs = dialog != null && dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), offer) : null;
        }
        assertTrue("no offer to contact us", contactUs != null);
        contactUs.performClick();
        Intent next = nextStartedActivity(home);
        assertEquals(ContactAAActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ContactAAActivity.class, next).setup().get();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits (up to 10 s) for the screen to show the text; what it shows then. */
    static String waitForText(Activity screen, String text) {
        for (int i = 0; i < 100 && !texts(screen.getWindow().getDecorView()).contains(text); i++) {
            idle();
        }
        return texts(screen.getWindow().getDecorView());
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
