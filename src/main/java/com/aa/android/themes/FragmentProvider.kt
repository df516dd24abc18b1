/*
 * One lookup that maps an optional action and extras to a fragment, or to null.
 */
package com.aa.android.themes

import android.os.Bundle
import androidx.fragment.app.Fragment

interface FragmentProvider {
    fun getFragmentForAction(action: String? = "", extras: Bundle? = null): Fragment?
}
