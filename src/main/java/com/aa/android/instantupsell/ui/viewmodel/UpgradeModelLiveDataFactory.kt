/*
 * Each call returns a new MutableLiveData for InstantUpsellUpgradeModel values, with no value set
 * until something posts one.
 */
package com.aa.android.instantupsell.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.aa.android.instantupsell.model.InstantUpsellUpgradeModel

private object UpgradeModelLiveDataFactory : () -> MutableLiveData<InstantUpsellUpgradeModel> {
    override fun invoke() = MutableLiveData<InstantUpsellUpgradeModel>()
}
