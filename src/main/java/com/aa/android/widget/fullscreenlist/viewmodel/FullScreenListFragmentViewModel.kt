/*
 * Holds the observable state of a full-screen list screen and fills it from a FullScreenListModel.
 * updateWithModel first resets most fields through init, then posts the header, items and button
 * data. Each button is routed by its position, 0 or 1, to updateButtonOne or updateButtonTwo.
 */
package com.aa.android.widget.fullscreenlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.widget.button.model.ButtonModel
import com.aa.android.widget.button.model.ButtonStyle
import com.aa.android.widget.fullscreenlist.model.FullScreenListModel

class FullScreenListFragmentViewModel : ViewModel() {

    val showButtonOne by lazy { MutableLiveData<Boolean>() }
    val showButtonTwo by lazy { MutableLiveData<Boolean>() }
    val buttonOneStyle by lazy { MutableLiveData<ButtonStyle>() }
    val buttonTwoStyle by lazy { MutableLiveData<ButtonStyle>() }
    val headerText by lazy { MutableLiveData<String>() }
    val buttonOneText by lazy { MutableLiveData<String>() }
    val buttonTwoText by lazy { MutableLiveData<String>() }
    val contentList by lazy { MutableLiveData<List<String>>() }
    val imageUrl by lazy { MutableLiveData<String>() }

    /**
     * Sets values synchronously, so it must run on the main thread; the two style fields keep
     * their previous values.
     */
    fun init() {
        showButtonOne.value = false
        showButtonTwo.value = false
        headerText.value = ""
        buttonOneText.value = ""
        buttonTwoText.value = ""
        contentList.value = emptyList()
        imageUrl.value = ""
    }

    fun processButtons(buttonModels: List<ButtonModel>, twoButtons: Boolean) {
        buttonModels.forEach { button ->
            when (button.buttonPosition) {
                // Position 0 is always shown; position 1 is shown only when the model has exactly
                // two buttons, and any other position is ignored.
                FIRST_BUTTON_POSITION -> updateButtonOne(button.style, button.text, true)
                SECOND_BUTTON_POSITION -> {
                    updateButtonTwo(button.style, button.text, twoButtons)
                }
            }
        }
    }

    fun updateButtonOne(style: ButtonStyle, text: String, show: Boolean) {
        buttonOneStyle.postValue(style)
        showButtonOne.postValue(show)
        buttonOneText.postValue(text)
    }

    fun updateButtonTwo(style: ButtonStyle, text: String, show: Boolean) {
        buttonTwoStyle.postValue(style)
        showButtonTwo.postValue(show)
        buttonTwoText.postValue(text)
    }

    fun updateWithModel(model: FullScreenListModel?) {
        init()
        model?.let {
            headerText.postValue(it.header)
            contentList.postValue(it.items)
            // For example, three buttons make twoButtons false, so a button at position 1 is
            // posted but hidden.
            val twoButtons = it.buttons.size == MAX_BUTTON_SIZE
            processButtons(it.buttons, twoButtons)
            // The postValue calls above are delivered later on the main thread, so observers can
            // see the reset values from init before the posted ones arrive.
            imageUrl.value = it.image
        }
    }

    companion object {
        const val FIRST_BUTTON_POSITION = 0
        const val SECOND_BUTTON_POSITION = 1
        const val MAX_BUTTON_SIZE = 2
    }
}
