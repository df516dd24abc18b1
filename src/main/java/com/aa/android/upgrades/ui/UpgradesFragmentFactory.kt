/*
 * Maps the two legacy upgrade action strings to new fragment instances, returned through a lazily
 * created singleton. Before attaching the caller's bundle as arguments, it writes a fragment tag
 * and the title resource into that bundle.
 */
package com.aa.android.upgrades.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aa.android.R
import com.aa.android.ui.american.util.FragmentProvider

@Deprecated("Remove this when upgrades compose is safe to use. Gated by AAFeatureUpgradesCompose-Android")
class UpgradesFragmentFactory private constructor() : FragmentProvider {
    companion object {
        @JvmStatic
        val instance by lazy {
            UpgradesFragmentFactory()
        }
    }

    /**
     * Mutates the passed bundle in place. A null bundle yields a fragment with no arguments, and
     * an unmatched or null action returns null.
     */
    override fun getFragmentForAction(action: String?, bundle: Bundle?): Fragment? {
        var targetFragment: Fragment? = null
        if ("com.aa.android.action.confirm_req_upgrades" == action) {
            bundle?.putString("com.aa.android.frag_tag", "com.aa.android.fragment.upgrade_status_confirmation")
            bundle?.putInt("com.aa.android.title", R.string.Review_upgrade_status)
            targetFragment = UpgradeStatusConfirmationFragment()
        } else if ("com.aa.android.action.view_request_upgrades" == action) {
            bundle?.putString("com.aa.android.frag_tag", "com.aa.android.fragment.upgrade_request_view")
            bundle?.putInt("com.aa.android.title", R.string.Review_upgrade_status)
            targetFragment = UpgradeRequestViewFragment()
        }
        targetFragment?.setArguments(bundle)
        return targetFragment
    }
}
