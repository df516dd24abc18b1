/*
 * Logs a user in through two calls in sequence, both updating the shared current AAUser. First, a
 * login-service call returns tokens and member details, which are copied onto the user. Then a
 * token-authenticated call with an empty JSON body adds the session token and account number and
 * marks the user logged in. login reports through a callback, while loginWithLoginService and
 * loginWithRefreshToken use Rx and a shared subscriber. Every failure path resets the current
 * user; getErrorCode maps a server error body to a LoginAttemptStatus.
 */
package com.aa.android.network.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AATextUtils;
import com.aa.android.authentication.R;
import com.aa.android.model.AAError;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.adapters.TokenAuthenticatedMwsConfig;
import com.aa.android.network.domain.LoginAttemptStatus;
import com.aa.android.network.domain.LoginResponse;
import com.aa.android.network.domain.TokenLoginMwsResponse;
import com.aa.android.network.domain.UserLoginInfo;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Notification;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.Locale;

public class CloudLoginApi {

    /**
     * Field of the JSON error body that getErrorCode reads the failure reason from.
     */
    private static final String ERROR_CODE_KEY = "error";
    /**
     * Client id sent as the first argument of every login-service call.
     */
    private static final String LOGIN_SERVICE_CLIENT_ID = "mobile";

	/**
	 * statusCallback may be null; outcomes then only affect the stored current user.
	 */
	public void login(final UserLoginInfo userLoginInfo, final LoginCallback statusCallback) {

		getLoginService().login(LOGIN_SERVICE_CLIENT_ID, userLoginInfo.getLoginId(),
                                userLoginInfo.getLastName(), userLoginInfo.getPassword(), new Callback<LoginResponse>() {
                    @Override
                    public void success(LoginResponse loginResponse, Response response) {
                        // The user is updated before the token is checked, so the failure branches
                        // below must call resetCurrentUser to undo the copied details.
                        updateCurrentUserFromLoginResponse(loginResponse, userLoginInfo);

                        // A non-empty access token means the first step succeeded, so the
                        // token-login step runs next.
                        if (!loginResponse.getAccessToken().isEmpty()) {
                            mwsTokenLoginService().tokenLogin(new JsonObject(), new Callback<TokenLoginMwsResponse>() {
                                @Override
                                public void success(TokenLoginMwsResponse tokenLoginResponse, Response response) {
                                    updateCurrentUserWithAccountInfo(tokenLoginResponse);
                                    if (statusCallback != null) {
					                    statusCallback.success();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    AAUser.resetCurrentUser();
                                    if (statusCallback != null) {
                                        statusCallback.failure(getErrorCode(error));
                                    }
                                }
                            });
                        } else if (loginResponse.getLogin().getLoginStatus().equals("FAILURE")) {
                            // An empty access token with login status "FAILURE" is reported as bad
                            // credentials; any other status falls to UNKNOWN below.
                            AAUser.resetCurrentUser();
                            if (statusCallback != null) {
                                statusCallback.failure(LoginAttemptStatus.INVALID_USER_CREDENTIALS);
                            }
                        } else {
                            AAUser.resetCurrentUser();
                            if (statusCallback != null) {
                                statusCallback.failure(LoginAttemptStatus.UNKNOWN);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network or HTTP failure: the status comes from the error body, or is
                        // UNKNOWN if that body cannot be read.
                        AAUser.resetCurrentUser();
                        if (statusCallback != null) {
                            statusCallback.failure(getErrorCode(error));
                        }
                    }
                });
	}

    /**
     * Rx form of the same two-step login. onErrorReturn turns any error in either step into
     * UNKNOWN after resetting the user, so this chain emits only SUCCESS or UNKNOWN.
     */
    @Deprecated
    Subscription loginWithLoginService(final UserLoginInfo userLoginInfo, final RxRequestListener<AAUser> listener) {

        // subscribeOn(io) keeps both network calls and the user updates off the main thread.
        Observable<LoginAttemptStatus> loginResponse = getLoginService()
                .login(LOGIN_SERVICE_CLIENT_ID, userLoginInfo.getLoginId(), userLoginInfo.getLastName(), userLoginInfo.getPassword()).subscribeOn(Schedulers.io())
                .switchMap(new Func1<LoginResponse, Observable<TokenLoginMwsResponse>>() {
                    @Override
                    public Observable<TokenLoginMwsResponse> call(LoginResponse loginResponse) {
                        updateCurrentUserFromLoginResponse(loginResponse, userLoginInfo);
                        return mwsTokenLoginService().tokenLogin(new JsonObject());
                    }
                })
                .switchMap(new Func1<TokenLoginMwsResponse, Observable<? extends LoginAttemptStatus>>() {
                    @Override
                    public Observable<LoginAttemptStatus> call(TokenLoginMwsResponse tokenLoginResponse) {
                        updateCurrentUserWithAccountInfo(tokenLoginResponse);
                        return Observable.just(LoginAttemptStatus.SUCCESS);
                    }
                })
                .onErrorReturn(new Func1<Throwable, LoginAttemptStatus>() {
                    @Override
                    public LoginAttemptStatus call(Throwable throwable) {
                        AAUser.resetCurrentUser();
                        return LoginAttemptStatus.UNKNOWN;
                    }
                });

        return loginResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSubscriber(listener));
    }

    @NonNull
    private Subscriber<LoginAttemptStatus> getSubscriber(final RxRequestListener<AAUser> listener) {
        return new Subscriber<LoginAttemptStatus>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(getDefaultErrorForLoginService());
                }
            }

            @Override
            public void onNext(LoginAttemptStatus loginAttemptStatus) {
                if (listener == null) {
                    return;
                }
                if (loginAttemptStatus.equals(LoginAttemptStatus.SUCCESS)) {
                    listener.onSuccess(AAUser.getCurrentUser());
                } else if (loginAttemptStatus.equals(LoginAttemptStatus.INVALID_GRANT)) {
                    // This runs the blocking credential login using details from the current user;
                    // a blank access token afterwards counts as failure.
                    AAUser aaUser = loginWithTokenServiceSynchronously(new UserLoginInfo(AAUser.getCurrentUser()));
                    if (StringUtils.isBlank(aaUser.getAccessToken())) {
                        listener.onError(getDefaultErrorForLoginService());
                    } else {
                        listener.onSuccess(aaUser);
                    }
                } else if (loginAttemptStatus.equals(LoginAttemptStatus.SESSION_TIMEOUT)) {
                    listener.onError(getSessionTimeoutLoginException());
                } else {
                    listener.onError(getDefaultErrorForLoginService());
                }
            }
        };
    }

    /**
     * Blocking login with credentials. On failure it resets the user and returns the reset current
     * user, so callers check for a blank access token rather than catching an exception.
     */
    @Deprecated
    AAUser loginWithTokenServiceSynchronously(UserLoginInfo userLoginInfo) {
        Observable<LoginResponse> loginResponse = getLoginService()
                .login(LOGIN_SERVICE_CLIENT_ID, userLoginInfo.getLoginId(), userLoginInfo.getLastName(), userLoginInfo.getPassword());
        // materialize wraps the value or the error in a Notification, so first() returns either
        // one instead of throwing on error.
        final Notification<LoginResponse> loginResponseNotification = loginResponse.materialize().toBlocking().first();
        if (loginResponseNotification.isOnNext()) {
            updateCurrentUserFromLoginResponse(loginResponseNotification.getValue(), userLoginInfo);
            return mwsTokenLoginSynchronously();
        }
        AAUser.resetCurrentUser();
        return AAUser.getCurrentUser();
    }

    /**
     * Blocking token step. It returns the current user whether it was updated or reset.
     */
    private AAUser mwsTokenLoginSynchronously() {
        Observable<TokenLoginMwsResponse> tokenLoginResponse = mwsTokenLoginService().tokenLogin(new JsonObject());
        final Notification<TokenLoginMwsResponse> tokenLoginMwsResponseNotification = tokenLoginResponse.materialize().toBlocking().first();

        if (tokenLoginMwsResponseNotification.isOnNext()) {
            updateCurrentUserWithAccountInfo(tokenLoginMwsResponseNotification.getValue());
        } else {
            AAUser.resetCurrentUser();
        }
        return AAUser.getCurrentUser();
    }

    /**
     * Logs in again using the stored refresh token instead of a password, then runs the same token
     * step and subscriber as the other Rx flow.
     */
    Subscription loginWithRefreshToken(final RxRequestListener<AAUser> listener) {
        Observable<LoginAttemptStatus> loginResponse = getLoginService().login(LOGIN_SERVICE_CLIENT_ID, AAUser.getCurrentUser().getRefreshToken()).subscribeOn(Schedulers.io())
                .switchMap(new Func1<LoginResponse, Observable<TokenLoginMwsResponse>>() {
                    @Override
                    public Observable<TokenLoginMwsResponse> call(LoginResponse loginResponse) {

                        // Only the access token is replaced here; the profile fields from the
                        // earlier login stay as stored.
                        AAUser.getCurrentUser().setAccessToken(loginResponse.getAccessToken());
                        return mwsTokenLoginService().tokenLogin(new JsonObject());
                    }
                })
                .switchMap(new Func1<TokenLoginMwsResponse, Observable<? extends LoginAttemptStatus>>() {
                    @Override
                    public Observable<LoginAttemptStatus> call(TokenLoginMwsResponse tokenLoginResponse) {
                        updateCurrentUserWithAccountInfo(tokenLoginResponse);
                        return Observable.just(LoginAttemptStatus.SUCCESS);
                    }
                })
                .onErrorReturn(new Func1<Throwable, LoginAttemptStatus>() {
                    @Override
                    public LoginAttemptStatus call(Throwable throwable) {
                        // If the refresh token is rejected with INVALID_GRANT and the user
                        // canAutoLogin, stored credentials are tried synchronously, giving SUCCESS
                        // or UNKNOWN. Any other error resets the user and yields SESSION_TIMEOUT,
                        // which the subscriber turns into a LOGIN_REQUIRED error.
                        if (throwable instanceof RetrofitError && getErrorCode((RetrofitError) throwable).equals(LoginAttemptStatus.INVALID_GRANT) && AAUser.getCurrentUser().canAutoLogin()) {
                            AAUser aaUser = loginWithTokenServiceSynchronously(new UserLoginInfo(AAUser.getCurrentUser()));
                            return StringUtils.isBlank(aaUser.getAccessToken()) ? LoginAttemptStatus.UNKNOWN : LoginAttemptStatus.SUCCESS;
                        }
                        AAUser.resetCurrentUser();
                        return LoginAttemptStatus.SESSION_TIMEOUT;
                    }
                });

        return loginResponse
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSubscriber(listener));
    }

    /**
     * Copies the name, tier, award miles, tokens and entered credentials onto the current user,
     * mirrors them into its AAdvantageData, then saves.
     */
    void updateCurrentUserFromLoginResponse(LoginResponse response, UserLoginInfo input) {
		final AAUser user = AAUser.getCurrentUser();
        AAUser.setStayLoggedIn(input.isKeepMeLoggedIn());
		user.setLoginStatus(AAUser.LoginStatus.SUCCESS);
		user.setFirstName(response.getMemberInfo().getName().getFirstName());
		user.setLastName(response.getMemberInfo().getName().getLastName());
        user.setTierDescription(response.getMemberInfo().getTierMembership().getTier());
        user.setTierLevelCode(response.getMemberInfo().getTierMembership().getCode());
        user.setTwitterEligible(response.getMemberInfo().getTwitterEligible());
        user.setLastLoginTime(System.currentTimeMillis());
        user.setCobrandedCardMember(response.getMemberInfo().getCobrandedCardMember());

		final AAdvantageData aaData = user.getAAData();
		// The status string reuses the tier description set just above, so these two lines must
		// stay in this order.
		aaData.setStatusStr(user.getTierDescription());
        aaData.setStatusExpr(response.getMemberInfo().getTierMembership().getStatusExpiration());
		aaData.setTotalAwardMileage(response.getMemberInfo().getAwardMiles().getMiles());
        aaData.setFirstName(user.getFirstName());
        aaData.setLastName(user.getLastName());
        aaData.setName(AATextUtils.buildFullName(aaData.getFirstName(), aaData.getLastName()));
		user.setAAData(aaData);

        user.setRefreshToken(response.getRefreshToken());
        user.setAccessToken(response.getAccessToken());
		user.setPassword(input.getPassword());
        user.setLoginId(input.getLoginId());
        // The account number is set to the login id for now; updateCurrentUserWithAccountInfo
        // later overwrites it with the number from the token response.
        user.setAANumber(input.getLoginId());
		AAUser.setCurrentUser(user);
        user.saveSilently();
	}

    /**
     * Second step of each flow: it stores the session token and account number on both the user
     * and its data, marks the user logged in and saves.
     */
    void updateCurrentUserWithAccountInfo(TokenLoginMwsResponse response) {
        final AAUser user = AAUser.getCurrentUser();
        user.setLoginSessionToken(response.getTokenId());
        user.setAANumber(response.getAadvantageNumber());
        user.getAAData().setAadvantageNum(response.getAadvantageNumber());
        user.setIsLoggedIn(true);
        user.saveSilently();
    }

    LoginAttemptStatus getErrorCode(RetrofitError retrofitError) {
        JsonObject body = null;
        LoginAttemptStatus retError = LoginAttemptStatus.UNKNOWN;
        try {
            // A non-object body makes the cast throw, and the catch below leaves UNKNOWN. Example:
            // {"error":"invalid_grant"} is upper-cased to "INVALID_GRANT" and passed to
            // findByError; Locale.ROOT stops locale-specific case rules from changing letters.
            body = (JsonObject) retrofitError.getBodyAs(JsonElement.class);
            if (body != null && body.has(ERROR_CODE_KEY)) {
                retError = LoginAttemptStatus.findByError(body.get(ERROR_CODE_KEY).getAsString().toUpperCase(Locale.ROOT));
            }
        } catch (Exception e) {
            // Throws exception if the body does not contain a JSON object.
            // Always use default error LoginAttemptStatus.UNKNOWN.
        }
        return retError;
    }

    @NonNull
    private AAErrorException getDefaultErrorForLoginService() {
        // The title and message strings come from resources through the application context.
        final Context context = AALibUtils.get().getContext();

        String invalidUsernameOrPassword = context.getString(R.string.invalid_login_error_message);
        AAError error = new AAError(context.getString(R.string.login_dialog_error_title), invalidUsernameOrPassword);
        return new AAErrorException(error);
    }

    private AAErrorException getSessionTimeoutLoginException(){
        // The error is identified by its LOGIN_REQUIRED type; title and message are left empty.
        AAError error = new AAError(AAError.ErrorType.LOGIN_REQUIRED, "", "");
        return new AAErrorException(error);
    }

    private LoginService getLoginService() {
        // A new service proxy is created from the shared login adapter on each call.
        return LoginApi.getRestAdapter().create(LoginService.class);
    }

    private MWSTokenLoginService mwsTokenLoginService() {
        return TokenAuthenticatedMwsConfig.getAdapter().create(MWSTokenLoginService.class);
    }
}
