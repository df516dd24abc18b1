/*
 * Checks shouldShowLegalNotificationActivity against the showEULegal preference. The notice is
 * expected only when the partner has enabled it, the country is not US in any letter case and the
 * phone does not start with +1. Once setEULegalNoticeActivityAsSeen has run, the notice is not
 * expected either.
 */
package com.welsanix.sky.grabsdk.legal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.SharedPreferencesKeys;

import java.lang.reflect.Constructor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * When the EU legal notice must be shown before guest billing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CursusEULegalNoticeUtilsTest {

    @Before
    public void setUp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Constructor<Grab> constructor = Grab.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // Only the context is set, without the managers that GrabTestSupport adds; these checks
        // read nothing but shared preferences.
        constructor.newInstance().context = context;
    }

    private static void partnerShowsNotice(boolean show) {
        // commit writes synchronously, so the next check reads the new value.
        SharedPreferencesKeys.getSharedPreferencesCommon().edit().putBoolean(SharedPreferencesKeys.showEULegal, show).commit();
    }

    @Test
    public void shownForNonUsPhoneOnlyWhenThePartnerAsksForIt() {
        // With no preference stored yet, the notice stays off even for a GB number.
        assertFalse(CursusEULegalNoticeUtils.shouldShowLegalNotificationActivity("GB", "020 7946 0018"));

        partnerShowsNotice(true);
        assertTrue(CursusEULegalNoticeUtils.shouldShowLegalNotificationActivity("GB", "020 7946 0018"));
    }

    @Test
    public void usCountryOrUsNumberSkipsTheNotice() {
        partnerShowsNotice(true);

        // Lower-case "us" is expected to count as US, so the country match ignores case.
        assertFalse(CursusEULegalNoticeUtils.shouldShowLegalNotificationActivity("us", "020 7946 0018"));
        // A +1 number counts as US whatever country was picked.
        assertFalse(CursusEULegalNoticeUtils.shouldShowLegalNotificationActivity("GB", "+1 202 555 0143"));
    }

    @Test
    public void acceptedNoticeIsNotShownAgainInThisVersion() {
        partnerShowsNotice(true);
        // Marking the notice as seen wins over the partner's flag, which is still true.
        CursusEULegalNoticeUtils.setEULegalNoticeActivityAsSeen();

        assertFalse(CursusEULegalNoticeUtils.shouldShowLegalNotificationActivity("GB", "020 7946 0018"));
    }
}
