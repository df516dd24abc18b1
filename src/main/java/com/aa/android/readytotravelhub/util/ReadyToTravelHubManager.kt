/*
 * Holds the shared state for the ready-to-travel flow in one singleton object. createSegmentMap
 * fills segmentMap per slice, and createPassengerMap then copies traveler details into that
 * slice's status objects and indexes them by traveler id. getPassengerStatusText and the update
 * methods read and change those same objects. createPassengerQuestionMap uses the six requirement
 * flags and each question's checked options to decide which questions show, keeping the answers in
 * travellerPassengerQuestionsStatusMap. clearData resets only the maps and the current slice.
 * setPassegerAndSliceLists separately builds the passenger and slice lists for health-docs
 * submission from FlightData.
 */
package com.aa.android.readytotravelhub.util

import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.model.reservation.FlightData
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.request.Passenger
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.request.Slice
import com.aa.data2.entity.readytotravelhub.request.Traveler
import com.aa.data2.entity.readytotravelhub.response.ApprovedVaccinesList
import com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus
import com.aa.data2.entity.readytotravelhub.response.SliceHealthDocs
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationResponse

object ReadyToTravelHubManager {
    /**
     * The flags come in US and non-US pairs. When every pair holds equal values, citizenship
     * cannot change any outcome, so the citizenship question is hidden and treated as answered
     * "no".
     */
    var testRequiredUS: Boolean = true
    var testRequiredNonUS: Boolean = true
    var vaccineRequiredUS: Boolean = false
    var vaccineRequiredNonUS: Boolean = true
    var vaccineOrTestUS: Boolean = true
    var vaccineOrTestNonUS: Boolean = true

    const val CITIZEN_NON_CITIZEN = "isUSCitizen"
    const val FULLY_VACCINATED = "isFullyVaccinated"
    const val NEG_COVID_TEST = "negativeCovidTest"

    /**
     * Values are the same objects held in segmentMap's lists, not copies, so changing an entry
     * here also changes what getPassengerStatusText reads for that slice.
     */
    val travellerStatusMap = linkedMapOf<String, RtthPassengerStatus>()
    private val segmentMap = linkedMapOf<String, List<RtthPassengerStatus>>()
    var travellerPassengerQuestionsStatusMap = linkedMapOf<String, Boolean>()
    var currentSliceIndex = ""
        private set
    /**
     * These stay null until createPassengerQuestionMap assigns them. The map stores false wherever
     * one of them is null.
     */
    var isUSCitizenSelected: Boolean? = null
    var isFullyVaccinated: Boolean? = null
    var isTestedNegative: Boolean? = null

    var approvedVaccinesList = listOf<ApprovedVaccinesList>()
    var validTestResultsTimeFrame = 1

    // Health Docs Submission
    var passengersList: MutableList<Passenger> = arrayListOf()
    var sliceList: MutableList<Slice> = arrayListOf()
    var recordLocator = ""

    enum class UPDATE_RESULTS {
        VACCINATION_DOC_STATUS,
        ATTESTATION_STATUS,
    }

    fun getInstance() = this

    /**
     * Copies the attestation content into a new list. For US citizens the
     * content found by removeNonUsCitizenContent is removed from the copy.
     * */
    fun createAttestationData(listOfContent: AttestationResponse): ArrayList<AttestationContent> {
        var content = arrayListOf<AttestationContent>()
        content.addAll(listOfContent.attestationContent)
        // Content for non-citizens is removed only when the answer is explicitly true; false and
        // null keep the full list.
        if (isUSCitizenSelected == true) {
            val usCitizenIndex = removeNonUsCitizenContent(content)
            // A result of -1 means there are fewer than two "section" entries, and the copy is
            // returned unchanged.
            if (usCitizenIndex >= 0) {
                content.removeAt(usCitizenIndex)
            }
        }
        return content
    }

    fun createPassengerMap(
        traveler: Traveler,
        recordLocator: String?,
        zonedDepartureDateTime: String?,
        originAirport: String?,
        sliceIndex: String
    ) {
        // With no entry for sliceIndex, nothing is stored, but currentSliceIndex still moves to
        // the new slice.
        val listOfStatuses = segmentMap[sliceIndex]
        currentSliceIndex = sliceIndex
        // Every status whose id matches is filled in. If the list repeats an id, the last match is
        // the one kept in travellerStatusMap.
        listOfStatuses?.forEach {
            if (traveler.travelerId == it.id) {
                it.firstName = traveler.firstName
                it.lastName = traveler.lastName
                it.dob = traveler.passport.dateOfBirth
                it.recordLocator = recordLocator
                it.zonedDepartureDateTime = zonedDepartureDateTime
                it.originAirport = originAirport
                travellerStatusMap[traveler.travelerId] = it
            }
        }
    }

