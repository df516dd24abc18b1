/*
 * Each call returns a new MutableLiveData<String>, empty and not shared between callers.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object ResidentMiddleNameLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
