/*
 * Mutable title, subtitle and detail text for a mini teaser, all empty by default.
 */
package com.aa.android.instantupsell.model

data class MiniTeaserModel(
    var miniteaserTitle:String = "",
    var miniteaserSubTitle: String = "",
    var miniteaserDetailText: String = ""
)
