package com.aa.android.util

import com.aa.android.widget.DialogProvider

/**
 * A screen that shows its dialogs through a [DialogProvider].
 */
interface DialogProviderOwner {
    var dialogs: DialogProvider
}
