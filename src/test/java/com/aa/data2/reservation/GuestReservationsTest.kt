/*
 * Tests ReservationRepository's on-device guest trip list with Mockito reservations and a real
 * DefaultCacheProvider whose Moshi handles OffsetDateTime. The mocked ReservationHelper supplies
 * each trip's last arrival from the final flight of its last leg list. Trips are expected to be
 * kept only until two hours after that time, to be named after the traveller whose id matches
 * requesterId, and to be stored once per record locator.
 */
package com.aa.data2.reservation

import androidx.test.core.app.ApplicationProvider
import com.aa.cache2.DefaultCacheProvider
import com.aa.data2.entity.reservation.AirTraveler
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.api.ReservationApi
import com.aa.data2.reservation.api.ReservationApiCloud
import com.aa.dataretrieval2.test.TestDataRequestManager
import com.aa.util2.moshi.OffsetDateTimeAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.OffsetDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner

/**
 * A trip looked up as a guest is remembered on the device under the requesting traveller's name,
 * once per record locator, until two hours after its last arrival.
 */
@RunWith(RobolectricTestRunner::class)
class GuestReservationsTest {

    private val helper = mock(ReservationHelper::class.java)
    private lateinit var repository: ReservationRepository

    /**
     * Every traveller gets the last name DOE, so only the first name shows which traveller the
     * entry was named after.
     */
    private fun traveler(id: String, first: String) = mock(AirTraveler::class.java).also {
        `when`(it.reservationTravelerID).thenReturn(id)
        `when`(it.firstName).thenReturn(first)
        `when`(it.lastName).thenReturn("DOE")
    }

    private fun trip(recordLocator: String, lastArrival: OffsetDateTime): Reservation {
        val lastFlight = mock(Flight::class.java)
        // The stub is keyed to this exact Flight mock, so getBestArrivalDate returns the arrival
        // only for the last flight of the last list; any other flight gets Mockito's default null.
        `when`(helper.getBestArrivalDate(lastFlight)).thenReturn(lastArrival)
        val travelers = listOf(traveler("T1", "JOHN"), traveler("T2", "JANE"))
        val flights = listOf(listOf(mock(Flight::class.java)), listOf(lastFlight))
        return mock(Reservation::class.java).also {
            `when`(it.recordLocator).thenReturn(recordLocator)
            // T2 is JANE, the second traveller, so the expected name JANE shows the requester is
            // found by id and not taken from the head of the list.
            `when`(it.requesterId).thenReturn("T2")
            `when`(it.airTravelers).thenReturn(travelers)
            `when`(it.flights).thenReturn(flights)
        }
    }

    @Before
    fun setUp() {
        DefaultCacheProvider.clearInstanceCount()
        val cacheProvider = DefaultCacheProvider(ApplicationProvider.getApplicationContext(),
            Moshi.Builder().add(OffsetDateTimeAdapter()).add(KotlinJsonAdapterFactory()).build())
        repository = ReservationRepository(cacheProvider, TestDataRequestManager(), helper,
            mock(ReservationApi::class.java), mock(ReservationApiCloud::class.java))
    }

    @After
    fun tearDown() {
        DefaultCacheProvider.clearInstanceCount()
    }

    @Test
    fun guestTripIsKeptUnderTheRequesterUntilTwoHoursAfterArrival() {
        val now = OffsetDateTime.now()
        // Arrived 3 hours ago, which is past the 2 hour window, so it is dropped; the trip that
        // arrived 1 hour ago is kept.
        repository.saveGuestReservation(trip("OLD111", now.minusHours(3)))
        repository.saveGuestReservation(trip("ABC123", now.minusHours(1)))

        val kept = repository.listGuestReservations()

        assertEquals(listOf("ABC123"), kept.map { it.recordLocator })
        assertEquals("JANE", kept[0].firstName)
    }

    @Test
    fun savingATripAgainReplacesItsEntry() {
        val now = OffsetDateTime.now()
        repository.saveGuestReservation(trip("ABC123", now.plusDays(1)))
        repository.saveGuestReservation(trip("ABC123", now.plusDays(2)))

        // One entry with the second save's date shows the save replaced the first; comparing
        // Instants checks the moment in time, whatever offset is stored.
        assertEquals(listOf(now.plusDays(2).toInstant()), repository.listGuestReservations().map { it.lastTravelDate.toInstant() })
    }
}
