/*
 * Holds an optional list message and an optional, reassignable waitlist list.
 */
package com.aa.android.upgrades.ui

import com.aa.data2.waitlist.entity.Waitlist

data class WaitlistContentModel(
    val listMessage: String? = null,
    var waitlist: List<Waitlist>? =
        null
)
