/*
 * Holds the button state for a multi-message dialog as LiveData. update copies the primary and
 * secondary button text and styles out of a MultiMessageModel. It also derives whether the
 * secondary button shows from whether a secondary action exists. Each LiveData is created lazily
 * on first access, and callers can set and observe mBuilder.
 */
package com.aa.android.widget.multimessage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.widget.button.model.ButtonStyle
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.android.widget.multimessage.view.MultiMessageDialog

class MultiMessageDialogViewModel : ViewModel() {
    val mBuilder: MutableLiveData<MultiMessageDialog.Builder> by lazy {
        MutableLiveData<MultiMessageDialog.Builder>()
    }
    val primaryButtonText: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val secondaryButtonText: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val primaryButtonStyle: MutableLiveData<ButtonStyle> by lazy {
        MutableLiveData<ButtonStyle>()
    }
    val secondaryButtonStyle: MutableLiveData<ButtonStyle> by lazy {
        MutableLiveData<ButtonStyle>()
    }
    val secondaryButtonIsVisible: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun update(incomingModel: MultiMessageModel) {
        primaryButtonText.postValue(incomingModel.callToActionButtonText.defaultButtonText)
        secondaryButtonText.postValue(incomingModel.callToActionButtonText.secondaryButtonText)
        primaryButtonStyle.postValue(incomingModel.callToActionButtonText.defaultButtonStyle)
        secondaryButtonStyle.postValue(incomingModel.callToActionButtonText.secondaryButtonStyle)
        // Unlike the posted values, this one is set synchronously, which LiveData allows only on
        // the main thread, so update must run there. Observers therefore see the visibility flag
        // before the four posted values arrive.
        secondaryButtonIsVisible.value = incomingModel.callToActionButtonAction.secondaryAction != null
    }
}
