/*
 * Builds the key-value maps sent with analytics track-action and track-state calls during passport
 * verification at check-in. Each enum pairs the value to send (detail) with the analytics key it
 * goes under, and the key defaults to one of the constants at the bottom, so the builders just put
 * key to detail for each argument. Every map built here also carries the fixed check-in channel.
 * mapEventDetailToEventLabel turns an NFC scan outcome into a label for these maps.
 */
package com.aa.android.international.util

import com.aa.android.event.Screen
import com.aa.android.nfc.model.NfcScanAttemptDetail

object PassportAnalyticUtils {

    /**
     * The map holds category, name, action, channel and page name, and the label is added only
     * when it is not NONE. The default call therefore gives five entries, and a real label gives
     * six. For example, PASSPORT_VERIFICATION, NFC_SCAN, VIEW and NFC_PASSPORT_KEY yield
     * amr.event_category=Passport S1 verification, amr.event_name=nfc scan, amr.event_action=View,
     * amr.channel=Check In and amr.page_name=passport key.
     */
    fun buildTrackActionObject(
        eventCategory: EventCategory,
        eventName: EventName,
        eventAction: EventAction,
        pageName: ScreenName,
        eventLabel: EventLabel = EventLabel.NONE
    ): Map<String, Any> {
        return mapOf(
            eventCategory.key to eventCategory.detail,
            eventName.key to eventName.detail,
            eventAction.key to eventAction.detail,
            EVENT_CHANNEL_KEY to EVENT_CHANNEL_VALUE_CHECKIN,
            pageName.key to pageName.detail
        ).plus(
            if (eventLabel == EventLabel.NONE) mapOf() else mapOf(eventLabel.key to eventLabel.detail)
        )
    }

    /**
     * State maps carry only the channel and page name, with no category, name, action or label.
     */
    fun buildTrackStateObject(
        pageName: ScreenName
    ): Map<String, Any> {
        return mapOf(
            PassportAnalyticUtils.EVENT_CHANNEL_KEY to EVENT_CHANNEL_VALUE_CHECKIN,
            pageName.key to pageName.detail
        )
    }

    /**
     * Any outcome not listed here maps to NONE, which buildTrackActionObject then leaves out of
     * the map.
     */
    fun mapEventDetailToEventLabel(errorDetail: NfcScanAttemptDetail): EventLabel {
        return when (errorDetail) {
            NfcScanAttemptDetail.SUCCESS -> EventLabel.SCAN_SUCCESS
            NfcScanAttemptDetail.CANCEL -> EventLabel.UNABLE_TO_SCAN_CANCEL
            NfcScanAttemptDetail.TIMEOUT -> EventLabel.UNABLE_TO_SCAN_TIMEOUT
            NfcScanAttemptDetail.MOVED_TOO_QUICKLY -> EventLabel.UNABLE_TO_SCAN_MOVED_QUICKLY
            NfcScanAttemptDetail.OTHER_ERROR -> EventLabel.UNABLE_TO_SCAN_OTHER
            else -> EventLabel.NONE
        }
    }

    /**
     * NONE has an empty detail and is the value buildTrackActionObject checks to skip the label
     * entry. Every other label goes under amr.event_label, since no constant overrides the key.
     */
    enum class EventLabel(val detail: String, val key: String = EVENT_LABEL_KEY) {
        SCAN_SUCCESS_S1_ADDED("S1 Added"),
        SCAN_SUCCESS_SCAN_MANUAL_EDIT("Manually edited passport info"),
        SCAN_FAILURE_UNABLE_TO_SCAN("Unable to scan"),
        SCAN_FAILURE_INCORRECT_KEY("Unable to scan passport key validation"),
        RES_CALL_FAILURE_GENERIC("Update res call failure system having trouble"),
        RES_CALL_FAILURE_NAME_MISMATCH("Update res call failure name mismatch"),
        SCAN_FAILURE_OTHER("Other error"),
        NFC_UNAVAILABLE("no NFC"),
        COACHING_SCREENS("Coaching screens"),
        SCAN_SUCCESS("success"),
        UNABLE_TO_SCAN_CANCEL("Cancel"),
        UNABLE_TO_SCAN_TIMEOUT("Timeout"),
        UNABLE_TO_SCAN_MOVED_QUICKLY("Moved too quickly"),
        UNABLE_TO_SCAN_OTHER("Other"),
        CAMERA_SCAN_NO_EDITS("no edits"),
        CAMERA_SCAN_MANUAL_EDIT("manually edited passport info"),
        CAMERA_RES_CALL_FAILURE_GENERIC("update res call failure system having trouble"),
        CAMERA_RES_CALL_FAILURE_NAME_MISMATCH("update res call failure name mismatch"),
        TRY_CAMERA_SCAN_AGAIN("try camera scan again"),
        SCAN_WITH_NFC("scan with nfc reader"),
        EDIT_MANUAL("edit manual"),
        EDIT_MANUAL_CONTINUE("continue"),
        EDIT_MANUAL_SELECT_ANOTHER_METHOD("select another"),
        NONE(""),
    }

