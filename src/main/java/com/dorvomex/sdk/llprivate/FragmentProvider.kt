/*
 * Function object that returns the Fragment it was constructed with on every call.
 */
package com.dorvomex.sdk.llprivate

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
