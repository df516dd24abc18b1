package com.aa.android.drv2.factory

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.drv2.model.Airline
import com.aa.android.drv2.model.Carrier
import com.aa.android.drv2.model.DrDynamicContent
import com.aa.android.drv2.model.ImportantInfo
import com.aa.android.drv2.model.InfoModal
import com.aa.android.drv2.model.Modals

/**
 * Dynamic reaccommodation content used until the server's content has loaded: the app's own
 * carrier with its flight-changed modals, no scenarios, and the general error modal (also under
 * SERVICE_ERROR, the key that a failed request reports), all from the app's strings.
 */
fun createDefaultScenarios(): DrDynamicContent {
    val utils = AALibUtils.get()
    val generalError = InfoModal(
        utils.getString(R.string.default_error_title_modal),
        utils.getString(R.string.default_error_message_modal),
        utils.getString(R.string.default_error_action_name_ok_modal),
        "CLOSE",
        "error",
        "warning_outline",
        utils.getString(R.string.default_error_code_modal)
    )
    val changed = InfoModal(
        utils.getString(R.string.dr_flight_changed_title),
        utils.getString(R.string.dr_flight_changed_message),
        utils.getString(R.string.dr_flight_changed_action),
        "CHECK_IN",
        "success",
        "success",
        null
    )
    val changed24 = InfoModal(
        utils.getString(R.string.dr_flight_changed_title),
        utils.getString(R.string.dr_flight_changed_24_message),
        utils.getString(R.string.dr_flight_changed_action),
        "CLOSE",
        "success",
        "success",
        null
    )
    val ownCarrier = Airline(
        carriers = listOf(Carrier("AA", "")),
        logo = null,
        importantInfo = ImportantInfo("", emptyList()),
        modals = Modals(changed, changed24, null)
    )
    return DrDynamicContent(
        airlines = listOf(ownCarrier),
        scenarios = emptyList(),
        generalModals = mapOf("generalError" to generalError, "SERVICE_ERROR" to generalError)
    )
}
