/*
 * Injects the account view model from the account component of the shared application, which must
 * be an AApplication or the cast throws.
 */
package com.aa.android.util

import com.aa.android.AApplication
import com.aa.android.aabase.AALibUtils
import com.aa.android.account.utils.AccountBridgeInterface
import com.aa.android.account.view.MyAccountActivity
import com.aa.android.account.viewModel.MyAccountViewModel

class AccountBridgeManager : AccountBridgeInterface {
    override fun injectAccountViewModel(activity: MyAccountActivity, viewModel: MyAccountViewModel) {
        (AALibUtils.get().application as AApplication).accountComponent.inject(viewModel)
    }
}
