/*
 * Each call builds a separate MutableLiveData<String> that holds no value at first.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object PassportMiddleNameLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
