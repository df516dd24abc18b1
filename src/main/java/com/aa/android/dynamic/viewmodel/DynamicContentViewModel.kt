/*
 * Fetches dynamic content from the repository and publishes each successful result to LiveData,
 * while a counting idling resource tracks requests in flight. getDynamicContent raises the count
 * and subscribes, and the consumer lowers it once a response is handled. Subscriptions are kept in
 * a shared CompositeDisposable and disposed in onCleared.
 */
package com.aa.android.dynamic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.testing.AACountingIdlingResource
import com.aa.data2.dynamic.repository.DynamicContentRepository
import com.aa.data2.entity.dynamic.DynamicContent
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

class DynamicContentViewModel @Inject constructor(
private val dynamicContentRepository: DynamicContentRepository
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    var dynamicContentLiveData: MutableLiveData<DynamicContent> = MutableLiveData()

    fun getDynamicContent() {
        AACountingIdlingResource.increase()
        dynamicContentRepository.getDynamicContent()
            .subscribe(createConsumer())
            .also {
                disposables.add(it)
            }

    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun createConsumer(): Consumer<DataResponse<DynamicContent>> {
        return Consumer {
            // Any response other than Success leaves the last LiveData value as it was.
            when (it) {
                is DataResponse.Success -> {
                    dynamicContentLiveData.value = it.value
                }
                else -> {
                    //Do nothing
                }
            }
            // This runs for every response, success or not, so it balances the increase made in
            // getDynamicContent.
            AACountingIdlingResource.decrease()
        }
    }
}
