/*
 * Sends a check-in request and reports the result to an optional listener. checkin passes the
 * passenger's first and last name, record locator (read through getPnr) and traveler ids as query
 * parameters to /checkin through the base class's Rx Retrofit service. The returned Subscription
 * lets the caller unsubscribe and drop the pending result.
 */
package com.aa.android.network.api;

import com.aa.android.model.reservation.CheckInData;
import com.aa.android.model.util.CheckInResponseList;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckInApi extends RxRetrofitCallable<CheckInResponseList, CheckInApi.Service> {

	interface Service {
		@GET("/checkin")
		Observable<CheckInResponseList> checkin(@Query(ApiConstants.FIRST_NAME) String firstName,
		                                        @Query(ApiConstants.LAST_NAME) String lastName,
		                                        @Query(ApiConstants.RECORD_LOCATOR) String recordLocator,
		                                        @Query(ApiConstants.TRAVELER_IDS) String travelerIds);
	}

	public CheckInApi() {
		super(CheckInResponseList.class, Service.class);
	}

	public Subscription checkin(CheckInData info, final RxRequestListener<CheckInResponseList> listener){

		Observable<CheckInResponseList> call = getService().checkin(info.getFirstName(), info.getLastName(), info.getPnr(), info.getTravelerIds());

		// Each subscription does its network work on a fresh thread, while observeOn moves the
		// callbacks onto the Android main thread so the listener can update UI.
		return call.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckInResponseList>() {
					@Override
					public void onCompleted() {
						//no-op
					}

					@Override
					public void onError(Throwable e) {
						// A null listener is allowed; the error or response is then silently
						// dropped.
						if(listener != null){listener.onError(e);}
					}

					@Override
					public void onNext(CheckInResponseList response) {
						if(listener != null){listener.onSuccess(response);}
					}
				});
	}

}
