/*
 * A mutable, parcelable holder of upsell offer details, banner display flags and an optional list
 * of available slices.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property is a var, so callers can fill fields in after construction.
 */
@Parcelize
data class InstantUpsellEligibilityModel(
    var correlationId: String? = null,
    var cabin: String? = null,
    var currentCabinType: String? = null,
    var offerPrice: Int = 0,
    var isShowBanner: Boolean = false,
    var isShowWithAnimation: Boolean = false,
    var availableSlices: ArrayList<Int>? = null
) : Parcelable
