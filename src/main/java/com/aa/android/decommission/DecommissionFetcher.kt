/*
 * Fetches the app's decommission status each time the lifecycle owner resumes and persists it in
 * one of two stores, chosen by feature flags. The V2 flag is checked first, so when both flags are
 * on only the V2 path runs. Each fetch subscribes on the IO scheduler, delivers on the main thread
 * and is added to one shared CompositeDisposable, which onDestroy disposes. V2 results are saved
 * or cleared through coroutines launched on the injected scope, while v1 results are written to
 * their store directly. Error and loading responses are only logged.
 */
package com.aa.android.decommission

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.aa.android.decommission.store.DecommissionStore
import com.aa.android.decommission.store.DecommissionV2Store
import com.aa.android.feature.platform.AAFeatureCloudDecommission
import com.aa.android.feature.platform.AAFeatureDecommissionStatusV2
import com.aa.dataretrieval2.DataResponse
import com.aa.network2.AppInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DecommissionFetcher  @Inject constructor(
    private val decommissionStore: DecommissionStore,
    private val decommissionV2Store: DecommissionV2Store,
    val repository: DecommissionRepository,
    private val appInfo: AppInfo,
    private val coroutineScope: CoroutineScope
) : DefaultLifecycleObserver {
    val TAG: String? = DecommissionFetcher::class.simpleName
    /**
     * Shared by every resume: each onResume adds a new subscription and none are removed until
     * onDestroy. Anything added after disposal is disposed at once, per RxJava's
     * CompositeDisposable rules.
     */
    val disposable = CompositeDisposable()

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The guard makes repeated destroy callbacks a no-op.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (AAFeatureDecommissionStatusV2.isEnabled()) {

            disposable.add(
                repository.getDecommissionV2()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            if (response is DataResponse.Success) {
                                Log.d(TAG, response.value.toString())
                                // Only a decommissioned response is stored, keyed by the running
                                // version name; any other successful response clears the V2 store,
                                // so an earlier decommission state does not outlive a later "not
                                // decommissioned" answer.
                                if (response.value.isDecommissioned) {
                                    // The store write runs in a coroutine, so it finishes after
                                    // this callback has returned.
                                    coroutineScope.launch {
                                        decommissionV2Store.saveDecommissionV2(
                                            appInfo.appVersionName,
                                            response.value
                                        )
                                    }
                                } else {
                                    coroutineScope.launch {
                                        decommissionV2Store.clearDecommission()
                                    }
                                }
                            } else if (response is DataResponse.Error) {
                                Log.d(TAG, response.dataError.toString())
                            } else if (response is DataResponse.Loading) {
                                Log.d(TAG, "loading")
                            }
                        },
                        { error ->
                            Log.d(TAG, error.toString())
                        }
                    )
            )
        } else if (AAFeatureCloudDecommission.isEnabled()) {
            // If the version has changed then we want to make sure that we clear the decommission value.
            val lastVersionDecommission = decommissionStore.getAppVersion()
            if (appInfo.appVersionName != lastVersionDecommission) {
                decommissionStore.clearDecommission()
            }

            // Latest availability value
            disposable.add(
                repository.getDecommission(appInfo.appVersionName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            if (response is DataResponse.Success) {
                                Log.d(TAG, response.value.toString())
                                // Every successful response is saved, decommissioned or not,
                                // together with the version name that the check above compares
                                // against on later resumes.
                                decommissionStore.saveDecommission(
                                    appInfo.appVersionName,
                                    response.value
                                )
                            } else if (response is DataResponse.Error) {
                                Log.d(TAG, response.dataError.toString())
                            } else if (response is DataResponse.Loading) {
                                Log.d(TAG, "loading")
                            }
                        },
                        { error ->
                            Log.d(TAG, error.toString())
                        }
                    )
            )
        }
    }
}
