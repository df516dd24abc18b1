/*
 * Drives the co-brand card offer end to end through Robolectric activities. openOffer goes from a
 * trip's flight card to the bags screen and taps its banner, apply taps apply and builds the
 * custom-tabs screen, and backFromTheTab brings the offer back to the front and builds the
 * confirmation it starts. The steps must run in that order, because each builds the next screen
 * from the intent the previous one started. fetch plays the browser's side by loading the tab's
 * page and posting its form over HTTP, while texts and withText walk the view tree to read or find
 * what a screen shows.
 */
package com.aa.android.cobrand;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.bags.ui.AAPrepaidBagSelectionActivity;
import com.aa.android.cobrand.model.CitiAd;
import com.aa.android.cobrand.view.CobrandCitiOfferDetailActivity;
import com.aa.android.cobrand.view.CobrandConfirmationCitiActivity;
import com.aa.android.cobrand.viewmodel.CobrandRepository;
import com.aa.android.cobrand.viewmodel.CobrandViewModel;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.seats.ChangeSeatJobsTest;
import com.aa.android.webview.ChromeCustomTabsActivity;
import com.aa.android.webview.CustomTabsBrowser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The co-brand card offer that comes with the prepaid bags: the offer for a trip's travelers on the
 * bags screen's banner, its screen, the application in a custom tab, and the confirmation once the
 * issuer approved it.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class, qualifiers = "w411dp-h891dp")
