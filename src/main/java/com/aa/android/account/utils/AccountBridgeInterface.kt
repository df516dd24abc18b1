/*
 * Declares one callback that receives a MyAccountActivity together with a MyAccountViewModel for
 * it.
 */
package com.aa.android.account.utils

import com.aa.android.account.view.MyAccountActivity
import com.aa.android.account.viewModel.MyAccountViewModel

interface AccountBridgeInterface {
    fun injectAccountViewModel(activity: MyAccountActivity, viewModel: MyAccountViewModel)
}
