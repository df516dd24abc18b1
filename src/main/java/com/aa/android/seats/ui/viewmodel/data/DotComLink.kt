/*
 * Pairs a web link with the title and message shown for it and optional post parameters.
 */
package com.aa.android.seats.ui.viewmodel.data

import com.aa.data2.entity.reservation.PostParams

data class DotComLink(
        val link: String,
        val title: String,
        val message: String,
        val postParams: PostParams?
)
