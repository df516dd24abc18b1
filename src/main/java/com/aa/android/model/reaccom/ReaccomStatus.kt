/*
 * Maps integer status codes to enum constants. fromInteger scans every constant for a matching
 * value.
 */
package com.aa.android.model.reaccom

enum class ReaccomStatus(value: Int) {
    UNKNOWN(0),
    CANCELED(1),
    CANCELED_AND_REACCOMED(2),
    DELAYED(3),
    DELAYED_AND_REACCOMED(4);

    var value: Int = value
        internal set

    companion object {
        fun fromInteger(value: Int): ReaccomStatus {
            val array = ReaccomStatus.values()
            // For example, 3 gives DELAYED, while 7 matches nothing and gives UNKNOWN.
            return array.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
