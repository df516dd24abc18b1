/*
 * Fetches maintenance messages five seconds after checkForMaintenanceMessages is called and
 * publishes the outcome through two LiveData fields. A successful response fills
 * maintenanceMessages, while an error response or a stream failure sets noMessages to true.
 * Loading responses are ignored.
 */
package com.aa.android.maintenance

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.playback.PlaybackInterceptor
import com.aa.data2.entity.messages.maintenance.MaintenanceMessages
import com.aa.data2.messages.MessagesRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class MaintenanceMessagesViewModel @Inject constructor(
    private val messagesRepository: MessagesRepository
) : ViewModel() {

    companion object {
        private const val TAG = "MaintenanceMessagesViewModel"
    }

    val disposables = CompositeDisposable()

    val maintenanceMessages = MutableLiveData<MaintenanceMessages>()
    val noMessages = MutableLiveData<Boolean>()

    fun checkForMaintenanceMessages() {
        // Fetch the messages after a five second delay
        Completable.timer(5L, TimeUnit.SECONDS).subscribe {
            disposables.add(
                messagesRepository.getMessages(playbackSessionId = PlaybackInterceptor.getPlaybackSessionInfo()).subscribe({ response ->
                    when (response) {
                        is DataResponse.Success -> maintenanceMessages.postValue(response.value)
                        is DataResponse.Loading -> {}
                        is DataResponse.Error -> noMessages.postValue(true)
                        else -> {}
                    }
                }, {
                    noMessages.postValue(true)
                })
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels the repository subscriptions tracked here, so their callbacks stop
        // posting to the LiveData fields.
        disposables.dispose()
    }
}
