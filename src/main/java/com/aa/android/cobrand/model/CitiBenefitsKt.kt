/*
 * Declares a fixed, ordered list of four benefit description strings.
 */
@file:JvmName("CitiBenefitsKt")

package com.aa.android.cobrand.model

/**
 * Internal, so only code in this module can read it.
 */
internal val benefits: List<String> = listOf(
    "First checked bag fee waived on domestic trips",
    "Preferred boarding",
    "2x miles on select purchases",
    "25% off inflight purchases"
)
