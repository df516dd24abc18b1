package com.dradalin.chatsdk.models

import android.content.Context
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * A way to contact the company offered instead of calling: its name ("chat", "phone"), icon,
 * optional label, and title and subtitle for display.
 */
interface ChatInsteadChannel : Parcelable {
    val name: String

    @get:DrawableRes
    val iconResId: Int?

    val label: String?

    fun getTitle(context: Context): String

    fun getSubtitle(context: Context): String?
}
