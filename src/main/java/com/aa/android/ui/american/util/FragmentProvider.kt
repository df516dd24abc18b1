/*
 * Maps an action string and optional extras to a fragment, or null.
 */
package com.aa.android.ui.american.util

import android.os.Bundle

import androidx.fragment.app.Fragment

interface FragmentProvider {
    fun getFragmentForAction(action: String? = "", extras: Bundle? = null): Fragment?
}
