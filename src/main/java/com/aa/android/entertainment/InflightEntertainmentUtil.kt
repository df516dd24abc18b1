/*
 * Decides where to send a user who opens in-flight entertainment. It first looks up the relevant
 * reservation, and only when that reservation has an active trip does it probe a fixed series of
 * portal URLs through ConnectivityManager. A reachable portal opens through an ACTION_VIEW intent.
 * An in-flight user with no reachable portal gets a full-screen coaching dialog that links to
 * Wi-Fi settings, and anyone else is sent to a configured or bundled public URL. Every outcome
 * also logs an analytics event built from in-flight status, connectivity and whether the call came
 * from home.
 */
package com.aa.android.entertainment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.aa.android.AApplication
import com.aa.android.R
import com.aa.android.aabase.util.DebugLog
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.home.RelevancyUtil
import com.aa.android.home.v2.ReservationFlightUtil
import com.aa.android.model.enums.MobileLink
import com.aa.android.network.connectivity.ConnectivityManager
import com.aa.android.util.AAExecutors
import com.aa.android.util.MobileLinksManager
import com.aa.android.widget.DialogProvider
import com.aa.android.widget.FullScreenDialogFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds no mutable state, so the caller passes the context, activity and dialog provider into each
 * call.
 */
object InflightEntertainmentUtil {
    private val TAG = InflightEntertainmentUtil::class.java.simpleName
    /**
     * Delay in milliseconds passed to postDelayed after the coaching dialog's settings button
     * starts the Wi-Fi settings screen.
     */
    private const val COACHING_SCREEN_DISMISS_DELAY = 1500L

    // Probes the known in-flight portals in order and emits the first reachable one, or Unreachable.
    fun inflightEntertainmentAccessible(context: Context): Observable<InflightEntertainmentReachability> {
        // Each probe runs only while every earlier one has returned false, so exactly one value is
        // emitted before onComplete. That value is the first Reachable URL, or Unreachable once
        // all eight checks have failed.
        return Observable.create { emitter ->
            var accessible = ConnectivityManager.isUrlAccessible(context.getString(R.string.inflight_gogo_url_http))
            if (accessible) {
                emitter.onNext(InflightEntertainmentReachability.Reachable(context.getString(R.string.inflight_gogo_url_http)))
            }

            if (!accessible) {
                accessible = ConnectivityManager.isUrlAccessible(context.getString(R.string.inflight_gogo_url_https))
                if (accessible) {
                    emitter.onNext(InflightEntertainmentReachability.Reachable(context.getString(R.string.inflight_gogo_url_https)))
                }
            }
            if (!accessible) {
                accessible =
                    ConnectivityManager.isUrlAccessible(context.getString(R.string.new_inflight_gogo_url_http))
                if (accessible) {
                    emitter.onNext(
                        InflightEntertainmentReachability.Reachable(context.getString(R.string.new_inflight_gogo_url_http))
                    )
                }
            }
            if (!accessible) {
                accessible =
                    ConnectivityManager.isUrlAccessible(context.getString(R.string.new_inflight_gogo_url_https))
                if (accessible) {
                    emitter.onNext(
                        InflightEntertainmentReachability.Reachable(context.getString(R.string.new_inflight_gogo_url_https))
                    )
                }
            }
            if (!accessible) {
                accessible =
                    ConnectivityManager.isUrlAccessible(context.getString(R.string.inflight_panasonic_url))
                if (accessible) {
                    emitter.onNext(
                        InflightEntertainmentReachability.Reachable(context.getString(R.string.inflight_panasonic_url))
                    )
                }
            }
            if (!accessible) {
                accessible =
                    ConnectivityManager.isUrlAccessible(context.getString(R.string.inflight_panasonic_url_2))
                if (accessible) {
                    emitter.onNext(
                        InflightEntertainmentReachability.Reachable(context.getString(R.string.inflight_panasonic_url_2))
                    )
                }
            }
            if (!accessible) {
                accessible = ConnectivityManager.isUrlAccessible(context.getString(R.string.inflight_panasonic))
                if (accessible) {
                    emitter.onNext(
                        InflightEntertainmentReachability.Reachable(context.getString(R.string.inflight_panasonic))
                    )
                }
            }
            if (!accessible) {
                accessible = ConnectivityManager.isUrlAccessible(context.getString(R.string.inflight_valnovia_url))
                if (accessible) {
                    emitter.onNext(
                        InflightEntertainmentReachability.Reachable(context.getString(R.string.inflight_valnovia_url))
                    )
                }
            }
            if (!accessible) {
                emitter.onNext(InflightEntertainmentReachability.Unreachable())
            }
            emitter.onComplete()
        }
    }

    /**
     * Worked cases: a reachable portal passes (true, true) and logs in_air_connected. An in-flight
     * miss passes (true, false) and logs in_air_disconnected. A user not in flight passes (false,
     * false), so the state stays state_unknown because connected is only read when inFlight is
     * true.
     */
    private fun recordIFEAnalytics(
        context: Context,
        inFlight: Boolean,
        connected: Boolean,
        fromHome: Boolean
    ) {
        var ifeState = context.getString(R.string.state_unknown)
        if (inFlight) {
            ifeState = if (connected) {
                context.getString(R.string.state_in_air_connected)
            } else {
                context.getString(R.string.state_in_air_disconnected)
            }
        }

        // fromHome only chooses the action type, and the IFE state is attached under the
        // context_ife_state key either way.
        val actionType = if (fromHome) UserActionType.OPEN_HOME_DRAWER else UserActionType.OPEN_FLIGHT_CARD_DRAWER
        EventUtils.trackEvent(
            Event.UserAction(
                actionType,
                hashMapOf(
                    context.getString(R.string.context_ife_state) to ifeState
                )
            )
        )

        // An in-flight call with connected = false also logs a coaching screen view.
        if (inFlight && !connected) {
            EventUtils.trackEvent(Event.ScreenView(Screen.COACHING, null))
        }
    }

