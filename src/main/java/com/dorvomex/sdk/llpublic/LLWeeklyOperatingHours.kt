/*
 * Wraps private weekly operating hours and exposes them as nested public clause lists, one inner
 * list per outer private entry.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.WeeklyOperatingHours

class LLWeeklyOperatingHours (private val weeklyOperatingHours: WeeklyOperatingHours) {
    val clauses: List<List<LLOperatingHoursClause>>
        get() {
            val clauses = ArrayList<List<LLOperatingHoursClause>>()

            for (privateOperatingHoursClause in weeklyOperatingHours.clauses) {
                var dailyClauses = ArrayList<LLOperatingHoursClause>()
                for (clause in privateOperatingHoursClause) {
                    dailyClauses.add(LLOperatingHoursClause(clause))
                }
                clauses.add(dailyClauses)
            }

            return clauses
        }

    /**
     * Delegates to the wrapped object's text, so both print alike.
     */
    override fun toString(): String {
        return weeklyOperatingHours.toString()
    }
}
