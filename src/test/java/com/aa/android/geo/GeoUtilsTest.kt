/*
 * Checks the travel-time and location helpers: EtaData picking a route from a parsed distance
 * reply, and GeoUtils reading the user's position from the last GPS fix. The replies are parsed
 * from JSON with Gson, and the location comes from Robolectric's shadow LocationManager.
 */
package com.aa.android.geo

import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.aa.android.aabase.AALibUtils
import com.aa.android.model.GoogleDistance
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeoUtilsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The helpers reach the application through AALibUtils, so it is set before each test.
        AALibUtils.get().setApplication(app)
    }

    @Test
    fun etaTakesTheFastestRouteOfTheDistanceReply() {
        val reply = Gson().fromJson("""{"status":"OK","rows":[{"elements":[
            {"status":"OK","duration":{"value":1200},"distance":{"value":16093}},
            {"status":"OK","duration":{"value":900},"distance":{"value":24140}}]}]}""", GoogleDistance::class.java)
        val before = System.currentTimeMillis()

        val eta = EtaData(null, null, reply)

        // Of the two routes, 1200 s and 900 s, the shorter one is taken.
        assertEquals(900L, eta.durationInSeconds)
        // The chosen route's 24140 m divided by about 1609.34 m per mile gives 15.0 miles.
        assertEquals(15.0, eta.distanceInMiles, 0.01)
        // The arrival time is now plus the 900 s duration, so it is at least 900,000 ms after the
        // time read before.
        assertTrue(eta.eta.time >= before + 900_000)
    }

    @Test
    fun etaSkipsARouteTheDistanceReplyDidNotFind() {
        val reply = Gson().fromJson("""{"status":"OK","rows":[{"elements":[
            {"status":"OK","duration":{"value":1200},"distance":{"value":16093}},
            {"status":"NOT_FOUND"}]}]}""", GoogleDistance::class.java)

        val eta = EtaData(null, null, reply)

        // The NOT_FOUND route has no duration, so the one valid route's 1200 s is used.
        assertEquals(1200L, eta.durationInSeconds)
    }

    @Test
    fun userPositionComesFromTheLastGpsFixAndNoFixMeansNoRequest() {
        // With no last known GPS fix, there is no user position, so the request fails with an
        // exception before any distance request.
        val failed = GeoUtils.requestEtaFromAirportSynchronously(app, "DFW")
        assertFalse(failed.isSuccess)
        assertNotNull(failed.exception)
        assertNull(GeoUtils.getUserLatLng(app))

        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 32.9; longitude = -97.0 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)

        // After the fix is set, the position is the fix's own latitude and longitude.
        val position = GeoUtils.getUserLatLng(app)!!
        assertEquals(32.9, position.latitude, 1e-9)
        assertEquals(-97.0, position.longitude, 1e-9)
    }
}
