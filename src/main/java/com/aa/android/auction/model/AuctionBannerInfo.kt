/*
 * Mutable amount and message pair that is Parcelable so it can travel between Android components.
 */
package com.aa.android.auction.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AuctionBannerInfo(var amount: Int, var message: String) : Parcelable
