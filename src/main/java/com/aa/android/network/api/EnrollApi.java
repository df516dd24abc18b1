/*
 * Posts an enrollment form and, when the response carries a user, fills that user with the
 * submitted names and password, saves it and makes it the current user. The request runs on the io
 * scheduler, and every callback arrives on the Android main thread. When cloud login is enabled
 * and a listener is present, the enrolled user is then signed in through CloudLoginApi. In that
 * case the listener is told of success or failure only from the login callback. In all other cases
 * it is told directly in onNext.
 */
package com.aa.android.network.api;

import com.aa.android.feature.account.AAFeatureCloudLogin;
import com.aa.android.model.AAError;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.model.user.AadvantageEnrollment;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.domain.LoginAttemptStatus;
import com.aa.android.network.domain.UserLoginInfo;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnrollApi extends RxRetrofitCallable<AadvantageEnrollment, EnrollApi.Service> {

    /**
     * Registers AadvantageEnrollment as the result type and Service as the Retrofit interface for
     * the base callable.
     */
    public EnrollApi() {
        super(AadvantageEnrollment.class, EnrollApi.Service.class);
    }

    /**
     * fields is sent form-encoded as given and is read again in onNext under the keys firstName,
     * lastName and password. A missing key sets that field on the user to null.
     */
    public Subscription enroll(final Map<String, String> fields,
                               final RxRequestListener<AadvantageEnrollment> listener) {
        return getService().enroll(fields).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AadvantageEnrollment>() {
            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onNext(AadvantageEnrollment result) {
                AAUser user = result.getUser();
                if (user != null) {
                    // Names and password come from the submitted form, not from the response.
                    String firstName = fields.get("firstName");
                    String lastName = fields.get("lastName");
                    String password = fields.get("password");
                    user.setFirstName(firstName);
                    user.setLastName(lastName);
                    user.setPassword(password);
                    // Names are copied onto the AAdvantage data as well, while the password is set
                    // only on the user.
                    AAdvantageData aAdvantageData = user.getAAData();
                    aAdvantageData.setFirstName(firstName);
                    aAdvantageData.setLastName(lastName);

                    // The user is saved and made current before cloud login, so getCurrentUser()
                    // in the login call below returns this enrolled user.
                    user.saveSilently();
                    AAUser.setCurrentUser(user);

                    // With a null listener the cloud login is skipped entirely.
                    if (listener != null && AAFeatureCloudLogin.useCloudLoginService()) {

                        CloudLoginApi api = new CloudLoginApi();
                        api.login(new UserLoginInfo(AAUser.getCurrentUser()), new LoginCallback() {
                            @Override
                            public void success() {
                                listener.onSuccess(result);
                            }

                            @Override
                            public void failure(final LoginAttemptStatus status) {
                                // A failed token login logs the just-enrolled current user out and
                                // turns the failure into an AAErrorException. The
                                // LoginAttemptStatus itself is not passed on.
                                AAUser.getCurrentUser().logOut();
                                listener.onError(new AAErrorException(new AAError(
                                        new AAError.ErrorMessage("LoginFailure", "Token Login Failure"))));
                            }
                        });
                    }
                }
                // With cloud login off, success is reported whether or not the response held a
                // user; with it on, success is reported here only when the response held no user.
                if (listener != null && (user == null || !AAFeatureCloudLogin.useCloudLoginService())) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Form-encoded POST to /enroll, where each map entry becomes one form field.
     */
    interface Service {

        @FormUrlEncoded
        @POST("/enroll")
        Observable<AadvantageEnrollment> enroll(@FieldMap Map<String, String> fields);
    }
}
