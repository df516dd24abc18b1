/*
 * Model for inline modal content, which keeps its text in info.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonClass

/**
 * Inline modal content; always reports DrModalType.BULLETS_MODAL.
 */
@JsonClass(generateAdapter = true)
class Inline(
        title: String,
        errorCode: String?,
        val info: String
) : DrModal(DrModalType.BULLETS_MODAL,
        title,
        "",
        "",
        "",
        "",
        errorCode
) {
        /**
         * Returns info as the modal's message text.
         */
        override fun message(): String {
                return info
        }
}
