/*
 * Holds the booking itinerary screen's state in Compose snapshot state, so composables that read
 * it recompose when it changes. The constructor lists are copied into observable lists, which
 * setItineraryResults replaces as a whole. showEmptyState and hideEmptyState switch an empty-state
 * flag that goes with a title and message. Nested types carry response metadata, product benefits,
 * weekly load status and the search type.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.data2.booking.model.BookingError
import com.aa.data2.booking.model.Callout

class ItineraryUiModel(
    itinerarySliceUiItems: List<ItinerarySliceUi> = emptyList(),
    callouts: List<Callout> = emptyList(),
    var searchType: ItinerarySearchType = ItinerarySearchType.AWARD,
    val responseMetadata: ResponseMetadataUi? = null,
    val productBenefits: List<ProductBenefitsUi>? = null,
    val bookAtAirportWarning: BookingError? = null,
    val flagshipRiskyConnectionWarning: BookingError? = null,
    val utag: Map<String, Any>? = null,
    val footerNotes: List<String>? = null,
) {
    /**
     * The constructor list is copied into a snapshot list, so later edits to the caller's list are
     * not seen here.
     */
    val itinerarySliceUiItems: MutableList<ItinerarySliceUi> = mutableStateListOf(*itinerarySliceUiItems.toTypedArray())
    val callouts: MutableList<Callout> = mutableStateListOf(*callouts.toTypedArray())
    /**
     * The setter is private, so only showEmptyState and hideEmptyState change this flag.
     */
    var shouldShowEmptyState: Boolean by mutableStateOf(false)
        private set
    var emptyStateTitle: String by mutableStateOf("")
    var emptyStateMessage: String by mutableStateOf("")

    data class ResponseMetadataUi(
        val sessionId: String?,
        val solutionSet: String?,
    )

    data class ProductBenefitsUi(
        val productType: String?,
        val restricted: Boolean?,
        val productBullets: List<ProductBulletUi>?,
        val disclosures: String?,
        val title: String?,
        @Deprecated(
            message = "Deprecated by AAFeatureNativeBookingRevenueSearch-Android",
            ReplaceWith(expression = "productBullets")
        )
        val values: List<String>?,
        @Deprecated(
            message = "Deprecated by AAFeatureNativeBookingRevenueSearch-Android",
            ReplaceWith(expression = "disclosures")
        )
        val disclosure: String?,
    )

    sealed class WeeklyStatus {
        object Loading : WeeklyStatus()
        object Success : WeeklyStatus()
        data class Error(val errorCode: String?) : WeeklyStatus()
    }

    enum class ItinerarySearchType {
        AWARD,
        REVENUE
    }

    /**
     * Both lists are cleared before anything is added, and a null argument leaves its list empty.
     * For example, (null, listOf(c)) leaves no slices and one callout.
     */
    fun setItineraryResults(newItineraryUis: List<ItinerarySliceUi>?, newCallouts: List<Callout>?) {
        callouts.clear()
        itinerarySliceUiItems.clear()
        newCallouts?.let { callouts.addAll(it) }
        newItineraryUis?.let {
            itinerarySliceUiItems.addAll(it)
        } ?: itinerarySliceUiItems.clear()
    }

    /**
     * A null title or message becomes an empty string. The text is set before the flag is raised.
     */
    fun showEmptyState(title: String?, message: String?) {
        this.emptyStateTitle = title ?: ""
        this.emptyStateMessage = message ?: ""
        this.shouldShowEmptyState = true
    }

    /**
     * The title and message keep their last values after this call.
     */
    fun hideEmptyState() {
        this.shouldShowEmptyState = false
    }
}
