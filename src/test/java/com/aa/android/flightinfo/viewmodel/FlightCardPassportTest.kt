/*
 * Checks that the flight card view model's passportExpired follows the expired flag on the
 * passport of the traveler named as requester. Each call to load builds a provider whose new-data
 * LiveData the test feeds by hand, pushes one completed request through it, runs the main looper,
 * and reads the flag.
 */
package com.aa.android.flightinfo.viewmodel

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.aa.android.aabase.AALibUtils
import com.aa.android.flightcard.data.DataRequest
import com.aa.android.flightcard.data.DataRequestStatus
import com.aa.android.model.international.PassportData
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The flight card warns when the loaded reservation's requester has an expired passport.
 */
@RunWith(RobolectricTestRunner::class)
class FlightCardPassportTest {

    @Before
    fun setUp() {
        // The view model reaches the application through AALibUtils, so it is set before any view
        // model is built.
        AALibUtils.get().setApplication(ApplicationProvider.getApplicationContext<Application>())
    }

    private fun load(expired: Boolean): Boolean? {
        val live = MutableLiveData<DataRequest<FlightData>>()
        val provider = object : FlightCardProvider<FlightData>() {
            override fun observeNewDataAvailable() = live
        }
        val viewModel = FlightCardViewModel(Bundle(), provider)
        // An empty observer keeps dataRequestResult active, since LiveData delivers only to active
        // observers; without it the pushed data may never reach the view model.
        viewModel.dataRequestResult.observeForever { }
        val requester = TravelerData("T1").apply {
            passportData = PassportData().apply { setIsPassportExpired(expired) }
        }
        val flight = FlightData().apply {
            setTravelers(listOf(requester))
            // The requester id matches the traveler's id T1, so this traveler's passport is the
            // one read.
            setRequesterId("T1")
        }
        live.value = DataRequest(false, DataRequestStatus.COMPLETE, flight)
        shadowOf(Looper.getMainLooper()).idle()
        // Null here means the view model never set the flag for this load.
        return viewModel.passportExpired.value
    }

    @Test
    fun expiredPassportOfTheRequesterRaisesTheWarningAndAValidOneDoesNot() {
        assertEquals(true, load(expired = true))
        assertEquals(false, load(expired = false))
    }
}
