/*
 * Tests getBadgeForCarrier, which pairs a carrier's name with its airline's logo from dynamic
 * content, against a fixed set of two airlines.
 */
package com.aa.android.connectionexperience

import com.aa.android.drv2.model.Airline
import com.aa.android.drv2.model.Carrier
import com.aa.android.drv2.model.DrDynamicContent
import com.aa.android.drv2.model.ImportantInfo
import com.aa.android.drv2.model.InfoModal
import com.aa.android.drv2.model.Modals
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The carrier badge (name and logo) that the rebooking screens show for a segment's carrier code,
 * looked up in the server's dynamic content.
 */
class CarrierBadgeTest {

    /**
     * Builds an airline whose modals and important info are placeholders, since only the carriers
     * and the logo matter here.
     */
    private fun airline(logo: String?, vararg carriers: Carrier): Airline {
        val modal = InfoModal("", "", "", "", "", "", null)
        return Airline(carriers.toList(), logo, ImportantInfo("", emptyList()), Modals(modal, modal, null))
    }

    private val content = DrDynamicContent(
        listOf(
            airline("logo-aa.png", Carrier("AA", "Main Air"), Carrier("MQ", "Main Eagle")),
            airline("", Carrier("BA", "Partner Air"))
        ),
        emptyList(),
        emptyMap()
    )

    @Test
    fun nameComesFromTheMatchingCarrierAndLogoFromItsAirline() {
        assertEquals("Main Eagle" to "logo-aa.png", getBadgeForCarrier("MQ", content))
    }

    @Test
    fun emptyLogoAndUnknownCarrierGiveNulls() {
        // An empty logo string is reported as null, not as an empty string.
        assertEquals("Partner Air" to null, getBadgeForCarrier("BA", content))
        // An unknown code or absent content gives null for both the name and the logo.
        assertEquals(null to null, getBadgeForCarrier("ZZ", content))
        assertEquals(null to null, getBadgeForCarrier("AA", null))
    }
}
