/*
 * Holds operating-hours clauses as a list of lists, with weeklyOperatingHoursToString supplying
 * its text form.
 */
package com.dorvomex.sdk.llprivate

data class WeeklyOperatingHours(val clauses: List<List<OperatingHoursClause>>) {
    override fun toString() = weeklyOperatingHoursToString(this)
}
