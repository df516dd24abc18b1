package com.aa.android.ui.american.coaching

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The page a coaching screen shows; the screen's layout binds to it.
 */
class CoachScreenViewModel : ViewModel() {
    val coachItem = MutableLiveData<CoachItem>()
}
