/*
 * Fetches in-app messages for the current user's tier level and a key cut from the device id, over
 * a GET to /messages. getMessages reads the tier from the current AAUser, derives the key, and
 * subscribes to the Retrofit Observable on a new thread. Results and errors are handed to the
 * optional listener on the Android main thread.
 */
package com.aa.android.network.api;

import com.aa.android.aabase.Objects;
import com.aa.android.model.messages.MessageData;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageApi extends RxRetrofitCallable<MessageData, MessageApi.Service> {
    public MessageApi() {
        super(MessageData.class, Service.class);
    }

    public void getMessages(String deviceId, final RxRequestListener<MessageData> listener) {
        String tier = AAUser.getCurrentUser().getTierLevelCode();
        String key = null;
        // The key is everything after the first seven characters, so "abcdefgh12" gives "h12". A
        // null or empty id, or one of seven characters or fewer, leaves the key null.
        if (!Objects.isNullOrEmpty(deviceId) && deviceId.length() > 7) {
            key = deviceId.substring(7);
        }

        Service service = getService();

        Observable<MessageData> observable = service.getMessages("ANDROID", tier, key);
        // The request runs on a fresh thread and callbacks run on the main thread, so the listener
        // may touch UI directly.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no listener, the error is dropped.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(MessageData data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Retrofit turns each argument into the named query parameter, with the device type always
     * sent as "ANDROID" by getMessages.
     */
    interface Service {
        @GET("/messages")
        Observable<MessageData> getMessages(@Query("deviceType") String type,
                                            @Query("tierLevel") String tierLevel,
                                            @Query("keySet") String key);
    }
}
