/*
 * Parcelable button description with a position, text and style. Its companion maps a style name
 * to ButtonStyle.
 */
package com.aa.android.widget.button.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ButtonModel(val buttonPosition: Int, val text: String, val style: ButtonStyle) : Parcelable {
    companion object {
        /**
         * Matching ignores case, so "Primary" gives PRIMARY, and any unmatched string gives NONE.
         */
        fun convertToButtonStyle(styleAsString: String): ButtonStyle {
            return if ("primary".equals(styleAsString, ignoreCase = true)) {
                ButtonStyle.PRIMARY
            } else if ("secondary".equals(styleAsString, ignoreCase = true)) {
                ButtonStyle.SECONDARY
            } else {
                ButtonStyle.NONE
            }
        }
    }

}
