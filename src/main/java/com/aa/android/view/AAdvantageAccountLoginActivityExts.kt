/*
 * Shows AADialog in the login compose view whenever the view model flags an error and holds dialog
 * content.
 */
package com.aa.android.view

import com.aa.android.compose_ui.ui.general.AADialog

fun AAdvantageAccountLoginActivity.setupErrorDialogListener() {
    mBinding.loginComposeView.setContent {
        if (mViewModel.showErrorDialog) {
            mViewModel.dialogErrorContent?.let { content ->
                AADialog(content)
            }
        }
    }
}
