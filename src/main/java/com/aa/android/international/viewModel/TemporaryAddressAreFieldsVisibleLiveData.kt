/*
 * Each call returns a separate MutableLiveData<Boolean> that starts with no value, not false.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object TemporaryAddressAreFieldsVisibleLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
