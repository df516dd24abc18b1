/*
 * Bundles three resource IDs for one tutorial page, made Parcelable by @Parcelize.
 */
package com.aa.android.auction.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class TutorialPageItem(val imgResId : Int, val titleResId : Int, val msgResId : Int) : Parcelable
