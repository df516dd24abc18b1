/*
 * Each test signs a member in through UserManager, reaches home, and opens one of the member's
 * screens: the account, then its card or activity page, or the notification center. Started
 * activities are built by hand from the recorded intents and must not be finishing once set up.
 * The account and card screens are Compose content, so their text is gathered through Compose
 * semantics: the view tree is walked, and at each Compose root the unmerged semantics tree is
 * walked, collecting every node's Text values in depth-first order. membersCard and assertShown
 * are public so other tests can reach the member's card and check its text.
 */
package com.aa.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.account.AccountActivity2;
import com.aa.android.authentication.UserManager;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.model.user.User;
import com.aa.android.notificationcenter.v2.view.NotificationCenterFragment;
import com.aa.android.view.SplashActivity;
import com.squareup.moshi.Moshi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The jobs a signed-in member starts from home: the member's own screens open and start. */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class MemberJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    /** The card shows what the web services hold for Ann (her miles as the account loaded them, her status's end). */
    @Test
    public void theAccountsCardActionOpensTheMembersCard() throws IOException {
        // The year after the current one matches the status end set in memberAtHome, which uses
        // the same computation.
        String validThrough = "Valid through Jan 31, " + (java.time.LocalDate.now().getYear() + 1);
        // Expects the member's name, the tier shown as "Gold" for tierLevel GOLD, the member
        // number, the miles and the status end, each as a whole shown text.
        assertShown(membersCard(memberAtHome(), "48,210 miles"), "Ann Lee", "Gold", "7R4M2K9", "48,210 miles", validThrough);
    }

    /** From home, the account (once it shows the member's miles) and its card action: the member's card opens and stays. */
    public static Activity membersCard(HomeActivity home, String miles) {
        Activity account = openAccount(home);
        // The account's miles load asynchronously, so this waits up to 50 rounds for the given
        // miles text before tapping the card action.
        for (int i = 0; i < 50 && !String.join("\n", composeTexts(account)).contains(miles); i++) {
            idle();
        }
        account.findViewById(R.id.view_aadvantage_card).performClick();
        Intent next = nextStartedActivity(account);
        // The card's class is taken from the intent, so the test does not depend on which activity
        // shows the card.
        Activity card = Robolectric.buildActivity(activity(next), next).setup().get();
        idle();
        assertFalse(card.getClass().getSimpleName() + " closed at once", card.isFinishing());
        return card;
    }

    public static void assertShown(Activity screen, String... texts) {
        List<String> shown = composeTexts(screen);
        // containsAll compares whole strings, so each expected text must equal one shown text
        // exactly; order and duplicates are ignored.
        assertTrue(shown + " lacks " + List.of(texts), shown.containsAll(List.of(texts)));
    }

    /** The texts that the screen's Compose content shows. */
    private static List<String> composeTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        // The walk starts at the decor view so every Compose root in the window is reached.
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A Compose root's semantics are read from its unmerged tree, so texts that the merged
        // tree would fold into one node stay separate entries.
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        // Child views are still walked after a Compose root, so views nested inside it are
        // searched too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        // getOrNull gives null for a node with no Text property, which then adds nothing.
        List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        for (AnnotatedString text : shown == null ? List.<AnnotatedString>of() : shown) {
            // getText takes the plain characters of the annotated string, without its styles.
            texts.add(text.getText());
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    /** The web services' link is a page of the app's own host (the build's web services): it opens in the app's web view. */
    @Test
    public void theAccountsActivityActionHandsTheMembersActivityPageOn() throws IOException {
        Activity account = openAccount();
        account.findViewById(R.id.your_activity).performClick();
        Intent next = nextStartedActivity(account);
        // The web view activity's header extra must be the localized title of the activity action.
        assertEquals(account.getString(R.string.account_action_your_activity), next.getStringExtra("com.aa.android.webview_header"));
        Activity page = Robolectric.buildActivity(activity(next), next).setup().get();
        idle();
        assertFalse(page.isFinishing());
        // The web view is taken to be the first child of the page's content container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.content)).getChildAt(0);
        // Only the path of the last URL loaded is compared, so the host of the build's web
        // services may vary.
        assertEquals("/pages/activity", Uri.parse(shadowOf(web).getLastLoadedUrl()).getPath());
    }

    @Test
    public void theBellOpensTheNotificationCenter() throws IOException {
        HomeActivity home = memberAtHome();
        home.findViewById(R.id.notification_bell_view).performClick();
        idle();
        Fragment center = home.getSupportFragmentManager().findFragmentByTag("NotificationCenterFragment");
        // instanceof is false for null, so a missing fragment fails here as well as one that is
        // not resumed.
        assertTrue(center instanceof NotificationCenterFragment && center.isResumed());
    }

    private static Activity openAccount() throws IOException {
        return openAccount(memberAtHome());
    }

    /** The member taps the account card at home; the account opens and stays. */
    private static Activity openAccount(HomeActivity home) {
        // The account card is reached through home's view binding rather than by id.
        home.getBinding().homeContent2.homeAadvantage.aadvantageCard.performClick();
        Intent next = nextStartedActivity(home);
        assertEquals(AccountActivity2.class.getName(), next.getComponent().getClassName());
        // Built by hand from the recorded intent; idle then lets the account start loading.
        Activity account = Robolectric.buildActivity(AccountActivity2.class, next).setup().get();
        idle();
        assertFalse("the account closed at once", account.isFinishing());
        return account;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activity(Intent intent) {
        try {
            // The cast is unchecked; building an activity from a class that is not one would fail
            // at setup.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so callers need not declare
            // ClassNotFoundException.
            throw new AssertionError(e);
        }
    }

    /** A member signed in earlier starts the app and reaches home. */
    private static HomeActivity memberAtHome() throws IOException {
        // Creates the lazily loaded application before UserManager is used.
        RuntimeEnvironment.getApplication();
        // statusExpiration is January 31 of the next year in ISO form, which the card renders as
        // its "Valid through" line.
        UserManager.INSTANCE.setCurrentUser(new Moshi.Builder().build().adapter(User.class).fromJson(
                "{\"aaNumber\":\"7R4M2K9\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"accountTypeIsBusinessExtra\":false,"
                        + "\"twitterEligible\":false,\"isCobrandedCardMember\":false,\"tierLevel\":\"GOLD\","
                        + "\"statusExpiration\":\"" + (java.time.LocalDate.now().getYear() + 1) + "-01-31\"}"));
        // A signed-in start goes from a single splash start straight to home's intent.
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }
}
