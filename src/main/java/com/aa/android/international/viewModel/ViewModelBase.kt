package com.aa.android.international.viewModel

import androidx.lifecycle.ViewModel
import com.aa.android.international.viewModel.contract.ViewModelBaseContract

/**
 * Base of the passport view models: a ViewModel that a passport screen drives through
 * [ViewModelBaseContract].
 */
abstract class ViewModelBase : ViewModel(), ViewModelBaseContract
