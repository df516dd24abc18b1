/*
 * Drives sign-in from a cold start under Robolectric: each test builds the splash activity, takes
 * the intent it started and builds the next activity from that intent, so the manifest's routing
 * is exercised rather than bypassed. The web sign-in tests reach the landing page, tap its Compose
 * buttons, and hand the resulting view intent to signInOnThePage, which plays the browser over
 * HTTP and turns the final redirect back into an activity through the package manager. The
 * own-screen tests put the web sign-in toggle on the device's services before building the splash,
 * because the splash chooses its next screen during setup. Results are checked through
 * UserManager's static getters and the home screen's views.
 */
package com.aa.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static com.aa.android.home.MemberJobsTest.assertShown;
import static com.aa.android.home.MemberJobsTest.membersCard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.account.view.AAdvantageCardActivity2;
import com.aa.android.authentication.UserManager;
import com.aa.android.enrollment.databinding.ActivityEnrollmentBinding;
import com.aa.android.home.view.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Account;

/**
 * Signing in, from the app's start: on the sign-in page (the web single sign-on that the server's
 * configuration turns on; the test plays the browser's part) and on the app's own screen.
 */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class SignInJobsTest {

    /**
     * Tests reach the running web services through this device, as in device.services().area(...)
     * and putToggle(...).
     */
    private final AndroidDevice device = new AndroidDevice();
    /**
     * An empty Compose rule hosts no activity itself; it searches the Compose content of whatever
     * activities the tests build, which is how tap() and the layout test find the landing page's
     * nodes.
     */
    private final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(compose);

    /**
     * The expected name, tier, number and miles must match what the web services hold for this
     * number and password.
     */
    @Test
    public void aMemberSignsInOnTheSignInPageAndReachesHomeAsThatMember() throws IOException {
        Activity landing = landingPage();
        tap(landing, R.string.login);
        // The login tap makes the landing page start a VIEW intent carrying the page's address,
        // which signInOnThePage requires.
        HomeActivity home = signInOnThePage(nextStartedActivity(landing), "7R4M2K9", "Harbor2031");

        // The number comes back as typed here; compare the own-screen test, where "8k2p5w1" is
        // typed and "8K2P5W1" is expected.
        assertEquals("7R4M2K9", UserManager.getAaNumber());
        assertEquals("Ann Lee", home.getBinding().homeContent2.homeAadvantage.aadvantageName.getText().toString());
        assertShown(membersCard(home, "48,210 miles"), "Ann Lee", "Gold", "7R4M2K9", "48,210 miles");
    }

    /** Once the landing page has opened, its login button shows below the logo, no longer hidden behind it. */
    @Test
    public void theLandingPageShowsItsLoginButtonOnceOpened() {
        landingPage();
        // Lets Compose finish its pending work before bounds are read; reading them earlier can
        // catch the button where it starts, behind the logo.
        compose.waitForIdle();
        // false searches the merged semantics tree; fetchSemanticsNode fails with the given
        // message when no node has the tag.
        Rect logo = FindersKt.onNodeWithTag(compose, "americanLogo", false).fetchSemanticsNode("no logo").getBoundsInRoot();
        Rect login = FindersKt.onNodeWithTag(compose, "loginButton", false).fetchSemanticsNode("no login button").getBoundsInRoot();
        // Only the vertical order is checked: a logo bottom of 300 with a login top of 300 passes,
        // a login top of 299 fails.
        assertTrue("the login button stays hidden at the logo: logo " + logo + ", login " + login, logo.getBottom() <= login.getTop());
    }

    /** The server creates the member; the app opens the sign-in page, and the new member's first sign-in shows their card. */
    @Test
    public void aNewMemberEnrolsThenSignsInOnTheSignInPage() throws IOException {
        Activity landing = landingPage();
        tap(landing, R.string.join_aadvantage);
        // enrolmentForm asserts the join tap started EnrollmentActivity and waits for its country
        // spinners to be filled.
        EnrollmentActivity enrolment = enrolmentForm(nextStartedActivity(landing));
        ActivityEnrollmentBinding form = fillIn(enrolment, "lena.ortiz@example.com");
        // DatePicker months count from 0, so 4 is May: the birth date is 12 May 1990.
        chooseBirthDate(form, 1990, 4, 12);
        form.submit.performClick();

        // Submitting a valid form has the enrolment screen start the web sign-in page, which the
        // browser part then opens.
        Intent signInPage = nextStartedActivity(enrolment);
        // The services assign the account number, so it is read back by email after submitting,
        // when the account exists, instead of being written into the test.
        String number = device.services().area(Account.class).withEmail("lena.ortiz@example.com").number;
        // "Runway2040" is the password fillIn typed, so the new member signs in with the
        // enrolment's own credentials.
        HomeActivity home = signInOnThePage(signInPage, number, "Runway2040");
        assertEquals(number, UserManager.getAaNumber());
        assertEquals("Lena Ortiz", home.getBinding().homeContent2.homeAadvantage.aadvantageName.getText().toString());
        // After this first sign-in, home goes on to start the card screen, seen as the next
        // activity home started.
        assertEquals(AAdvantageCardActivity2.class.getName(), nextStartedActivity(home).getComponent().getClassName());
    }

    /**
     * Mismatched emails and no birth date: the form stays open with an error under each of the two
     * fields.
     */
    @Test
    public void aFormTheServerRefusesShowsItsFieldErrors() {
        Activity landing = landingPage();
        tap(landing, R.string.join_aadvantage);
        EnrollmentActivity enrolment = enrolmentForm(nextStartedActivity(landing));
        ActivityEnrollmentBinding form = fillIn(enrolment, "lena.ortiz@example.com");
        // Only the confirmation is overwritten, so the two emails differ in their last part; the
        // birth date is never chosen, which gives the second error.
        form.emailVerifyEditText.setText("lena.ortiz@example.org");
        form.submit.performClick();
        // The errors arrive only after queued work has run, so this idles up to 50 rounds until
        // the confirmation field has one; a timeout does not fail here, the assertions below do.
        for (int i = 0; i < 50 && form.emailVerifyTextInputLayout.getError() == null; i++) {
            idle();
        }

        // String.valueOf turns an error still null into "null", so a timeout fails with a readable
        // comparison instead of a NullPointerException.
        assertEquals("The email addresses don't match", String.valueOf(form.emailVerifyTextInputLayout.getError()));
        assertEquals("Enter your date of birth", String.valueOf(form.birthDateTextInputLayout.getError()));
        // A refused form leaves the activity running for correction.
        assertFalse(enrolment.isFinishing());
    }

    /**
     * Builds the enrolment activity from the intent after asserting its target, and returns once
     * both country spinners have adapters, since choose() calls getAdapter().getCount() and would
     * throw on a null adapter.
     */
    private static EnrollmentActivity enrolmentForm(Intent next) {
        assertEquals(EnrollmentActivity.class.getName(), next.getComponent().getClassName());
        EnrollmentActivity enrolment = Robolectric.buildActivity(EnrollmentActivity.class, next).setup().get();
        // Any view of the form leads to its binding; the first-name layout is used as the handle
        // here and again in fillIn.
        ActivityEnrollmentBinding form = DataBindingUtil.findBinding(enrolment.findViewById(R.id.firstNameTextInputLayout));
        // At most 50 idle rounds; if an adapter never arrives, the loop just ends and the later
        // choose() call fails.
        for (int i = 0; i < 50 && (form.countryCodeSpinner.getAdapter() == null || form.phoneCountryCodeSpinner.getAdapter() == null); i++) {
            idle();
        }
        return enrolment;
    }

    /** Types the new member's details into the form and picks the country and phone country shown as "USA" and the state. */
    private static ActivityEnrollmentBinding fillIn(EnrollmentActivity enrolment, String email) {
        // Found again the same way as in enrolmentForm, so callers pass only the activity.
        ActivityEnrollmentBinding form = DataBindingUtil.findBinding(enrolment.findViewById(R.id.firstNameTextInputLayout));
        form.firstNameEditText.setText("Lena");
        form.lastNameEditText.setText("Ortiz");
        form.emailEditText.setText(email);
        form.emailVerifyEditText.setText(email);
        choose(form.phoneCountryCodeSpinner, "USA");
        form.phoneNumberEditText.setText("2145550147");
        choose(form.countryCodeSpinner, "USA");
        // The state spinner is searched only after the country is chosen, so "Texas" must be in
        // its list at that point.
        choose(form.stateCodeSpinner, "Texas");
        form.addressLineOneEditText.setText("100 Main St");
        form.cityEditText.setText("Dallas");
        form.zipCodeEditText.setText("75201");
        // The enrolment test later signs in with this same password.
        form.passwordEditText.setText("Runway2040");
        form.acceptTermsCheckBox.setChecked(true);
        // One idle round lets listeners on these fields run before the caller submits.
        idle();
        return form;
    }

    /**
     * Selects the first item whose String.valueOf equals the shown text and idles once so
     * selection listeners run; a missing item fails with a message such as "no USA to choose".
     */
    private static void choose(Spinner spinner, String shown) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (shown.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + shown + " to choose");
    }

    /** Taps the birth date field and picks the date in the date picker that opens (month from 0). */
    private static void chooseBirthDate(ActivityEnrollmentBinding form, int year, int month, int day) {
        // The click opens the picker as a dialog; the idle lets it show so getLatestDialog returns
        // it.
        form.birthDateEditText.performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.aa_datepicker_widget)).updateDate(year, month, day);
        // Confirms the picked date as a user would; the idle that follows lets the result reach
        // the form.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** With the web sign-in off, the first start opens the app's own sign-in screen. */
    @Test
    public void aMemberSignsInOnTheAppsOwnScreenAndReachesHomeAsThatMember() {
        // The number is typed in lower case on purpose: the assertions below expect "8K2P5W1".
        HomeActivity home = signInOnTheAppsOwnScreen(device, "8k2p5w1", "Patel", "Meridian77");

        assertEquals("8K2P5W1", UserManager.getAaNumber());
        assertEquals("Raj Patel", home.getBinding().homeContent2.homeAadvantage.aadvantageName.getText().toString());
        assertShown(membersCard(home, "126,450 miles"), "Raj Patel", "Platinum", "8K2P5W1", "126,450 miles");
    }

    /** The member signs in on the app's own screen at the first start (the web sign-in off) and reaches home. */
    public static HomeActivity signInOnTheAppsOwnScreen(AndroidDevice device, String number, String lastName, String password) {
        // Public and static so other tests can start from a signed-in home; the web sign-in toggle
        // is turned off on the given device's services before the splash is built.
        AAdvantageAccountLoginActivity login = ownSignInScreen(device);
        signIn(login, number, lastName, password);
        // On success the login screen starts home itself; the test builds home from that intent as
        // Android would.
        Intent next = nextStartedActivity(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // One more idle so work queued by home's setup has run before callers read its views.
        idle();
        return home;
    }

    /**
     * The error appears in a dialog fragment, the member stays signed out and the password field
     * is emptied for another try.
     */
    @Test
    public void aWrongPasswordGetsTheScreensOwnError() {
        AAdvantageAccountLoginActivity login = ownSignInScreen(device);
        // "Meridian78" is one digit off the password the own-screen member signs in with,
        // "Meridian77".
        signIn(login, "8K2P5W1", "Patel", "Meridian78");
        Fragment dialog = null;
        // Looks for the dialog fragment by tag after each of up to 50 idle rounds; if it never
        // shows, dialog stays null and the lookup of its message below throws.
        for (int i = 0; i < 50 && dialog == null; i++) {
            idle();
            dialog = login.getSupportFragmentManager().findFragmentByTag("AADialogs_FragmentTag");
        }

        // The expected text is the app's own string resource, so the test follows any rewording.
        assertEquals(login.getString(R.string.invalid_login_error_message),
                ((TextView) dialog.getView().findViewById(R.id.message)).getText().toString());
        assertFalse(UserManager.isLoggedIn());
        assertFalse(login.isFinishing());
        assertEquals("", ((TextView) login.findViewById(R.id.password_field)).getText().toString());
    }

    /**
     * The null toggle must be in place before the splash is built, since the splash has started
     * its next screen by the end of setup.
     */
    private static AAdvantageAccountLoginActivity ownSignInScreen(AndroidDevice device) {
        device.services().putToggle("WEB_SSO_LOGIN", null);
        Intent next = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(AAdvantageAccountLoginActivity.class.getName(), next.getComponent().getClassName());
        // Building from the splash's intent keeps whatever extras it passed to the sign-in screen.
        return Robolectric.buildActivity(AAdvantageAccountLoginActivity.class, next).setup().get();
    }

    /**
     * Fills the three fields by id and clicks login, then returns at once; callers idle or look
     * for the next started activity themselves.
     */
    private static void signIn(Activity login, String number, String lastName, String password) {
        ((TextView) login.findViewById(R.id.username_field)).setText(number);
        ((TextView) login.findViewById(R.id.lastname_field)).setText(lastName);
        ((TextView) login.findViewById(R.id.password_field)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    /** The first start shows the sign-in landing page. */
    private Activity landingPage() {
        // Fails if the web sign-in toggle has been turned off, since the splash then starts the
        // app's own sign-in screen instead.
        Intent next = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(LandingPageActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LandingPageActivity.class, next).setup().get();
    }

    private void tap(Activity on, int text) {
        // Exact match on the resource's text: substring, ignore-case and unmerged-tree matching
        // are all off.
        ActionsKt.performClick(FindersKt.onNodeWithText(compose, on.getString(text), false, false, false));
    }

    /**
     * The browser's part: opens the page the app asked for, fills in the member's number and
     * password and posts the form as the page does; the page sends the browser back to the app,
     * and Android hands that address to the activity whose intent filter takes it.
     */
    private static HomeActivity signInOnThePage(Intent customTab, String number, String password) throws IOException {
        // The page reaches the browser as a VIEW intent whose data is its address; the test opens
        // that address itself with a plain GET.
        assertEquals(Intent.ACTION_VIEW, customTab.getAction());
        URL page = new URL(customTab.getData().toString());
        HttpURLConnection get = (HttpURLConnection) page.openConnection();
        String html;
        try (InputStream in = get.getInputStream()) {
            // Reads the whole page as UTF-8; try-with-resources closes the stream even when
            // reading fails.
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Group 1 is the form's action and group 2 its body; DOTALL lets the body span lines and
        // the lazy .*? stops at the first closing tag. Attributes must appear in exactly this
        // order and quoting to match.
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\">(.*?)</form>", Pattern.DOTALL).matcher(html);
        assertTrue("no sign-in form on " + page, form.find());
        // Insertion order keeps the fields posted in page order, with the username and password
        // last.
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(form.group(2));
        while (hidden.find()) {
            // Only these four entities are undone, and &amp; last, so "&amp;lt;" becomes "&lt;"
            // and not "<".
            fields.put(hidden.group(1), hidden.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
        }
        // Putting the credentials after the hidden fields overrides any hidden field of the same
        // name.
        fields.put("username", number);
        fields.put("password", password);
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Form-encodes each pair and joins them with '&', none before the first: fields a = "x
            // y" and b = "1" give a=x+y&b=1.
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
        }
        // The action is resolved against the page's URL, so a relative action such as /login keeps
        // the page's scheme, host and port.
        HttpURLConnection post = (HttpURLConnection) new URL(page, form.group(1)).openConnection();
        // The redirect must not be followed: the test needs the 302 itself and its Location
        // header.
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Writing the body sends the request; getResponseCode below then reads the reply.
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("the page did not send the browser back", 302, post.getResponseCode());

        // The Location becomes the VIEW intent a browser fires, with the BROWSABLE category that
        // browsers add and that an intent filter must declare to receive links.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getHeaderField("Location")))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the manifest's intent filters, so this proves HomeActivity is
        // the one declared for the redirect address.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(redirect, 0);
        assertEquals(HomeActivity.class.getName(), target.activityInfo.name);
        // resolveActivity only reports the match; setting the component makes the built activity
        // receive exactly this intent.
        redirect.setComponent(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, redirect).setup().get();
        // Home finishes the sign-in from the redirect over up to 100 idle rounds; one extra round
        // afterwards lets work queued after sign-in run.
        for (int i = 0; i < 100 && !UserManager.isLoggedIn(); i++) {
            idle();
        }
        idle();
        return home;
    }
}
