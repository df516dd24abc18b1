/*
 * Backs the multi-message view. update stores the incoming model and posts its title, texts,
 * image, title colour and message providers into LiveData. The show methods read the stored model
 * to decide which sections appear. Until update has run, model is null and every show method
 * returns false.
 */
package com.aa.android.widget.multimessage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.widget.multimessage.MessageProvider
import com.aa.android.widget.multimessage.model.MultiMessageModel
import java.text.NumberFormat
import java.util.Locale

class MultiMessageViewModel : ViewModel() {
    val title: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val infoCopy2: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val titleColor: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    val imageResourceId: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    val informationCopy: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val results: MutableLiveData<List<MessageProvider>> by lazy {
        MutableLiveData<List<MessageProvider>>()
    }

    var model: MultiMessageModel? = null

    fun showInfoCopy2(): Boolean {
        model?.let {
            // A non-null infoCopy2 decides on its own by being non-empty. Only when it is null
            // does a positive totalPaid show the section, so null text with 12.5 paid gives true.
            return it.infoCopy2?.isNotEmpty() ?: (it.totalPaid > 0)
        }
        return false
    }

    fun showInformativeCopy(): Boolean = model != null && (model?.informativeText?.isNotEmpty() ?: false)
    fun showProductResults(): Boolean = model?.messageProviders?.isNotEmpty() ?: false

    fun update(incomingModel: MultiMessageModel) {
        model = incomingModel
        title.postValue(incomingModel.titleText)
        informationCopy.postValue(incomingModel.informativeText)
        incomingModel.infoCopy2?.let { infoCopy2.postValue(it) }

        // When infoCopy2 is present and totalPaid is positive, this later post replaces the
        // model's text, so observers end up with the paid line.
        if (incomingModel.totalPaid > 0) {
            // Uses the US locale, so 12.5 gives "You paid: $12.50 USD".
            val format: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
            val formatted: String = format.format(incomingModel.totalPaid)
            infoCopy2.postValue("You paid: $formatted USD")
        }

        imageResourceId.postValue(incomingModel.titleDetail.imageSrc)
        titleColor.postValue(incomingModel.titleDetail.textColor)
        results.postValue(incomingModel.messageProviders)
    }
}
