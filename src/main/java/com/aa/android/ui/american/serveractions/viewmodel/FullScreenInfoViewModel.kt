/*
 * Keeps one FullScreenInfoModel in LiveData and derives the values the layout binds to from it.
 * Each derived property maps model, so it emits once a model is posted and again on every new
 * model. Missing subtitle, content or button entries fall back to empty strings, empty lists,
 * false or null.
 */
package com.aa.android.ui.american.serveractions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.aa.android.ui.american.serveractions.model.FullScreenInfoModel
import com.aa.android.ui.american.serveractions.model.ServerActionContentModel

class FullScreenInfoViewModel : ViewModel() {
    val model: MutableLiveData<FullScreenInfoModel> by lazy { MutableLiveData<FullScreenInfoModel>() }

    fun updateWithModel(fullScreenInfoModel: FullScreenInfoModel) {
        // postValue may be called from any thread and delivers on the main thread. If it is called
        // twice before delivery, only the last model is kept.
        model.postValue(fullScreenInfoModel)
    }

    val title: LiveData<String>
        get() = model.map { fullScreenInfoModel ->
            fullScreenInfoModel.title
        }

    val subtitle: LiveData<String>
        get() = model.map { fullScreenInfoModel ->
            fullScreenInfoModel.subtitle ?: ""
        }

    /**
     * Applies the same null-or-empty test as imageUrl, so the two always agree.
     */
    fun hasCustomImage(): LiveData<Boolean> = model.map { fullScreenInfoModel ->
        !fullScreenInfoModel.image.isNullOrEmpty()
    }

    val imageUrl: LiveData<String?>
        get() = model.map { fullScreenInfoModel ->
            if (fullScreenInfoModel.image.isNullOrEmpty()) null else fullScreenInfoModel.image
        }

    val showSubtitle: LiveData<Boolean>
        get() = model.map { fullScreenInfoModel ->
            !fullScreenInfoModel.subtitle.isNullOrEmpty()
        }

    val contentItems: LiveData<List<ServerActionContentModel>>
        get() = model.map {
            it.content ?: emptyList()
        }

    val primaryButtonText: LiveData<String>
        get() = model.map {
            // Buttons are matched by buttonPosition, not by list order. For example,
            // [{1,"Cancel"},{0,"OK"}] gives "OK" here and "Cancel" as the secondary text. If two
            // buttons share a position, the first one wins.
            it.buttons.firstOrNull { button -> button.buttonPosition == 0 }?.text ?: ""
        }

    val secondaryButtonText: LiveData<String>
        get() = model.map {
            it.buttons.firstOrNull { button -> button.buttonPosition == 1 }?.text ?: ""
        }

    val showSecondaryButton: LiveData<Boolean>
        get() = model.map {
            // True whenever a position-1 button exists, even if its text is empty.
            it.buttons.any { button -> button.buttonPosition == 1 }
        }

    val style: LiveData<FullScreenInfoModel.Style>
        get() = model.map {
            it.style
        }

    companion object {
        private const val MAX_BUTTONS = 2
    }
}
