/*
 * Each call returns a new MutableLiveData of Boolean with no value set.
 */
package com.aa.android.instantupsell.ui.viewmodel

import androidx.lifecycle.MutableLiveData

private object LoadLocalFirstSliceLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
