/*
 * Maps an action string to a new fragment and passes the caller's extras to it as arguments; any
 * action other than purchase-upgrades, or a null action, yields null.
 */
package com.aa.android.checkin.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aa.android.ui.american.util.FragmentProvider
import com.aa.android.view.fragments.CheckInPurchaseUpgradeOptionFragment

class CheckinFragmentFactory private constructor() :
    FragmentProvider {

    override fun getFragmentForAction(action: String?, extras: Bundle?): Fragment? {
        var fragment: Fragment? = null

        if (action == "com.aa.android.action.checkin_purchase_upgrades") {
            // Writes the tag into the caller's own bundle; null extras skip the tag.
            extras?.putString("com.aa.android.frag_tag", "com.aa.android.fragment.checkin_purchase_upgrades")
            fragment = CheckInPurchaseUpgradeOptionFragment()
        }

        fragment?.arguments = extras

        return fragment
    }

    companion object {
        @JvmStatic
        val instance: CheckinFragmentFactory by lazy {
            CheckinFragmentFactory()
        }
    }
}
