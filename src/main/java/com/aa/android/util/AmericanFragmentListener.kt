/*
 * Lifecycle owner that also exposes a replaceable provider for dialogs.
 */
package com.aa.android.util

import androidx.lifecycle.LifecycleOwner

import com.aa.android.widget.DialogProvider

interface AmericanFragmentListener : LifecycleOwner {
    var dialogs: DialogProvider
}
