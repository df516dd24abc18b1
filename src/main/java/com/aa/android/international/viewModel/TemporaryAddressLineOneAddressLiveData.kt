/*
 * Each call returns a new MutableLiveData<String>; callers never receive a shared instance.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object TemporaryAddressLineOneAddressLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
