package com.aa.android.nfc.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PassportInputDate(
    var year: Int,
    var month: Int,
    var dayOfMonth: Int
) {

    val dayAsString: String
        get() = dayAsString(this.dayOfMonth.toString())

    /**
     * Reuses the day padding helper, so month 3 becomes "03".
     */
    val monthAsString: String
        get() = dayAsString(this.month.toString())

    /**
     * For 2031-03-07 the scan date is "310307". A year below 10 gives a single digit.
     */
    val lastTwoFromYear: String
        get() = this.year.toString().takeLast(2)

    /**
     * The default date 1/1/1 is shown as the placeholder "mm/dd/yyyy" instead of a real date.
     */
    override fun toString(): String {
        return if (year == DEFAULT_YEAR &&
            month == DEFAULT_MONTH &&
            dayOfMonth == DEFAULT_DAY_OF_MONTH
        ) {
            DEFAULT_STRING_VALUE
        } else {
            "$month/$dayOfMonth/$year"
        }
    }

    /**
     * The date as used in the scan: last 2 digits of the year, then the 2 digit month and the 2 digit day.
     */
    fun getFormattedDateForScan(): String =
        "$lastTwoFromYear$monthAsString$dayAsString"

    /**
     * Pads a single digit number with a leading zero.
     */
    fun dayAsString(numberAsString: String) =
        if (numberAsString.length == 1) {
            "0$numberAsString"
        } else {
            // Values of two or more digits pass through unchanged. Nothing is truncated.
            numberAsString
        }

    companion object {
        private const val DEFAULT_STRING_VALUE = "mm/dd/yyyy"
        private const val DEFAULT_YEAR = 1
        private const val DEFAULT_MONTH = 1
        private const val DEFAULT_DAY_OF_MONTH = 1
    }
}
