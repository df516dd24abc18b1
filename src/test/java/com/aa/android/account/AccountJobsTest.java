/*
 * Drives the account screens the way a user reaches them: a user is set in UserManager as if they
 * had signed in, then splash, home, account and the web page are each built by hand from the
 * intent the previous activity started. The device rule is the outer rule around the Compose rule,
 * and each test calls idle so queued work runs between steps. The account texts are Compose
 * content and are polled with assertShown, while the trip-credit page is checked through its
 * WebView's last loaded URL.
 */
package com.aa.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.R;
import com.aa.android.authentication.UserManager;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.model.user.User;
import com.aa.android.view.SplashActivity;
import com.squareup.moshi.Moshi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.IOException;

/** The member's account, opened from home by a member signed in earlier: what the server holds for them, and their trip credit. */
@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class AccountJobsTest {

    /**
     * As the outer rule, it is set up before the Compose rule and torn down after it.
     */
    private final AndroidDevice device = new AndroidDevice();
    /**
     * The empty rule starts no activity of its own. It searches whatever Compose content the
     * hand-built activities put on screen.
     */
    private final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(compose);

    @Test
    public void theAccountShowsTheMembersMilesAndStatus() throws IOException {
        // assertShown matches substrings, so each phrase may be part of a longer text node.
        openAccount();

        assertShown("126,450 miles");
        assertShown("Loyalty Points 91,800");
        assertShown("Platinum status");
    }

    /** The page is one of the app's own host (the build's web services), so it opens in the app's web view. */
    @Test
    public void theTripCreditActionOpensTheTripCreditPage() throws IOException {
        Activity account = openAccount();
        account.findViewById(R.id.action_item_travel_credit).performClick();
        // nextStartedActivity returns only the intent. The next activity is built from it, with
        // activity() resolving the class from the intent's component.
        Intent next = nextStartedActivity(account);
        assertEquals(account.getString(R.string.account_travel_credit), next.getStringExtra("com.aa.android.webview_header"));

        Activity page = Robolectric.buildActivity(activity(next), next).setup().get();
        idle();
        assertFalse(page.isFinishing());
        // Assumes the web view is the first child of the page's content container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.content)).getChildAt(0);
        // Only the path is compared, so the host and query of the build's web services do not
        // affect the result.
        assertEquals("/pages/travel-credit", Uri.parse(shadowOf(web).getLastLoadedUrl()).getPath());
    }

    /** Raj Patel, signed in earlier, starts the app and taps the account card at home. */
    private static Activity openAccount() throws IOException {
        // With the lazy application, this call creates the application and runs its start, with
        // content providers installed first by the runner, before the user is set.
        RuntimeEnvironment.getApplication();
        UserManager.INSTANCE.setCurrentUser(new Moshi.Builder().build().adapter(User.class).fromJson(
                "{\"aaNumber\":\"8K2P5W1\",\"firstName\":\"Raj\",\"lastName\":\"Patel\",\"accountTypeIsBusinessExtra\":false,"
                        + "\"twitterEligible\":false,\"isCobrandedCardMember\":false,\"tierLevel\":\"PLATINUM\"}"));
        // Setting up the splash screen starts home, and that started intent is reused unchanged to
        // build HomeActivity.
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        idle();
        home.getBinding().homeContent2.homeAadvantage.aadvantageCard.performClick();
        Intent next = nextStartedActivity(home);
        // The target class is checked before the activity is built, so a wrong destination fails
        // with the class names instead of a later error.
        assertEquals(AccountActivity2.class.getName(), next.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(AccountActivity2.class, next).setup().get();
        idle();
        assertFalse("the account closed at once", account.isFinishing());
        return account;
    }

    /**
     * Polls up to 50 times, running queued work with idle between checks, then asserts once with
     * the text in the message. The finder arguments are substring true, ignore case false and the
     * merged tree. fetchSemanticsNodes(false, null) returns an empty list instead of failing while
     * no Compose root exists yet.
     */
    private void assertShown(String text) {
        for (int i = 0; i < 50 && FindersKt.onAllNodesWithText(compose, text, true, false, false).fetchSemanticsNodes(false, null).isEmpty(); i++) {
            idle();
        }
        assertTrue(text + " is not shown", !FindersKt.onAllNodesWithText(compose, text, true, false, false).fetchSemanticsNodes(false, null).isEmpty());
    }

    /**
     * A missing class becomes an AssertionError, so the test fails rather than ending with an
     * unexpected exception.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activity(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
