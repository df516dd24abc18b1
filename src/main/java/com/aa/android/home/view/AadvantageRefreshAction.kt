/*
 * Function object that asks the home view model to run updateAadvantageInfo.
 */
package com.aa.android.home.view

internal class AadvantageRefreshAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.homeViewModel.updateAadvantageInfo()
    }
}
