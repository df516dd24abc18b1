package com.dradalin.chatsdk

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Partner styling of the chat screens. [textStyleHandler] runs after the default text styles are
 * built, so what it sets wins.
 */
data class ASAPPStyleConfig @JvmOverloads constructor(
    @DrawableRes val chatActivityToolbarLogo: Int? = null,
    @StringRes val chatActivityTitle: Int? = null,
    val isActivityTitleCentered: Boolean = false,
    @DrawableRes val primaryBackButtonRes: Int = R.drawable.asapp_ic_back,
    @DrawableRes val secondaryBackButtonRes: Int = R.drawable.asapp_ic_close,
    val allowedOrientations: ASAPPAllowedOrientations = ASAPPAllowedOrientations.ALL,
    val textStyleHandler: ((Context, ASAPPTextStyles) -> Unit)? = null,
)
