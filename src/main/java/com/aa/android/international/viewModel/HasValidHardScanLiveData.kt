/*
 * Each call creates a separate, empty MutableLiveData<Boolean> with no value yet set.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object HasValidHardScanLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
