package com.aa.android.model.seats

import android.os.Parcel
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A seat map's legend entry comes back from a parcel (the seat screen's saved state) as it went in,
 * and a traveler's legend is read from the seat map's answer.
 */
@RunWith(RobolectricTestRunner::class)
class LegendEntryTest {

    @Test
    fun anEntryWithFeaturesComesBackFromAParcelWithTheSameFeatures() {
        val entry = LegendEntry("MCE", "Main Cabin Extra", arrayListOf("Extra legroom", "Early boarding"))
        val parcel = Parcel.obtain()
        entry.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val back = LegendEntry.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals("Main Cabin Extra", back.seatName)
        assertEquals(listOf("Extra legroom", "Early boarding"), back.seatFeatures)
    }

    @Test
    fun aNullInTheTravelersLegendIsSkippedAndTheOtherEntriesAreKept() {
        val legend = JSONArray("[{\"imageKey\":\"MCE\",\"name\":\"Main Cabin Extra\",\"seatFeatures\":[\"Extra legroom\"]},null," +
            "{\"imageKey\":\"MC\",\"name\":\"Main Cabin\",\"seatFeatures\":[]}]")

        val entries = LegendEntry.parseTravelerSeatLegend(legend)

        assertEquals(listOf("Main Cabin Extra", "Main Cabin"), entries.map { it.seatName })
    }
}