@LazyApplication(LazyLoad.ON)
public class CobrandOfferJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own AndroidDevice rule.
     */
    @Rule
    public final AndroidDevice device = new AndroidDevice();

    @Test
    public void aTravelerAppliesForTheCardAndSeesTheApproval() throws IOException {
        ActivityController<CobrandCitiOfferDetailActivity> offerScreen = openOffer();
        Activity offer = offerScreen.get();
        String shown = texts(offer.getWindow().getDecorView());
        // The shown texts must hold the benefit line, each traveler on the trip and the record
        // locator line; contains is used because texts joins every shown text with newlines.
        for (String expected : new String[] {"First checked bag free on domestic trips", "Maria Garcia", "Luis Garcia",
                "Offer for JQKWPN, subject to approval."}) {
            assertTrue(expected + " not in\n" + shown, shown.contains(expected));
        }

        // A traveler is chosen before apply, so apply starts the tab instead of showing the
        // choose-a-traveler error that the next test checks.
        withText(offer.getWindow().getDecorView(), "Maria Garcia").performClick();
        ActivityController<ChromeCustomTabsActivity> tabsScreen = apply(offerScreen);
        Intent tab = nextStartedActivity(tabsScreen.get());
        // The tab must be a view intent aimed at the package that CustomTabsBrowser names, not at
        // any browser.
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(CustomTabsBrowser.PACKAGE, tab.getPackage());

        // The browser's part: the application page, then its form sent.
        String page = fetch(tab.getData().toString(), null);
        assertTrue(page, page.contains("Maria Garcia"));
        // The three groups are the form's action URL, authToken and encryptedInfo, which must
        // appear in that order; without DOTALL, '.' does not cross line breaks, so they must also
        // sit on one line of the page.
        Matcher form = Pattern.compile("action=\"([^\"]+)\".*name=\"authToken\" value=\"([^\"]+)\".*name=\"encryptedInfo\" value=\"([^\"]+)\"").matcher(page);
        assertTrue(page, form.find());
        // The form is posted to its action URL, with each value URL-encoded so that characters
        // such as '+' or '=' reach the server unchanged.
        String approved = fetch(form.group(1), "authToken=" + URLEncoder.encode(form.group(2), "UTF-8") + "&encryptedInfo="
                + URLEncoder.encode(form.group(3), "UTF-8"));
        assertTrue(approved, approved.contains("You're approved"));

        // Here the posted application was approved; compare
        // aTabClosedWithoutApplyingEndsTheSession, where nothing is posted.
        shown = backFromTheTab(offerScreen, tabsScreen);
        assertTrue(shown, shown.contains("Congratulations, you’re approved"));
        assertTrue(shown, shown.contains("Your first checked bag fee is waived today"));
    }

    /** With more than one traveler on the trip, apply asks to choose who applies first. */
    @Test
    public void applyingWithoutChoosingATravelerAsksForOne() {
        Activity offer = openOffer().get();
        offer.findViewById(R.id.ad_apply_now_button).performClick();
        // idle lets the click's posted work run before the error text is read.
        idle();
        assertEquals(offer.getString(R.string.multipax_error_text), ((TextView) offer.findViewById(R.id.cobrand_multipax_desc)).getText().toString());
        // No screen may be started when no traveler is chosen.
        assertEquals(null, shadowOf(offer).getNextStartedActivity());
    }

    /** An offer whose traveler list came back empty names no one. */
    @Test
    public void anOfferWithNoTravelersNamesNoOne() {
        // With lazy application loading on, this call creates the application before the view
        // model is built.
        RuntimeEnvironment.getApplication();
        CobrandViewModel model = new CobrandViewModel(Mockito.mock(CobrandRepository.class));
        model.setCitiAd(new CitiAd());
        // An ad from the no-argument constructor has no travelers, and the name comes back empty
        // rather than failing.
        assertEquals("", model.firstPassengerFullName());
    }

    /** A tab closed before the application was sent: the issuer has none, and the confirmation says the session ended. */
    @Test
    public void aTabClosedWithoutApplyingEndsTheSession() {
        ActivityController<CobrandCitiOfferDetailActivity> offerScreen = openOffer();
        withText(offerScreen.get().getWindow().getDecorView(), "Luis Garcia").performClick();
        ActivityController<ChromeCustomTabsActivity> tabsScreen = apply(offerScreen);
        // The tab intent is taken off the queue, but its page is never loaded or posted, so the
        // issuer holds no application.
        nextStartedActivity(tabsScreen.get());
        String shown = backFromTheTab(offerScreen, tabsScreen);
        assertTrue(shown, shown.contains("Unable to apply benefits"));
        assertTrue(shown, shown.contains("Your session was interrupted"));
    }

    /**
     * A guest finds JQKWPN (Maria Garcia), the flight card's Prepaid bags: the bags screen shows the
     * offer on its co-brand banner; the banner tapped opens the offer's screen.
     */
    private static ActivityController<CobrandCitiOfferDetailActivity> openOffer() {
        CustomTabsBrowser.install();
        AAFlightcardActivity card = ChangeSeatJobsTest.Companion.tripCard("Maria", "Garcia", "JQKWPN");
        // Clears intents left over from opening the trip card, so the next one read is the one the
        // prepaid bags action starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ChangeSeatJobsTest.Companion.cardAction(card, R.id.prepaid_bags).performClick();
        Intent bagsIntent = nextStartedActivity(card);
        assertEquals(AAPrepaidBagSelectionActivity.class.getName(), bagsIntent.getComponent().getClassName());
        AAPrepaidBagSelectionActivity bags = Robolectric.buildActivity(AAPrepaidBagSelectionActivity.class, bagsIntent).setup().get();
        View banner = bags.findViewById(R.id.cobrand_ad_view);
        // The banner must be visible and lead with the bonus miles text; its texts form the
        // failure message.
        assertTrue(texts(banner), banner.isShown() && texts(banner).startsWith("Earn 50,000 bonus miles"));
        banner.performClick();
        return Robolectric.buildActivity(CobrandCitiOfferDetailActivity.class, nextStartedActivity(bags)).setup();
    }

    /** Apply tapped: the custom-tabs screen, which opens the tab over the offer. */
    private static ActivityController<ChromeCustomTabsActivity> apply(ActivityController<CobrandCitiOfferDetailActivity> offerScreen) {
        offerScreen.get().findViewById(R.id.ad_apply_now_button).performClick();
        Intent tabs = nextStartedActivity(offerScreen.get());
        assertEquals(ChromeCustomTabsActivity.class.getName(), tabs.getComponent().getClassName());
        // The offer is paused and stopped as it would be behind the tab's screen; backFromTheTab
        // later restarts it from this stopped state.
        offerScreen.pause().stop();
        return Robolectric.buildActivity(ChromeCustomTabsActivity.class, tabs).setup();
    }

    /** Back from the tab: the tab's screen closes, the offer checks the application; what the confirmation shows. */
    private static String backFromTheTab(ActivityController<CobrandCitiOfferDetailActivity> offerScreen,
                                         ActivityController<ChromeCustomTabsActivity> tabsScreen) {
        // A pause followed by a resume stands for the user coming back from the browser tab, and
        // the screen must then be finishing.
        tabsScreen.pause().resume();
        assertTrue(tabsScreen.get().isFinishing());
        // Restart, start and resume bring the offer back to the front, where it checks the
        // application and starts the confirmation.
        offerScreen.restart().start().resume();
        Intent next = nextStartedActivity(offerScreen.get());
        assertEquals(CobrandConfirmationCitiActivity.class.getName(), next.getComponent().getClassName());
        Activity confirmation = Robolectric.buildActivity(CobrandConfirmationCitiActivity.class, next).setup().get();
        return texts(confirmation.getWindow().getDecorView());
    }

    /** A page as the browser loads it: GET, or POST of a form. */
    private static String fetch(String url, String form) throws IOException {
        // Proxy.NO_PROXY connects directly and ignores any proxy configured for the JVM.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
        // Writing a body makes HttpURLConnection send a POST; with form null the request stays a
        // GET.
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, which fails the test; the
        // body is decoded as UTF-8 whatever charset the server declares.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly, shown or
     * not. It returns null if there is none, so a missing text fails as a NullPointerException at
     * the caller's click.
     */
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

    /** The texts that a view and its children show, one a line. */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // isShown is false if the view or any ancestor is not visible, so hidden texts are left
        // out; their children are still walked but fail the same check.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
