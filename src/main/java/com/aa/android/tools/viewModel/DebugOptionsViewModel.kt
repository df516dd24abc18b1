package com.aa.android.tools.viewModel

import androidx.lifecycle.ViewModel

/**
 * View model of the debug options screen. The screen drives its views itself; the binding only
 * holds this instance.
 */
class DebugOptionsViewModel : ViewModel()
