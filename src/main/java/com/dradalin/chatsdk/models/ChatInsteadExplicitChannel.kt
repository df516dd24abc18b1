/*
 * A parcelable chat channel whose title and subtitle are fixed strings given at construction
 * rather than looked up.
 */
package com.dradalin.chatsdk.models

import android.content.Context
import android.os.Parcelable

import androidx.annotation.DrawableRes

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatInsteadExplicitChannel(
    override val name: String,
    val title: String,
    @DrawableRes
    override val iconResId: Int?,
    override val label: String?,
    val subtitle: String?,
) : ChatInsteadChannel, Parcelable {

    /**
     * The context is unused; the stored strings are returned unchanged.
     */
    override fun getTitle(context: Context): String {
        return title
    }

    override fun getSubtitle(context: Context): String? {
        return subtitle
    }
}
