/*
 * Each call returns a new MutableLiveData<Boolean>, empty, not shared with earlier callers.
 */
package com.aa.android.international.viewModel

import androidx.lifecycle.MutableLiveData

internal object IsInEditModeLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
