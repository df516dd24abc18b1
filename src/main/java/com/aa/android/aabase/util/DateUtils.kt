/*
 * Checks a month/day/year date string against today's date; empty or unparseable input counts as
 * not valid.
 */
package com.aa.android.aabase.util

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

const val DATE_FORMAT = "MM/dd/yyyy"

fun validateExpirationDate(targetDate: String) : Boolean {
  if (targetDate.isNotEmpty()) {
    try {
      // Adding one day lets the expiration day itself pass, since today plus one is after today.
      val expirationDate = LocalDate.parse(targetDate, DateTimeFormatter.ofPattern(DATE_FORMAT))
        .plusDays(1)
      return expirationDate.isAfter(LocalDate.now())
    } catch (e: DateTimeParseException) {
      DebugLog.e("validateBeforeTargetDate", e.message)
      return false
    }
  }
  return false
}
