/*
 * Performs the legacy MWS login, either asynchronously through an Rx subscription or synchronously
 * by blocking. Both paths send the login id, password, keep-me-logged-in flag, an AAdvantage
 * number and last name. The returned user then goes through handleSuccessfulLegacyLogin, which
 * merges it with any stored user, stamps login id and time, makes it current and saves it. A
 * synchronous call that yields no user resets the current user instead.
 */
package com.aa.android.network.api;

import androidx.annotation.NonNull;

import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.domain.UserLoginInfo;
import com.aa.android.network.listeners.RxRequestListener;

import rx.Notification;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MWSLoginApi {

	Subscription loginWithMws(UserLoginInfo userLoginInfo, RxRequestListener<AAUser> listener) {
		// The AAdvantage number comes from userLoginInfo when set, otherwise from a stored user
		// with this login id, otherwise the empty default.
		String aaNumber = retrieveAdvantageNumber(userLoginInfo, userLoginInfo.getLoginId());
		return getMWSLoginService()
				.login(userLoginInfo.getLoginId(),
						userLoginInfo.getPassword(),
						userLoginInfo.isKeepMeLoggedIn(),
						aaNumber,
						userLoginInfo.getLastName())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(getSubscriber(userLoginInfo, listener));
	}

	AAUser loginWithMwsSynchronously(UserLoginInfo userLoginInfo) {
		String aaNumber = retrieveAdvantageNumber(userLoginInfo, userLoginInfo.getLoginId());
		// materialize turns an error into a notification, so first() returns instead of throwing.
		// A completion with no user also lands on the reset path below.
		Notification<AAUser> notification = getMWSLoginService()
				.login(userLoginInfo.getLoginId(),
						userLoginInfo.getPassword(),
						userLoginInfo.isKeepMeLoggedIn(),
						aaNumber,
						userLoginInfo.getLastName())
				.materialize()
				.toBlocking()
				.first();
		if (notification.isOnNext()) {
			return handleSuccessfulLegacyLogin(notification.getValue(), userLoginInfo);
		}
		// else an onError
		AAUser.resetCurrentUser();
		// Callers receive whatever user the reset installed, not an exception.
		return AAUser.getCurrentUser();
	}

	private Subscriber<AAUser> getSubscriber(final UserLoginInfo userLoginInfo, final RxRequestListener<AAUser> listener) {
		return new Subscriber<AAUser>() {
			@Override
			public void onError(Throwable e) {
				if (listener != null) {
					listener.onError(e);
				}
			}

			@Override
			public void onNext(AAUser aaUser) {
				// The merged user replaces the fetched one before the listener sees it.
				aaUser = handleSuccessfulLegacyLogin(aaUser, userLoginInfo);
				if (listener != null) {
					listener.onSuccess(aaUser);
				}
			}

			@Override
			public void onCompleted() {

			}
		};
	}

	@NonNull
	private static AAUser handleSuccessfulLegacyLogin(AAUser aaUser, UserLoginInfo userLoginInfo) {
		// Looks up a stored user by the entered login id or the AAdvantage number the server
		// returned.
		AAUser user = AAUser.queryWithLoginIdOrAANumber(userLoginInfo.getLoginId(), aaUser.getAANumber());
		if (user != null) {
			aaUser = updateFetchedUserWithStoredUser(aaUser, user);
		}
		aaUser.setLoginId(userLoginInfo.getLoginId());
		// The password is stored only when the result is logged in.
		if (aaUser.isLoggedIn()) {
			aaUser.setPassword(userLoginInfo.getPassword());
		}
		aaUser.setLastLoginTime(System.currentTimeMillis());

		// The user is made current first and then persisted.
		AAUser.setCurrentUser(aaUser);
		aaUser.saveSilently();
		return aaUser;
	}

	@NonNull
	private static AAUser updateFetchedUserWithStoredUser(AAUser aaUser, AAUser user) {
		// For a logged-in result, the fetched user keeps its own fields but takes the stored row
		// id. It also takes the stored AAdvantage data object, refreshed with the fetched number,
		// names, status, status expiry and award mileage, so other stored AAdvantage fields
		// survive. If nothing is stored, the fetched data stays.
		if (aaUser.isLoggedIn()) {
			aaUser.setId(user.getId());
			AAdvantageData aaData = user.getAAData();
			if (aaData != null) {
				AAdvantageData fetchedData = aaUser.getAAData();
				aaData.setAadvantageNum(fetchedData.getAadvantageNum());
				aaData.setFirstName(fetchedData.getFirstName());
				aaData.setLastName(fetchedData.getLastName());
				aaData.setName(fetchedData.getName());
				aaData.setStatusStr(fetchedData.getStatusStr());
				aaData.setStatusExpr(fetchedData.getStatusExpr());
				aaData.setTotalAwardMileage(fetchedData.getTotalAwardMileage());
				aaUser.setAAData(aaData);
			}
		} else {
			// For a result that is not logged in, the stored user is returned instead. Its
			// password and encrypted password are cleared, it is marked logged out, and the
			// server's error message is copied in.
			user.setPassword(null);
			user.setEncryptedPassword(null);
			user.setIsLoggedIn(false);
			user.setErrorMessage(aaUser.getErrorMessage());
			aaUser = user;
		}
		return aaUser;
	}

	private static String retrieveAdvantageNumber(UserLoginInfo userLoginInfo, String loginId) {
		return userLoginInfo.getAaNumber() == null ? retrieveCachedAdvantageNumber(loginId, "") : userLoginInfo.getAaNumber();
	}

	private static String retrieveCachedAdvantageNumber(String loginId, String defaultNumber) {
		AAUser user = AAUser.queryWithLoginId(loginId);
		return user != null ? user.getAANumber() : defaultNumber;
	}

	private MWSLoginService getMWSLoginService() {
		// Built on every call from LoginApi.getRestAdapter, so the adapter follows the cloud-login
		// flags at call time.
		return LoginApi.getRestAdapter().create(MWSLoginService.class);
	}
}
