package com.aa.android.datacreation.mockcreator

import com.aa.android.datacreation.util.MockReservationTestUtil
import com.aa.android.time.AATime
import com.aa.data2.entity.reservation.Reservation
import java.time.OffsetDateTime

/**
 * Creates a Domain level Reservation holding a single empty Flight
 * built from the provided rootTime. The rest of the model is not needed.
 */
fun createReservation(rootTime: OffsetDateTime = AATime.now().plusMinutes(45)): Reservation = MockReservationTestUtil.createEmptyReservation(
    listOf(
        listOf(
            MockReservationTestUtil.createEmptyFlight(
                rootTime = rootTime
            )
        )
    )
)
