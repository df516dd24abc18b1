package com.dradalin.chatsdk.utils

import android.graphics.ColorFilter

/**
 * Call form of [asColorFilter].
 */
internal fun Int.getAsColorFilter(): ColorFilter = asColorFilter
