package com.dradalin.chatsdk.utils

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.drawable.ColorDrawable

/*
 * Function forms of ColorExtensions/DrawableExtensions/ThemeExtensions members for callers that
 * pass the value or context as an argument.
 */

internal fun getAsColorFilter(color: Int): ColorFilter = color.asColorFilter

internal fun getChatBackground(context: Context): ColorDrawable = context.getChatBackground()

internal fun isDarkMode(context: Context): Boolean = context.isDarkMode()
