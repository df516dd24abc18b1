/*
 * Describes one parcelable content row of a server-driven message. The row keeps its type and
 * style as raw strings and maps each one to an enum on demand, giving UNKNOWN for anything it does
 * not recognise.
 */
package com.aa.android.ui.american.serveractions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class ServerActionContentModel(val type: String,
                                    val text: String,
                                    val secondaryText: String?,
                                    val mStyle: String?,
                                    val url: String?) : Parcelable {

    enum class Style {
        SUCCESS, WARNING, ERROR, UNKNOWN
    }

    enum class Type {
        HEADER, TEXT, STATUSLISTITEM, TEXTLINK, LISTITEM, UNKNOWN
    }

    /**
     * A null mStyle gives UNKNOWN, and so does text that matches no constant. Upper-casing with
     * Locale.ROOT makes the match ignore case without depending on the device locale, so "success"
     * gives SUCCESS.
     */
    fun getStyle(): Style {
        return if (mStyle != null) {
            try {
                Style.valueOf(mStyle.uppercase(Locale.ROOT))
            } catch (e: Exception) {
                Style.UNKNOWN
            }
        } else {
            Style.UNKNOWN
        }
    }

    /**
     * The type is mapped the same way: "textLink" gives TEXTLINK, while "link" or any other
     * unlisted value gives UNKNOWN.
     */
    val contentType: Type
        get() = try {
            Type.valueOf(type.uppercase(Locale.ROOT))
        } catch (e: Exception) {
            Type.UNKNOWN
        }

}
