/*
 * Loads Mobile ID content from the repository on an IO thread and exposes the outcome as a
 * StateFlow of UI states, which reads Loading before any request is made. Each DataResponse
 * delivered on the main thread replaces the state with Error, Loading or Success carrying its
 * value, and a stream error also becomes Error. Subscriptions collect in disposables until the
 * view model is cleared.
 */
package com.aa.android.readytotravelhub.view.mobileId

import androidx.lifecycle.ViewModel
import com.aa.android.compose_ui.UIState
import com.aa.data2.entity.readytotravelhub.response.MobileIdContentResponse
import com.aa.data2.readytotravelhub.ReadyToTravelHubRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MobileIdViewModel @Inject constructor(private val readyToTravelHubRepository: ReadyToTravelHubRepository) :
    ViewModel() {
    val disposables = CompositeDisposable()
    private val _uiState = MutableStateFlow<UIState<MobileIdContentResponse>>(UIState.Loading())
    val uiState: StateFlow<UIState<MobileIdContentResponse>> = _uiState
    /**
     * Each call adds another subscription without cancelling earlier ones, so every active request
     * writes into the same state.
     */
    fun getMobileIdContent(type: String) {
        readyToTravelHubRepository.getMobileIdContent(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it is DataResponse.Error) {
                        _uiState.value = UIState.Error()
                    } else if (it is DataResponse.Loading) {
                        _uiState.value = UIState.Loading()
                    } else if (it is DataResponse.Success) {
                        _uiState.value = UIState.Success(it.value)
                    }
                },
                {
                    _uiState.value = UIState.Error()
                }
            ).also { disposables.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cuts off pending callbacks so no state update runs after clearing.
        if (!disposables.isDisposed) disposables.dispose()
    }
}
