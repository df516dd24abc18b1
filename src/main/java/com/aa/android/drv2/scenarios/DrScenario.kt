package com.aa.android.drv2.scenarios

import androidx.annotation.StringRes
import com.aa.android.R
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.drv2.model.ReaccomFlightInfo
import com.aa.android.drv2.model.ReaccomScenario

/**
 * Sealed class representing different scenarios for changing flight based on various conditions.
 * Each scenario contains relevant information such as ID, status label, title, info text, action button label,
 * and flags for extra tab controls.
 *
 * @property id Unique identifier for the scenario.
 * @property info String resource of the information text associated with the scenario.
 * @property actionButton String resource of the label for the action button associated with the scenario.
 * @property showOtherAvailableFlights Flag indicating whether to show other available flights.
 * @property showExtraTab Flag indicating whether to show the extra tab.
 */
sealed class DrScenario private constructor(
    val id: String,
    val flightInfo: ReaccomFlightInfo,
    var scenario: ReaccomScenario?,
    val statusLabel: Pair<String, AileronColorType> = Pair(flightInfo.status.uppercase(), AileronColorType.SUCCESS),
    @StringRes val title: Int,
    @StringRes val info: Int,
    @StringRes val actionButton: Int?,
    val showOtherAvailableFlights: Boolean,
    val showExtraTab: Boolean,
) {
    /**
     * No statusLabel is passed, so the fallback label is the uppercased flight status with
     * SUCCESS. ScheduleChange and both Aura scenarios do the same.
     */
    class Rebooked(
        flightInfo: ReaccomFlightInfo,
        reaccomScenario: ReaccomScenario?,
        anotherAvailableFlights: Boolean,
        promoTabVisible: Boolean,
    ) : DrScenario(
        id = "Rebooked",
        flightInfo = flightInfo,
        scenario = reaccomScenario,
        title = R.string.change_flight,
        info = R.string.dr_rebooked_once_info,
        actionButton = null,
        showOtherAvailableFlights = anotherAvailableFlights,
        showExtraTab = promoTabVisible
    )

    class ScheduleChange(
        flightInfo: ReaccomFlightInfo,
        reaccomScenario: ReaccomScenario?,
        anotherAvailableFlights: Boolean,
        promoTabVisible: Boolean,
    ) : DrScenario(
        id = "SCHEDULE_CHANGE",
        flightInfo = flightInfo,
        scenario = reaccomScenario,
        title = R.string.there_has_been_a_schedule_change_for_your_flight,
        info = R.string.you_can_choose_another_available_flight_at_no_cost,
        actionButton = null,
        showOtherAvailableFlights = anotherAvailableFlights,
        showExtraTab = promoTabVisible
    )

    class AuraWithin24(
        flightInfo: ReaccomFlightInfo,
        reaccomScenario: ReaccomScenario?,
        anotherAvailableFlights: Boolean,
        promoTabVisible: Boolean,
    ) : DrScenario(
        id = "AuraWithin24",
        flightInfo = flightInfo,
        scenario = reaccomScenario,
        title = R.string.dr_non_ar_title,
        info = R.string.dr_aura_info_within_24,
        actionButton = R.string.check_in,
        showOtherAvailableFlights = anotherAvailableFlights,
        showExtraTab = promoTabVisible
    )

    /**
     * Same title, info and check-in button as AuraWithin24; only the id tells them apart.
     */
    class AuraOutside24(
        flightInfo: ReaccomFlightInfo,
        reaccomScenario: ReaccomScenario?,
        anotherAvailableFlights: Boolean,
        promoTabVisible: Boolean,
    ) : DrScenario(
        id = "AuraOutside24",
        flightInfo = flightInfo,
        scenario = reaccomScenario,
        title = R.string.dr_non_ar_title,
        info = R.string.dr_aura_info_within_24,
        actionButton = R.string.check_in,
        showOtherAvailableFlights = anotherAvailableFlights,
        showExtraTab = promoTabVisible
    )

    /**
     * Delayed and canceled share their info text and differ in id, title and label color: WARNING
     * here, ERROR below.
     */
    class SelfRebookedDelayed(
        flightInfo: ReaccomFlightInfo,
        reaccomScenario: ReaccomScenario?,
        anotherAvailableFlights: Boolean,
        promoTabVisible: Boolean,
    ) : DrScenario(
        id = "DELAYED",
        flightInfo = flightInfo,
        scenario = reaccomScenario,
        statusLabel = Pair(flightInfo.status.uppercase(), AileronColorType.WARNING),
        title = R.string.delayed_flight_title,
        info = R.string.dr_canceled_delayed_info,
        actionButton = null,
        showOtherAvailableFlights = anotherAvailableFlights,
        showExtraTab = promoTabVisible
    )

    class SelfRebookedCanceled(
        flightInfo: ReaccomFlightInfo,
        reaccomScenario: ReaccomScenario?,
        anotherAvailableFlights: Boolean,
        promoTabVisible: Boolean,
    ) : DrScenario(
        id = "CANCELED",
        flightInfo = flightInfo,
        scenario = reaccomScenario,
        statusLabel = Pair(flightInfo.status.uppercase(), AileronColorType.ERROR),
        title = R.string.canceled_dr_title,
        info = R.string.dr_canceled_delayed_info,
        actionButton = null,
        showOtherAvailableFlights = anotherAvailableFlights,
        showExtraTab = promoTabVisible
    )

    /**
     * Title and info both use R.string.invalid, and the fallback label uses ERROR, as a
     * cancellation does.
     */
    class InvalidScenario(
        flightInfo: ReaccomFlightInfo,
        reaccomScenario: ReaccomScenario?,
        anotherAvailableFlights: Boolean,
        promoTabVisible: Boolean,
    ) : DrScenario(
        id = "Unknown",
        flightInfo = flightInfo,
        scenario = reaccomScenario,
        statusLabel = Pair(flightInfo.status.uppercase(), AileronColorType.ERROR),
        title = R.string.invalid,
        info = R.string.invalid,
        actionButton = null,
        showOtherAvailableFlights = anotherAvailableFlights,
        showExtraTab = promoTabVisible
    )

    /**
     * Returns the scenario's own text, not the info string resource, so callers need their own
     * fallback. Returns null when the scenario or its info is null. The scenario is a var and is
     * read at call time.
     */
    fun info(): String? {
        // Every occurrence of each token is replaced. For example, "ORIGIN_AIRPORT_CODE to
        // DESTINATION_AIRPORT_CODE" with codes DFW and LAX becomes "DFW to LAX".
        return this.scenario?.info
            ?.replace("ORIGIN_AIRPORT_CODE", flightInfo.originCode)
            ?.replace("DESTINATION_AIRPORT_CODE", flightInfo.destinationCode)
    }

    /**
     * Returns a label associated with the scenario.
     * If the scenario is not null and contains a display name, the uppercase display name is returned for label,
     * paired with the color matching the scenario's status color.
     * Otherwise, returns the default status label.
     */
    fun label(): Pair<String, AileronColorType> {
        // A non-null display name takes priority over statusLabel and is paired with the
        // scenario's status color, lowercased before lookup. For example, displayName "Rebooked"
        // with statusColor "SUCCESS" gives "REBOOKED" paired with fromString("success"). A null
        // scenario or display name falls back to statusLabel, even when statusColor is set.
        return this.scenario?.displayName?.uppercase()?.let { label ->
            label to AileronColorType.fromString(this.scenario!!.statusColor.lowercase())
        } ?: this.statusLabel
    }
}
