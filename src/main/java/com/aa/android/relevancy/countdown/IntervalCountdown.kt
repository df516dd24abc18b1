/*
 * Pairs a time interval with its formatted countdown text.
 */
package com.aa.android.relevancy.countdown

import org.joda.time.Interval

class IntervalCountdown(val interval: Interval, val countdown: CharSequence)
