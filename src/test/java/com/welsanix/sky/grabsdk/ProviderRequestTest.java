/*
 * Checks WebserviceHandler's base URL and partner key, and
 * CursusBaseProvider.addCustomerInfoParams, against stored state, each test on a fresh Grab. The
 * base URL is expected to follow the wsProductionFlag preference: production until that preference
 * is stored false.
 */
package com.welsanix.sky.grabsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * Request rules every web service provider rests on: the service root and the customer parameters
 * added from the stored state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProviderRequestTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        GrabTestSupport.installGrab(context);
    }

    @Test
    public void servicePathSwitchesToStageWhenPartnerIsNotProduction() {
        assertEquals(context.getString(R.string.grab_ws_base_url_prod), WebserviceHandler.getBaseURL());

        // Value the partner settings call saves from "bProd".
        SharedPreferencesKeys.getSharedPreferencesCommon().edit().putBoolean(SharedPreferencesKeys.wsProductionFlag, false).commit();

        assertEquals(context.getString(R.string.grab_ws_base_url_stage), WebserviceHandler.getBaseURL());
    }

    @Test
    public void withoutAClientCodeTheSdkIsItsOwnPartner() {
        // A fresh start, as the app makes it (setUp's instance has no location client to stop).
        Grab.shared = null;
        Grab.initialize(context);

        assertEquals("grab", WebserviceHandler.getKOBP());
        assertTrue(Grab.isGrabApp());
    }

    @Test
    public void customerInfoFallsBackToEmptyAirportAndZeroLocation() {
        HashMap<String, String> params = new HashMap<>();
        // All four flags true and nothing saved: the airport falls back to an empty string, the
        // coordinates to 0.0 and the email to an empty string.
        new CursusBaseProvider().addCustomerInfoParams(params, true, true, true, true);

        assertEquals("", params.get("airportIdent"));
        assertEquals("0.0", params.get("latitude"));
        assertEquals("0.0", params.get("longitude"));
        assertEquals("", params.get("email"));
    }

    @Test
    public void customerInfoSendsTheSavedLocationFixAndAirport() {
        // The airport is saved lower case and expected back upper case; the coordinates come back
        // as the double's text, so 32.8998 becomes "32.8998".
        CursusData.UpdateGeoPrefs("dfw", 32.8998, -97.0403);

        HashMap<String, String> params = new HashMap<>();
        // With the last two flags false, the email key is expected to be absent rather than empty.
        new CursusBaseProvider().addCustomerInfoParams(params, true, true, false, false);

        assertEquals("DFW", params.get("airportIdent"));
        assertEquals("32.8998", params.get("latitude"));
        assertEquals("-97.0403", params.get("longitude"));
        assertFalse(params.containsKey("email"));
    }
}
