/*
 * Logs the current user out in three steps. First it fires a refresh-token revocation whose result
 * is ignored, when a token exists. Next it clears the local user. Finally it posts to the logout
 * path and reports the outcome to the listener on the main thread. Because local logout comes
 * before the network call, the user is already logged out even if that request fails.
 */
package com.aa.android.network.api;

import com.aa.android.model.user.AAUser;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterLogin;
import com.aa.android.network.listeners.RxRequestListener;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class LogoutApi extends RxRetrofitCallable<Void, LogoutApi.Service> {

	/**
	 * Client id sent with the refresh-token revocation.
	 */
	private static final String LOGIN_SERVICE_CLIENT_ID = "mobile";

	public LogoutApi() {
		super(Void.class, Service.class);
	}

	public static LogoutApi create() {
		return new LogoutApi();
	}

	public Subscription logout(final RxRequestListener<Void> listener) {
		// Runs first, reading the current user's refresh token before logOut is called.
		logoutTokenIfExists(); //revoke the token (if exists)
		AAUser.getCurrentUser().logOut(); //remove it silently
		return getService().logout("")
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Void>() {

					@Override
					public void onError(Throwable e) {
						if (listener != null) {
							listener.onError(e);
						}
					}

					@Override
					public void onNext(Void result) {
						if (listener != null) {
							listener.onSuccess(result);
						}
					}

					@Override
					public void onCompleted() {

					}


				});
	}

	private void logoutTokenIfExists() {
		// Only a null token skips revocation; an empty token is still sent.
		if (AAUser.getCurrentUser().getRefreshToken() != null) {
			LoginService loginService = getTokenLoginService();
			// Success and failure are both ignored, so the revocation never affects what the
			// listener receives.
			loginService.logout(LOGIN_SERVICE_CLIENT_ID, AAUser.getCurrentUser().getRefreshToken(), new Callback<String>() {
				@Override
				public void success(String s, Response response) {}

				@Override
				public void failure(RetrofitError error) {}
			});
		}
	}

	private static LoginService getTokenLoginService() {
		// Always uses the login adapter, regardless of the cloud-login flags that
		// LoginApi.getRestAdapter checks.
		return AARestAdapterLogin.getAdapter()
			.create(LoginService.class);
	}


	interface Service {
		@POST(LoginService.LOGOUT_PATH)
		Observable<Void> logout(@Body String something);
	}
}
