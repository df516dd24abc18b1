/*
 * Each call builds a new, empty MutableLiveData<Boolean>; no instance is cached here.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object ShowGreenCardFieldGroupLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
