package com.aa.android.aabase.util

class AANumUtils {
    companion object {
        /**
         * Rounds [value] to the nearest multiple of [multiple].
         */
        @JvmStatic
        fun nearestMultiple(value: Long, multiple: Long): Long {
            // The remainder keeps the sign of value, so a negative value gives a snap of zero or
            // below and is returned unchanged. A multiple of zero throws ArithmeticException.
            val snap = value % multiple
            // This is the point where rounding goes up: half of an even multiple, or one past the
            // lower half of an odd one. For multiple 5, atHalf is 3, so 13 becomes 15 and 12
            // becomes 10.
            var atHalf = if (multiple % 2 == 0L) {
                multiple / 2 // if even
            } else {
                multiple / 2 + 1
            }
            return if (snap > 0) {
                if (snap >= atHalf) {
                    value + (multiple - snap)
                } else {
                    value - snap
                }
            } else {
                value
            }
        }

        /**
         * Ensures that the given double number stays within the given [min]..[max] bounds.
         * [value] is returned if it's already in this [min]..[max] range.
         * Otherwise [min] is returned if [value] is smaller than [min].
         * Or [max] is returned if [value] is larger than [max].
         */
        @JvmStatic
        fun clamp(
            value: Double,
            min: Double,
            max: Double,
        ): Double {
            // The bounds are not checked. If min exceeds max, values up to min give min and larger
            // ones give max. A NaN value fails both tests and is returned as is.
            return when {
                value <= min -> min
                value >= max -> max
                else -> value
            }
        }

        /**
         * Ensures that the given float number stays within the given [min]..[max] bounds.
         * [value] is returned if it's already in this [min]..[max] range.
         * Otherwise [min] is returned if [value] is smaller than [min].
         * Or [max] is returned if [value] is larger than [max].
         */
        @JvmStatic
        fun clamp(
            value: Float,
            min: Float,
            max: Float,
        ): Float {
            return when {
                value <= min -> min
                value >= max -> max
                else -> value
            }
        }

        /**
         * Ensures that the given int number stays within the given [min]..[max] bounds.
         * [value] is returned if it's already in this [min]..[max] range.
         * Otherwise [min] is returned if [value] is smaller than [min].
         * Or [max] is returned if [value] is larger than [max].
         */
        @JvmStatic
        fun clamp(
            value: Int,
            min: Int,
            max: Int,
        ): Int {
            return when {
                value <= min -> min
                value >= max -> max
                else -> value
            }
        }

        /**
         * Follows the same bounds rule as the other clamp overloads.
         */
        @JvmStatic
        fun clamp(
            value: Long,
            min: Long,
            max: Long,
        ): Long {
            return when {
                value <= min -> min
                value >= max -> max
                else -> value
            }
        }

        /**
         * Divides [meters] by 1609.344, the number of meters in a mile.
         */
        @JvmStatic
        fun metersToMiles(meters: Double): Double {
            return meters / 1609.344
        }

        /**
         * Divides [meters] by 1609.344, the number of meters in a mile.
         */
        @JvmStatic
        fun metersToMiles(meters: Float): Float {
            return meters / 1609.344f
        }
    }
}
