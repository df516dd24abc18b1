/*
 * Holds what a coaching screen shows in LiveData fields. parseExtras fills them once from an
 * Intent's string extras and also decides whether a second button is visible.
 */
package com.aa.android.readytotravelhub.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class CoachingScreenViewModel @Inject constructor() : ViewModel() {
    val imageUrl = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val bodyText = MutableLiveData<String>()
    val showSecondButton = MutableLiveData<Boolean>(true)
    val cardName = MutableLiveData<String>()

    fun parseExtras(intent: Intent) {
        imageUrl.value = intent.getStringExtra("com.aa.android.image_url")
        title.value = intent.getStringExtra("com.aa.android.title")
        bodyText.value = intent.getStringExtra("com.aa.android.infoMessage")
        cardName.value = intent.getStringExtra("com.aa.android.card_view_type")
        // The second button stays visible only when the card type extra is "checkineligibility"; a
        // missing extra gives null and hides it, though the field reads true until parseExtras
        // runs.
        showSecondButton.value = cardName.value == "checkineligibility"
    }

}
