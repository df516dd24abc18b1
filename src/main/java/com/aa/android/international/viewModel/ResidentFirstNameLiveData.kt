/*
 * Each call returns a separate, empty MutableLiveData<String> for its own caller.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object ResidentFirstNameLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
