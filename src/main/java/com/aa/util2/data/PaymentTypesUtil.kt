package com.aa.util2.data

import android.util.Pair
import com.aa.data2.store.model.CreditCard
import java.util.Calendar

/**
 * Rules derived from the accepted card types.
 */
object PaymentTypesUtil {
    /**
     * Card expiry dates are accepted up to this many years ahead.
     */
    private const val EXPIRY_DATE_MAX_YEARS_FROM_NOW = 37

    /**
     * Fewest and most leading digits any card type needs to be recognized, and the longest card
     * number. Values that are not numbers are skipped; an empty list gives zeros.
     */
    @JvmStatic
    fun getMinMaxRequiredLength(creditCards: List<CreditCard>): CreditCardMinAndMaxes {
        val typeDigits = creditCards.mapNotNull { it.cardNumber.typeDigitsRequired.toIntOrNull() }
        val lengths = creditCards.mapNotNull { it.cardNumber.length.toIntOrNull() }
        return CreditCardMinAndMaxes(
            minRequiredLength = typeDigits.minOrNull() ?: 0,
            maxRequiredLength = typeDigits.maxOrNull() ?: 0,
            maxAccountNumLength = lengths.maxOrNull() ?: 0
        )
    }

    /**
     * From now to 37 years from now.
     */
    @JvmStatic
    fun getMinMaxExpiryDate(): Pair<Calendar, Calendar> {
        val maximum = Calendar.getInstance()
        maximum.add(Calendar.YEAR, EXPIRY_DATE_MAX_YEARS_FROM_NOW)
        return Pair(Calendar.getInstance(), maximum)
    }

    /**
     * One-based positions of the spaces in a formatted card number, from a group format such as
     * "4 4 4 4": that gives [5, 10, 15]. One group gives an empty array; a group that is not a
     * number makes the whole result empty.
     */
    @JvmStatic
    fun accountNumberFormatSpaceList(formatString: String): IntArray {
        val groups = formatString.trim().split(" ").filter { it.isNotEmpty() }
        val sizes = groups.map { it.toIntOrNull() ?: return IntArray(0) }
        val positions = IntArray((sizes.size - 1).coerceAtLeast(0))
        var position = 0
        for (i in positions.indices) {
            position += sizes[i] + 1
            positions[i] = position
        }
        return positions
    }
}
