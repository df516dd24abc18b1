/*
 * Declares three no-argument actions an implementer must handle: buy, close, how-to-qualify.
 */
package com.aa.android.account.viewModel

interface AccountInteractor {
    fun buy()
    fun close()
    fun howToQualifyClicked()
}
