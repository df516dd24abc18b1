/*
 * Holds a parcelable description of a full-screen alert: a title, an optional subtitle and content
 * rows, buttons, an optional image and a tag. Its alert type string is read as a display style
 * only when the style is asked for.
 */
package com.aa.android.ui.american.serveractions.model

import android.os.Parcelable
import com.aa.android.widget.button.model.ButtonModel
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class FullScreenInfoModel(val alertType: String,
                               val title: String,
                               val subtitle: String?,
                               val content: List<ServerActionContentModel>?,
                               val buttons: List<ButtonModel>,
                               val image: String?,
                               val tag: String) : Parcelable {

    /**
     * The alert type is upper-cased with Locale.ROOT and matched to a constant, so "warning" gives
     * WARNING. Any text with no matching constant, such as "error", falls back to INFORMATION.
     */
    val style: Style
        get() = try {
            Style.valueOf(alertType.uppercase(Locale.ROOT))
        } catch (e: Exception) {
            Style.INFORMATION
        }

    enum class Style {
        INFORMATION, QUESTION, SUCCESS, WARNING
    }
}
