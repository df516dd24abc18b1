/*
 * Decides what the inflight entertainment entry point shows by combining network state, whether
 * the relevant reservation has an active trip, and whether a captive portal answers. initialize
 * listens for connectivity. Each time a network becomes available, setUp loads the reservation,
 * runs the portal check, stores the result in reachability and marks the validator initialized.
 * showInflightEntertainment reads that shared state. If a connection exists but the check has not
 * finished, it parks the caller's callback until setUp's subscriber delivers it.
 */
package com.aa.android.entertainment

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import com.aa.android.AApplication
import com.aa.android.aabase.util.DebugLog
import com.aa.android.home.RelevancyUtil
import com.aa.android.home.v2.ReservationFlightUtil
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.AAExecutors
import com.aa.data2.entity.reservation.Reservation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Singleton

@Singleton
class InflightEntertainmentNetworkValidator (
    private val networkAvailabilityUtil: NetworkAvailabilityUtil
) {

    private val TAG = "InflightEntertainment"
    /**
     * Holds the running check from setUp so onLost can cancel it; each setUp replaces it.
     */
    private var compositeDisposable: Disposable? = null
    /**
     * Starts as Unreachable and is reset to it on network loss, so only a successful check makes
     * it Reachable.
     */
    private var reachability: InflightEntertainmentReachability = InflightEntertainmentReachability.Unreachable()

    var isConnectionAvailable = false

    val isReachable get() = reachability is InflightEntertainmentReachability.Reachable

    var isUserInFlight: Boolean = false

    /**
     * Set once a check completes or fails and cleared on loss; it decides whether
     * showInflightEntertainment answers now or parks its callback.
     */
    private var isInitialized = false

    private var isAwaiting = false

    /**
     * Only one callback can wait; a second call while waiting overwrites the first.
     */
    private var awaitingAction: ((InflightAction) -> Unit)? = null

    /**
     * Candidate portal addresses handed to NetworkAvailabilityUtil.validateCaptivePortals in order
     * to detect the onboard network.
     */
    val inflightCaptivePortals = arrayOf(
        "https://onboard-portal.example",
        "http://www.onboard-portal.example",
        "http://onboard-portal.example",
        "https://www.onboard-portal.example",
        "https://wifi.gogoinflight.com",
        "http://wifi.gogoinflight.com"
    )

    private fun setUp() {
        print("setUp")
        val repository = AApplication.getApplication()
            .applicationComponent
            .reservationRepository()
        // Declared before the chain is built so the completion lambda can capture it and dispose
        // the subscription afterwards.
        var disposable: Disposable? = null
        disposable = RelevancyUtil.getRelevantReservation(repository)
            .flatMap {
                // Runs on the io scheduler; a null reservation counts as not in flight.
                isUserInFlight = validateInflight(it.reservation)
                print("isUserInFlight $isUserInFlight")
                inflightEntertainmentAccessible()
                    .map { reachability -> reachability }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                isInitialized = true
                print("reachability ${result.javaClass}")
                reachability = result
                // Called after reachability is stored, so a parked callback sees the fresh result.
                deliverAwaiting()
            }, { error ->
                print("reachability check failed: ${error.message}")
                // An error still marks the validator initialized so a parked callback gets an
                // answer, based on the previous reachability, which is Unreachable after startup
                // or a loss.
                isInitialized = true
                deliverAwaiting()
            }, {
                print("cleaning up")
                // Disposal is posted to a handler rather than run inside the completion callback
                // itself.
                AAExecutors.BACKGROUND_HANDLER.post {
                    disposable?.dispose()
                }
            })
        compositeDisposable = disposable
    }

    private fun deliverAwaiting() {
        if (isAwaiting) {
            print("from await")
            // The fields are cleared before the callback runs, because showInflightEntertainment
            // now sees isInitialized as true and answers at once instead of parking the callback
            // again.
            isAwaiting = false
            val action = awaitingAction
            awaitingAction = null
            action?.let { showInflightEntertainment(it) }
        }
    }

    private fun validateInflight(reservation: Reservation?): Boolean {
        return reservation?.let { ReservationFlightUtil.hasActiveTrip(it) } ?: false
    }

    fun connectionAvailable() {
        print("Connection available")
        isConnectionAvailable = true
        setUp()
    }

    fun getUrl(): String? {
        return if (reachability is InflightEntertainmentReachability.Reachable) {
            (reachability as InflightEntertainmentReachability.Reachable).url
        } else null
    }

    /**
     * Wraps the callback-based portal check: each result it reports is emitted, and the stream
     * completes once validateCaptivePortals returns.
     */
    fun inflightEntertainmentAccessible(): Observable<InflightEntertainmentReachability> {
        return Observable.create<InflightEntertainmentReachability> { emitter ->
            networkAvailabilityUtil.validateCaptivePortals(inflightCaptivePortals) {
                emitter.onNext(it)
            }
            emitter.onComplete()
        }
    }

    fun initialize(activity: AmericanActivity) {
        (activity.getSystemService(ConnectivityManager::class.java))?.run {
            // API 24 and above get ongoing updates for the default network; older versions only
            // check once, at initialize time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        // Network callbacks arrive off the main thread, so state changes are moved
                        // to the main thread, where setUp's subscriber also runs.
                        AndroidSchedulers.mainThread().scheduleDirect {
                            connectionAvailable()
                        }
                    }

                    override fun onLost(network: Network) {
                        print("Connection Lost")
                        AndroidSchedulers.mainThread().scheduleDirect {
                            // Cancels any running check and resets state so the next onAvailable
                            // starts a fresh check; isUserInFlight keeps its last value.
                            compositeDisposable?.dispose()
                            reachability = InflightEntertainmentReachability.Unreachable()
                            isConnectionAvailable = false
                            isInitialized = false
                        }
                    }
                })
            } else {
                val activeNetwork = this.activeNetworkInfo
                if (activeNetwork?.isConnected == true) {
                    connectionAvailable()
                }
            }
        }
    }

    /**
     * Inside this class this member shadows kotlin.io.print, so every print call here goes to
     * DebugLog under TAG.
     */
    fun print(message: String) {
        DebugLog.d(TAG, message)
    }

    /**
     * Priority once initialized: a reachable portal comes first, then an active trip, then default
     * info. For example, if the check finished Unreachable and isUserInFlight is true, the result
     * is CoachingScreen.
     */
    fun showInflightEntertainment(onAction: (InflightAction) -> Unit) {
        if (isInitialized) {
            if (reachability is InflightEntertainmentReachability.Reachable) {
                print(
                    "Open captive portal: ${(reachability as InflightEntertainmentReachability.Reachable).url}"
                )
                onAction(InflightAction.CaptivePortalNavigation)
            } else if (isUserInFlight) {
                print("Showing coaching screen")
                onAction(InflightAction.CoachingScreen)
            } else {
                onAction(InflightAction.EntertainmentDefaultInfo)
            }
        } else {
            // Connected but not yet initialized: onAction is held and called once the check finishes.
            if (isConnectionAvailable) {
                print("connection Not initialized yet")
                awaitingAction = onAction
                isAwaiting = true
            } else {
                // With no connection at all, the coaching screen is shown straight away.
                onAction(InflightAction.CoachingScreen)
            }
        }
    }
}
