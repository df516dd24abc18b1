/*
 * Adapts a check-in response stream to the callbacks of CheckInManagerV2. A successful response
 * with no error reaches onSuccessfulCheckinV2. A successful response that carries an error is
 * turned into an ErrorMessageException and routed through this observer's own onError to
 * onErrorCheckin. A DataResponse.Error hands its throwable straight to onErrorCheckin. The
 * Disposable from onSubscribe is not kept.
 */
package com.aa.android.view.util

import com.aa.android.model.AAError
import com.aa.android.model.reservation.FlightData
import com.aa.data2.checkin.entity.CheckinResponseV2
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class CheckInResponseObserver(
    private val flightData: FlightData,
    private val manager: CheckInManagerV2,
) : Observer<DataResponse<CheckinResponseV2>> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(checkinResponse: DataResponse<CheckinResponseV2>) {
        when (checkinResponse) {
            is DataResponse.Success -> {
                val checkinResponseV2 = checkinResponse.value
                checkinResponseV2.error?.let {
                    // Only errors without a url are also tracked as a check-in failure, using the
                    // error code and flight; errors with a url carry that url in the exception and
                    // are not tracked. In both cases onError runs first.
                    if (it.url == null) {
                        onError(
                            AAError.ErrorMessageException(
                                it.title,
                                it.message,
                            ),
                        )
                        CheckInManagerAnalytics.trackAnalyticsEventCheckInFail(
                            CheckInManagerAnalytics.buildAnalyticsTrackingObjectForCheckInError(it.code, flightData),
                        )
                    } else {
                        onError(
                            AAError.ErrorMessageException(
                                it.title,
                                it.message,
                                it.url,
                            ),
                        )
                    }
                }
                // Runs only when no error was reported above, so one response reaches a single
                // manager callback.
                if (checkinResponseV2.error == null) {
                    manager.onSuccessfulCheckinV2(checkinResponseV2)
                }
            }

            is DataResponse.Error -> {
                val t = checkinResponse.throwable
                manager.onErrorCheckin(t)
            }
        }
    }

    /**
     * Receives failures from the stream itself and the converted error payloads from onNext, so
     * both reach the manager the same way.
     */
    override fun onError(e: Throwable) {
        manager.onErrorCheckin(e)
    }

    override fun onComplete() {
        // no op
    }
}
