/*
 * Models a modal, tagged as the bullets type, whose message is its items as bulleted lines.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BulletsModal(title: String,
                   button: String,
                   action: String,
                   type: String,
                   icon: String,
                   errorCode: String?,
                   val items: List<String>) : DrModal(DrModalType.BULLETS_MODAL, title, button, action, type, icon, errorCode) {

    override fun message(): String {
        // Items A and B give the two lines " • A" and " • B"; an empty list gives an empty string.
        return items.joinToString("\n", transform = { it -> " \u2022 $it"})
    }
}
