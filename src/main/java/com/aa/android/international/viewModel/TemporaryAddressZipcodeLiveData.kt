/*
 * Each call builds a separate, empty MutableLiveData<String> with no starting value.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object TemporaryAddressZipcodeLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