    /**
     * The screen field ties each page to a Screen value, and detail is the page name that is sent.
     * PASSPORT_KEY and PASSPORT_SCAN send the same detail, and NFC_PASSPORT_KEY shares
     * Screen.PASSPORT_KEY but sends a lowercase name. Pages are therefore told apart by constant,
     * not by the value sent.
     */
    enum class ScreenName(val detail: String, val screen: Screen, val key: String = EVENT_PAGE_NAME_KEY) {
        PASSPORT_KEY("Passport Key", Screen.PASSPORT_KEY),
        PASSPORT_SCAN("Passport Key", Screen.PASSPORT_SCAN),
        PASSPORT_VALIDATION("CI: Validate Passenger", Screen.PASSPORT_VALIDATION),
        PASSPORT_VERIFICATION_OPTIONS("passport verification options", Screen.PASSPORT_VERIFICATION_OPTIONS),
        CAMERA_PASSPORT_SCAN("passport scan", Screen.CAMERA_PASSPORT_SCAN),
        NFC_PASSPORT_KEY("passport key", Screen.PASSPORT_KEY),
    }

    /**
     * MODAL and MODAL_2 differ only in the capital letter of their detail, so they produce
     * different values under the same key.
     */
    enum class EventCategory(val detail: String, val key: String = EVENT_CATEGORY_KEY) {
        MODAL("Modal"),
        PASSPORT_VERIFICATION("Passport S1 verification"),
        CAMERA_SCAN("camera scan"),
        DYNAMIC_CONTENT("dynamic content"),
        MODAL_2("modal")
    }

    /**
     * Unlike a NONE label, a NONE action is not filtered out: buildTrackActionObject always writes
     * the action key, with an empty value for NONE. VIEW and VIEW_2 differ only in case.
     */
    enum class EventAction(val detail: String, val key: String = EVENT_ACTION_KEY) {
        VIEW("View"),
        S1_ADDED("S1 added to PNR"),
        S1_NOT_ADDED("S1 not added to PNR"),
        CAMERA_START("start"),
        CAMERA_COMPLETE("complete"),
        CAMERA_S1_NOT_ADDED("s1 not added to pnr"),
        CAMERA_S1_ADDED("s1 added to pnr"),
        CAMERA_FAILURE("failure"),
        MORE_OPTIONS("more options"),
        CLICK("click"),
        VIEW_2("view"),
        NONE("")
    }

    /**
     * NONE is also written as an empty value rather than being omitted.
     */
    enum class EventName(val detail: String, val key: String = EVENT_NAME_KEY) {
        SCAN_READY("Scan passport"),
        SCAN_IN_PROGRESS("Passport scanning"),
        SCAN_COMPLETE_SUCCESS("Passport scanned"),
        SCAN_COMPLETE_ERROR_INCORRECT_INFO("Entered incorrect passport info"),
        SCAN_COMPLETE_ERROR_UNABLE_TO_SCAN("Unable to scan"),
        VERIFY_DOCUMENTATION("Confirm documentation"),
        COACH_NEW_WAY_TO_SCAN("A new way to scan"),
        COACH_BEFORE_WE_SCAN("Before we can scan"),
        COACH_US_PASSPORTS("For U.S. passports"),
        COACH_NON_US_PASSPORTS("For non-U.S. passports"),
        CAMERA_PASSPORT("passport"),
        CONFIRM_CAMERA_PASSPORT("confirm camera scan"),
        CONFIRM_CAMERA_UPDATE_RES("update res call"),
        NFC_SCAN("nfc scan"),
        CAMERA_SCAN("camera scan"),
        PASSPORT_VERIFICATION("passport verification"),
        EDIT_PASSPORT("edit passport information"),
        EDIT_BUTTON("edit button"),
        NONE(""),
    }

    /**
     * Written into every map from both builders, so the channel is always Check In.
     */
    const val EVENT_CHANNEL_KEY: String = "amr.channel"
    const val EVENT_CHANNEL_VALUE_CHECKIN = "Check In"

    /**
     * Default keys for the enum fields; each enum's key parameter could override them per
     * constant, but no constant here does.
     */
    const val EVENT_PAGE_NAME_KEY: String = "amr.page_name"
    const val EVENT_CATEGORY_KEY: String = "amr.event_category"
    const val EVENT_ACTION_KEY: String = "amr.event_action"
    const val EVENT_NAME_KEY: String = "amr.event_name"
    const val EVENT_LABEL_KEY: String = "amr.event_label"
    const val EVENT_LABEL_TWO_KEY: String = "amr.event_label2"
}
