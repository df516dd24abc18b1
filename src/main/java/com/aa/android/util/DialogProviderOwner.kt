package com.aa.android.util

import androidx.lifecycle.LifecycleOwner
import com.aa.android.widget.DialogProvider

/**
 * A screen (activity or fragment, so a [LifecycleOwner]) that shows its dialogs through a
 * [DialogProvider].
 */
interface DialogProviderOwner : LifecycleOwner {
    var dialogs: DialogProvider
}
