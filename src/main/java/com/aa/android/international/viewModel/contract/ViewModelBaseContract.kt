package com.aa.android.international.viewModel.contract

import android.os.Bundle
import com.aa.android.util.IsValid2

/**
 * The life cycle a passport screen drives on its view model: load, validate, submit, and keep its
 * state across re-creation.
 */
interface ViewModelBaseContract {
    fun initData()

    fun submit(): Boolean

    fun validate(position: Int): IsValid2?

    fun validateAll(): Boolean

    fun viewResuming()

    fun parseBundle(bundle: Bundle)

    fun restoreState(bundle: Bundle)

    fun saveState(bundle: Bundle): Bundle
}
