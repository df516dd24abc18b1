/*
 * Each call returns a fresh MutableLiveData<Boolean> with no value, not false.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object ShowEditButtonLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
