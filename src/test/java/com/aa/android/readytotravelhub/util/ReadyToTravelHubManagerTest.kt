/*
 * These tests check a shared manager that keeps per-slice passenger statuses and traveller details
 * across calls. Each test first loads the statuses with createSegmentMap, then registers
 * travellers for a slice with createPassengerMap, and only then queries or updates. Because the
 * state outlives a single test, it is cleared after every test.
 */
package com.aa.android.readytotravelhub.util

import com.aa.data2.entity.readytotravelhub.request.Passport
import com.aa.data2.entity.readytotravelhub.request.Traveler
import com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus
import com.aa.data2.entity.readytotravelhub.response.SliceHealthDocs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ReadyToTravelHubManagerTest {

    /**
     * Fills the id and the two status fields the tests vary, in that order, and leaves the
     * remaining seven arguments null.
     */
    private fun status(id: String, attestation: String?, docs: String?) =
        RtthPassengerStatus(id, attestation, docs, null, null, null, null, null, null, null)

    /**
     * Only the id and first name vary; the last name and passport are the same for every
     * traveller.
     */
    private fun traveler(id: String, first: String) =
        Traveler(first, "Lee", id, "", Passport("1990-01-01", "X1", "2030-01-01", "US"), false)

    /**
     * Without this, maps built by one test would still be there in the next and change its ids and
     * status text.
     */
    @After
    fun clear() = ReadyToTravelHubManager.clearData()

    @Test
    fun sliceTurnsCompleteOnceTheLastTravellerSubmitsTheAttestation() {
        // Slice "0" has T1 complete and T2 with an INCOMPLETE attestation, while slice "1" holds
        // only T1, exempt. Both travellers are then registered for slice "0".
        ReadyToTravelHubManager.createSegmentMap(listOf(
            SliceHealthDocs("0", listOf(status("T1", "COMPLETE", "COMPLETE"), status("T2", "INCOMPLETE", null))),
            SliceHealthDocs("1", listOf(status("T1", "EXEMPT", "EXEMPT")))
        ))
        ReadyToTravelHubManager.createPassengerMap(traveler("T1", "Ann"), "ABC123", null, "DFW", "0")
        ReadyToTravelHubManager.createPassengerMap(traveler("T2", "Bob"), "ABC123", null, "DFW", "0")

        // Ids are expected back in the order the travellers were registered.
        assertEquals(listOf("T1", "T2"), ReadyToTravelHubManager.getTravellerIds())
        assertEquals("Bob", ReadyToTravelHubManager.getIndividualTravellerDoc("T2")?.firstName)
        // One INCOMPLETE attestation in slice "0" is enough to make the slice read INCOMPLETE.
        // Once T2's attestation turns COMPLETE, the expected text becomes COMPLETE.
        assertEquals("INCOMPLETE", ReadyToTravelHubManager.getPassengerStatusText())

        ReadyToTravelHubManager.updateTravellerPassengerStatus(
            ReadyToTravelHubManager.UPDATE_RESULTS.ATTESTATION_STATUS, "T2", "COMPLETE")
        assertEquals("COMPLETE", ReadyToTravelHubManager.getPassengerStatusText())
    }

    @Test
    fun attestationCountsAsSubmittedOnlyWhenComplete() {
        ReadyToTravelHubManager.createSegmentMap(listOf(
            SliceHealthDocs("0", listOf(status("T1", "COMPLETE", null), status("T2", "INCOMPLETE", null)))
        ))
        ReadyToTravelHubManager.createPassengerMap(traveler("T1", "Ann"), "ABC123", null, "DFW", "0")
        ReadyToTravelHubManager.createPassengerMap(traveler("T2", "Bob"), "ABC123", null, "DFW", "0")

        // T1's attestation is COMPLETE and counts as submitted; T2's is INCOMPLETE and does not.
        assertTrue(ReadyToTravelHubManager.isAttestationFormSubmitted("T1"))
        assertFalse(ReadyToTravelHubManager.isAttestationFormSubmitted("T2"))
    }

    @Test
    fun unknownSliceAndUnknownTravellerChangeNothing() {
        ReadyToTravelHubManager.createSegmentMap(listOf(SliceHealthDocs("0", listOf(status("T1", "INCOMPLETE", null)))))
        // The traveller is registered for slice "2", which the segment map does not contain.
        ReadyToTravelHubManager.createPassengerMap(traveler("T1", "Ann"), "ABC123", null, "DFW", "2")

        // With no matching slice, the status text is empty, no traveller doc is found and no ids
        // are kept. Updating an id that was never registered ("T9") must not add one.
        assertEquals("", ReadyToTravelHubManager.getPassengerStatusText())
        assertNull(ReadyToTravelHubManager.getIndividualTravellerDoc("T1"))
        ReadyToTravelHubManager.updateTravellerPassengerStatus(
            ReadyToTravelHubManager.UPDATE_RESULTS.VACCINATION_DOC_STATUS, "T9", "COMPLETE")
        assertEquals(emptyList<String>(), ReadyToTravelHubManager.getTravellerIds())
    }
}
