package com.dradalin.chatsdk.state

/**
 * Where the customer is in the agent queue. The progress bar runs from 0 to [progressBarSize];
 * [progressBarOrdinal] is how much of it is done.
 */
data class OrdinalState(
    val queueOrdinal: Int,
    val progressBarSize: Int,
    val progressBarOrdinal: Int,
    val canDisplayOrdinal: Boolean,
    val shouldHideOrdinalDetail: Boolean,
) {
    companion object {
        val NONE = OrdinalState(0, 0, 0, canDisplayOrdinal = false, shouldHideOrdinalDetail = true)
    }
}

/**
 * The estimated wait time to show, in minutes, in the form the server chose.
 */
sealed class EwtData {
    abstract val ordinalState: OrdinalState

    /** Nothing is shown. */
    object Hidden : EwtData() {
        override val ordinalState: OrdinalState = OrdinalState.NONE
    }

    data class Minimum(val minimum: Int, override val ordinalState: OrdinalState) : EwtData()

    data class Maximum(val maximum: Int, override val ordinalState: OrdinalState) : EwtData()

    data class Approximation(val value: Int, override val ordinalState: OrdinalState) : EwtData()

    data class Range(
        val startInMinutes: Int,
        val endInMinutes: Int,
        override val ordinalState: OrdinalState,
    ) : EwtData() {
        val minimum: Int get() = startInMinutes
        val maximum: Int get() = endInMinutes
    }

    /** Only the place in the queue. */
    data class Ordinal(val ordinal: Int, val state: OrdinalState) : EwtData() {
        override val ordinalState: OrdinalState get() = state
        val queueOrdinal: Int get() = ordinal
    }
}

/**
 * The wait time sheet: what it shows, whether that changed with the last update, and how many
 * times it has been shown since it was last hidden.
 */
data class EwtState(
    val ewtData: EwtData = EwtData.Hidden,
    val hasChanged: Boolean = false,
    val showCount: Int = 0,
) {
    fun is1stShow(): Boolean = showCount == 1
}
