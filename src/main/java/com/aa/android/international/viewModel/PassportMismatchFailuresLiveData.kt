/*
 * Each call returns a new MutableLiveData<Int> with no value set, not a zero.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object PassportMismatchFailuresLiveData : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
