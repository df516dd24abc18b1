/*
 * Holds the display values for the card screen; every field defaults to null except cardTierId,
 * which defaults to the regular member drawable.
 */
package com.aa.android.account.view

import android.graphics.Bitmap
import com.aa.android.account.R

data class AAdvantageCardDetailsModel(
    val cardTierId: Int? = R.drawable.ic_aadvantage_card_regular_member,
    val name: String? = null,
    val tier: String? = null,
    val aadvantageNumber: String? = null,
    val validThroughDate: String? = null,
    val awardMiles: String? = null,
    val updatedDate: String? = null,
    val barCode: Bitmap? = null,
)