    /**
     * Shows the coaching layout through the DialogProvider and wires its buttons once the view
     * exists. Each findViewById result is null-checked, so a layout without one of the buttons
     * leaves that action unwired.
     */
    private fun showInflightCoachingScreen(activity: AppCompatActivity, dialogs: DialogProvider) {
        dialogs.showFullScreenDialog(
            R.layout.dialog_inflight_entertainment_coaching, object : FullScreenDialogFragment.OnDialogCreatedListener() {
                public override fun onCreateView(container: ViewGroup?, view: View?) {
                    view?.findViewById<View>(R.id.close_button)?.setOnClickListener { dialogFragment.dialog!!.dismiss() }
                    view?.findViewById<View>(R.id.settings_button)?.setOnClickListener {
                        activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        // Dismissal is posted to the main handler to run
                        // COACHING_SCREEN_DISMISS_DELAY after the settings activity is started,
                        // rather than immediately.
                        AAExecutors.MAIN_HANDLER.postDelayed(
                            { dialogFragment.dialog!!.dismiss() },
                            COACHING_SCREEN_DISMISS_DELAY
                        )
                    }
                }

                override fun onDialogCreated(
                    dialog: Dialog,
                    savedInstanceState: Bundle?
                ) {
                }
            })
    }

    /**
     * Returns the subscription to the caller. Disposing it before a result arrives means no
     * activity is started, no dialog is shown and no analytics event is recorded.
     */
    fun showInflightEntertainment(
        activity: AppCompatActivity,
        dialogs: DialogProvider,
        fromHome: Boolean
    ): Disposable {
        // The chain is subscribed on Schedulers.io(), and results are observed on the main thread
        // because the success handler starts activities and shows a dialog.
        return RelevancyUtil.getRelevantReservation(
            AApplication.getApplication().applicationComponent.reservationRepository()
        )
            .flatMap { reservation ->
                val inFlight = reservation.reservation?.let { ReservationFlightUtil.hasActiveTrip(it) } == true
                // Portals are probed only for in-flight users. Otherwise a single Unreachable
                // paired with false is emitted, which leads to the public-URL fallback below.
                if (inFlight) {
                    inflightEntertainmentAccessible(activity).map {
                        Pair(inFlight, it)
                    }
                } else {
                    Observable.just(Pair(inFlight, InflightEntertainmentReachability.Unreachable()))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pair: Pair<Boolean, InflightEntertainmentReachability> ->
                    val inFlight = pair.first
                    val inflightEntertainmentReachability = pair.second
                    // In this chain Reachable can only come from the probes, and those run only
                    // when inFlight is true. That is why analytics is recorded with inFlight and
                    // connected both true.
                    if (inflightEntertainmentReachability is InflightEntertainmentReachability.Reachable) {
                        DebugLog.d(
                            TAG,
                            "IFE Portal, %s is reachable.", inflightEntertainmentReachability.url
                        )
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse(inflightEntertainmentReachability.url))
                        )
                        recordIFEAnalytics(activity, true, true, fromHome)
                    } else {
                        DebugLog.d(TAG, "IFE Portal is NOT reachable.")
                        if (inFlight) {
                            DebugLog.d(
                                TAG,
                                "IFE Portal is NOT reachable and user is in flight, show coaching screen."
                            )
                            // After the coaching dialog is shown, the analytics call below logs
                            // in_air_disconnected plus a coaching screen view.
                            showInflightCoachingScreen(activity, dialogs)
                        } else {
                            val ifeLinkHolder =
                                MobileLinksManager.getMobileLinkHolder(MobileLink.WIFI_AND_ENTERTAINMENT)
                            // A configured WIFI_AND_ENTERTAINMENT mobile link takes priority over
                            // the bundled inflight_entertainment_url. The parse, buildUpon and
                            // build round trip turns the link's string back into a string and adds
                            // no parts.
                            val ifeUrl: String = if (ifeLinkHolder != null) {
                                Uri.parse(ifeLinkHolder.stringValue)
                                    .buildUpon()
                                    .build()
                                    .toString()
                            } else {
                                activity.getString(R.string.inflight_entertainment_url)
                            }
                            DebugLog.d(
                                TAG,
                                "IFE Portal is NOT reachable and user is NOT in flight, show default public IFE Portal, %s.",
                                ifeUrl
                            )
                            activity.startActivity(
                                Intent(Intent.ACTION_VIEW)
                                    .setData(Uri.parse(ifeUrl))
                            )
                        }
                        // Both unreachable paths log with connected = false. An in-flight user
                        // therefore also gets the coaching screen-view event, while a user not in
                        // flight gets state_unknown and no screen view.
                        recordIFEAnalytics(activity, inFlight, false, fromHome)
                    }
                },
                { }
            )
    }
}
