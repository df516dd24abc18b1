package com.aa.android.testing.rally.model

/**
 * Summary of a Rally test result.
 *
 * Notes and verdict are required for every result.
 */
data class TestResultSummary(val verdict: String, val notes: String)
