/*
 * Turns the module loader's install-state stream into LiveData that a screen can observe: status
 * message, download percentage, loader visibility, the installed module and any confirmation
 * request. The init block subscribes once to moduleLoader.progressUpdates. Each incoming state
 * writes to the matching private MutableLiveData, and each of those is published through a
 * read-only mapped view. loadModule only forwards to the loader, and its progress comes back
 * through that same subscription. The subscription and any failure timers are held in
 * compositeDisposable, which onCleared clears.
 */
package com.aa.dfm.view

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.aa.dfm.DynamicModule
import com.aa.dfm.DynamicModuleInstallState
import com.aa.dfm.FailureReason
import com.aa.dfm.ModuleLoader
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ModuleLoaderViewModel @Inject constructor(val moduleLoader: ModuleLoader): ViewModel() {
    val TAG="ModuleLoaderViewModel"
    companion object{
        /**
         * Posted as the message on InstallationComplete; as a companion const it can be matched
         * without an instance.
         */
        const val DOWNLOAD_COMPLETE = "Download complete"
    }

    /**
     * Holds the progress subscription and one timer per failure, so all of them end together in
     * onCleared.
     */
    val compositeDisposable = CompositeDisposable()

    private val internalMessage = MutableLiveData<String>()

    /**
     * The identity map exposes the mutable value as read-only LiveData; the other public fields
     * below follow the same pattern.
     */
    val message: LiveData<String> = internalMessage.map {it}

    private val internalDownloadProgression = MutableLiveData<Int>()

    val downloadProgression: LiveData<Int> = internalDownloadProgression.map {
        it
    }

    /**
     * Internal rather than private, so other code in this module can set visibility too; the
     * failure timer reads it before hiding.
     */
    internal val internalIsVisible = MutableLiveData<Boolean>()

    val visible: LiveData<Boolean> = internalIsVisible.map { it }

    private val internalModuleReady = MutableLiveData<DynamicModule>()

    val moduleReady: LiveData<DynamicModule> = internalModuleReady.map { it }

    private val internalPermissionRequired = MutableLiveData<SplitInstallSessionState>()

    /**
     * Carries the Play Core session state of a confirmation request; that branch leaves visibility
     * and message as they were.
     */
    val permissionRequired: LiveData<SplitInstallSessionState> = internalPermissionRequired.map {
        it
    }




    init {
        // Every state is logged and then dispatched by type; a state matching no branch changes
        // nothing.
        val subscription = moduleLoader.progressUpdates.subscribe(object : Consumer<DynamicModuleInstallState> {
            override fun accept(state: DynamicModuleInstallState) {
                Log.d(TAG,"State: $state")

                if (state is DynamicModuleInstallState.Pending) {
                    internalIsVisible.value = true
                    internalMessage.value = "Beginning module retrieval"
                } else if (state is DynamicModuleInstallState.UserConfirmationRequired) {
                    internalPermissionRequired.value = state.splitInstallSessionState
                } else if(state is DynamicModuleInstallState.Downloading) {
                    internalIsVisible.value = true
                    // Multiplying by 1.0 makes the division floating point, so 512 of 2048 bytes
                    // gives 0.25 * 100 = 25 rather than truncating toward 0.
                    internalDownloadProgression.value = (state.bytesDownloaded*1.0/state.totalBytes*100).toInt()
                    internalMessage.value = "Downloading: ${internalDownloadProgression.value}%"
                }  else if (state is DynamicModuleInstallState.Installing) {
                    internalMessage.value = "Installing..."
                } else if (state is DynamicModuleInstallState.Cancelling) {
                    internalMessage.value = "Cancelling..."
                } else if (state is DynamicModuleInstallState.Canceled) {
                    // Canceled only hides the loader; the last message, such as "Cancelling...",
                    // stays set.
                    internalIsVisible.value = false
                } else if (state is DynamicModuleInstallState.InstallationComplete) {
                    // Hidden before the module is published, so observers of moduleReady see the
                    // loader already gone.
                    internalIsVisible.value = false
                    internalModuleReady.value = state.dynamicModule
                    internalMessage.value = DOWNLOAD_COMPLETE

                } else if (state is DynamicModuleInstallState.Failed) {
                    Log.d(TAG,"installFailed: ${state.failureReason}")
                    internalIsVisible.value = true
                    // Only network and unavailable-module reasons get specific text; every other
                    // reason shows the generic message.
                    internalMessage.value = when (state.failureReason) {
                        FailureReason.NETWORK_ERROR -> {
                            "Download failed because you're offline. Connect to try again."
                        }
                        FailureReason.MODULE_UNAVAILABLE -> {
                            "This feature is not available for your device"
                        }
                        else -> {
                            "Download failed"
                        }
                    }

                    // Hide the loader a few seconds after the failure message is shown
                    compositeDisposable.add(Observable.timer(3000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Long> {
                                override fun accept(wtf: Long) {
                                    // Writes false only when the loader is still shown, so a
                                    // loader already hidden is not posted again.
                                    if (internalIsVisible.value == true) {
                                        internalIsVisible.value = false
                                    }
                                }
                            }))

                }
            }
        })
        compositeDisposable.add(subscription)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the progress subscription and pending timers so no callback writes after
        // the view model ends, while the container stays reusable.
        compositeDisposable.clear()
    }

    public fun loadModule(dynamicModule: DynamicModule) {
        // Progress for this request arrives through the init subscription, not through a return
        // value.
        moduleLoader.loadModule(dynamicModule)
    }

}
