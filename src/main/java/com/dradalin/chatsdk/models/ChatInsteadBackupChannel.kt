package com.dradalin.chatsdk.models

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * A channel the SDK always offers, even when the channels can't be loaded: calling
 * [phoneNumber]. Its title is a string resource; the phone number shows as its subtitle unless a
 * subtitle is given.
 */
@Parcelize
data class ChatInsteadBackupChannel(
    override val name: String,
    @DrawableRes override val iconResId: Int?,
    @StringRes val titleResId: Int,
    val subtitle: String?,
    val phoneNumber: String,
) : ChatInsteadChannel {
    override val label: String? get() = null

    override fun getTitle(context: Context): String = context.getString(titleResId)

    override fun getSubtitle(context: Context): String? = subtitle ?: phoneNumber
}
