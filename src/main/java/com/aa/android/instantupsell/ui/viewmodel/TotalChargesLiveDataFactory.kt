/*
 * Each call returns a new MutableLiveData of String with no value set.
 */
package com.aa.android.instantupsell.ui.viewmodel

import androidx.lifecycle.MutableLiveData

private object TotalChargesLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}