    fun getTravellerIds(): ArrayList<String> {
        val listOfIds = arrayListOf<String>()
        // Returns a copy of the keys in insertion order, so later changes to the map do not affect
        // it.
        listOfIds.addAll(travellerStatusMap.keys)
        return listOfIds
    }

    /**
     * Returns the index of the second "section" entry, or -1 if there is none.
     * */
    private fun removeNonUsCitizenContent(listOfContent: ArrayList<AttestationContent>): Int {
        // The first "section" only clears this flag. For types [section, text, section, text] the
        // method returns 2.
        var start = true
        listOfContent.forEachIndexed { index, attestationResponse ->
            if (attestationResponse.type == "section" && start) {
                start = false
            } else if (attestationResponse.type == "section" && !start) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns the given question objects in their original order, with show changed in place. The
     * questions must keep the order citizenship, vaccination, test, because the later checks read
     * values set by earlier ones in this same loop.
     */
    fun createPassengerQuestionMap(listOfQuestions: List<AttestationContent>): List<AttestationContent> {
        val listOfContent: MutableList<AttestationContent> = mutableListOf()
        listOfQuestions.forEach { question ->
            if (question.type == "section") {
                if (question.id.orEmpty().contains(CITIZEN_NON_CITIZEN)) {
                    question.show = false
                    isUSCitizenSelected = false
                    // If any US/non-US pair differs, the question is shown and the answer comes
                    // from the checked state of the option whose text contains "yes". That match
                    // is case-sensitive.
                    if (vaccineRequiredUS != vaccineRequiredNonUS ||
                        vaccineOrTestUS != vaccineOrTestNonUS ||
                        testRequiredUS != testRequiredNonUS) {
                        question.show = true
                        question.options?.filterNotNull()?.forEach {
                            if (it.text.orEmpty().contains("yes")) {
                                isUSCitizenSelected = it.checked
                            }
                        }
                    }
                    travellerPassengerQuestionsStatusMap[question.id.orEmpty()] = isUSCitizenSelected ?: false
                }
                if (question.id.orEmpty().contains(FULLY_VACCINATED)) {
                    question.show = false
                    isFullyVaccinated = false
                    // This branch skips the add below, so the vaccination question is left out of
                    // the returned list and gets no map entry. With the defaults
                    // (vaccineRequiredUS false, vaccineOrTestUS true), US citizens reach the next
                    // branch instead and see the question.
                    if (isUSCitizenSelected == true && !vaccineRequiredUS && !vaccineOrTestUS) {
                        // No vaccination asked of US citizens: skip this question entirely
                        return@forEach
                    } else if (isUSCitizenSelected == true &&
                        (vaccineRequiredUS || vaccineOrTestUS)) {
                        question.show = true
                        question.options?.filterNotNull()?.forEach {
                            if (it.text.orEmpty().contains("yes")) {
                                isFullyVaccinated = it.checked
                            }
                        }
                    } else if (isUSCitizenSelected != true &&
                        (vaccineRequiredNonUS || vaccineOrTestNonUS)) {
                        question.show = true
                        question.options?.filterNotNull()?.forEach {
                            if (it.text.orEmpty().contains("yes")) {
                                isFullyVaccinated = it.checked
                            }
                        }
                    }
                    travellerPassengerQuestionsStatusMap[question.id.orEmpty()] = isFullyVaccinated ?: false
                }
                if (question.id.orEmpty().contains(NEG_COVID_TEST)) {
                    question.show = false
                    isTestedNegative = false
                    // && binds tighter than ||, so the test is asked when it is required, or when
                    // vaccine-or-test applies and the traveler is not fully vaccinated. With
                    // testRequiredUS false, vaccineOrTestUS true and a "yes" vaccination answer,
                    // the question stays hidden and false is stored.
                    if (isUSCitizenSelected == true &&
                        (testRequiredUS || vaccineOrTestUS && isFullyVaccinated != true)) {
                        question.show = true
                        question.options?.filterNotNull()?.forEach {
                            if (it.text.orEmpty().contains("yes")) {
                                isTestedNegative = it.checked
                            }
                        }
                    } else if (isUSCitizenSelected != true &&
                        (testRequiredNonUS || vaccineOrTestNonUS && isFullyVaccinated != true)) {
                        question.show = true
                        question.options?.filterNotNull()?.forEach {
                            if (it.text.orEmpty().contains("yes")) {
                                isTestedNegative = it.checked
                            }
                        }
                    }
                    travellerPassengerQuestionsStatusMap[question.id.orEmpty()] =
                        isTestedNegative ?: false
                }
            }
            listOfContent.add(question)
        }
        return listOfContent
    }

    /**
     * The key must be the full question id, because createPassengerQuestionMap stores answers
     * under question.id.
     */
    fun updatePassengerQuestionsMap(questionType: String, value: Boolean) {
        travellerPassengerQuestionsStatusMap[questionType] = value
    }

    /**
     * The requirement flags, the three answer fields, passengersList, sliceList and recordLocator
     * keep their values.
     */
    fun clearData() {
        travellerPassengerQuestionsStatusMap.clear()
        travellerStatusMap.clear()
        segmentMap.clear()
        currentSliceIndex = ""
    }

    /**
     * Method to return Individual status of vaccination
     * */
    fun getIndividualTravellerDoc(id: String): RtthPassengerStatus? =
        travellerStatusMap[id]

    /**
     * Updates the given status of the traveller's entry in travellerStatusMap
     * */
    fun updateTravellerPassengerStatus(
        updateResults: UPDATE_RESULTS,
        travelerId: String,
        status: String
    ) {
        // An unknown traveler id is ignored without error.
        val tmpTraveler = travellerStatusMap[travelerId] ?: return

        // Any other enum value updates the attestation status.
        if (updateResults == UPDATE_RESULTS.VACCINATION_DOC_STATUS) {
            tmpTraveler.testVaccineDocsStatus = status
        } else {
            tmpTraveler.attestationStatus = status
        }
    }

    fun getPassengerStatusText(): String {
        // Returns "" when the current slice has no status list. An empty list gives "COMPLETE".
        val listOfStatuses = segmentMap[currentSliceIndex] ?: return ""

        listOfStatuses.forEach {
            if (!it.status) {
                return "INCOMPLETE"
            }
        }
        return "COMPLETE"
    }

    fun isAttestationFormSubmitted(travelerId: String): Boolean {
        // "INCOMPLETE" contains "COMPLETE", so both checks are needed. A missing traveler or a
        // null status gives false.
        return travellerStatusMap[travelerId]?.attestationStatus
            ?.let { it.contains("COMPLETE") && !it.contains("INCOMPLETE") }
            ?: false
    }

    /**
     * The segment map links each slice index to the RtthPassengerStatus list of that slice,
     * which is used to tell whether all forms of the slice are complete.
     * */
    fun createSegmentMap(
        listOfSlices: List<SliceHealthDocs>?
    ) {
        // A repeated slice index replaces the earlier list; null input (or an entry without index
        // or list) changes nothing, and existing entries are not cleared.
        listOfSlices?.forEach {
            val sliceIndex = it.sliceIndex
            val list = it.list
            if (sliceIndex != null && list != null) {
                segmentMap[sliceIndex] = list
            }
        }
    }

    // Health Docs Submission
    fun setPassegerAndSliceLists(flightData: FlightData) {
        // Replaces the whole list on each call. Missing middle name, formatted birth date and
        // gender become "".
        passengersList =
            flightData.travelers.map {
                Passenger(
                    firstName = it.firstName,
                    middleName = it.passportData.passportMiddleName ?: "",
                    lastName = it.lastName,
                    dateOfBirth = it.passportData.passportDateOfBirthFormatted ?: "",
                    passengerId = it.travelerID,
                    gender = it.passportData.passportGender ?: ""
                )
            } as MutableList<Passenger>

        // The slice list is cleared and refilled rather than replaced, so repeated calls do not
        // pile up entries.
        sliceList.clear()
        // Each segment of every slice becomes one Slice, in the key order of sliceSegmentMap.
        flightData.sliceSegmentMap.keys.forEach { key ->
            flightData.sliceSegmentMap[key]?.map {
                sliceList.add(
                    Slice(
                        marketingCarrierCode = it.marketingCarrierCode ?: it.operatorCode ?: "",
                        departureTime = AADateTimeUtils.formatDate(
                            it.bestDepartureDate.dateTime,
                            AADateTimeUtils.ISO8601_AA
                        ),
                        destinationAirportCode = it.destinationAirportCode ?: "",
                        flightNumber = it.flight ?: "",
                        originAirportCode = it.originAirportCode ?: "",
                        operatingCarrierCode = it.operatorCode ?: "",
                        segmentId = it.flightId.toString(),
                        bookingCode = it.cabinClass?.code ?: ""
                    )
                )
            }
        }
        // Sets the object's recordLocator property, not the parameter of the same name in
        // createPassengerMap.
        recordLocator = flightData.pnr ?: ""
    }

    fun getpassengerById(passengerId: String): Passenger? {
        // Returns the first passenger with a matching id, or null if none matches.
        passengersList.forEach {
            if (it.passengerId == passengerId)
                return it
        }
        return null
    }
}
