/*
 * Retrofit interface for the token endpoint. It offers credential and refresh-token logins in both
 * callback and Observable forms, plus a refresh-token logout. Every method sends form-encoded
 * fields with the applyApiGuardHeaderDecor header.
 */
package com.aa.android.network.api;

import com.aa.android.network.domain.LoginResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.POST;

import rx.Observable;

interface LoginService {
	/*
	 * Plain login: username, last name & password
	 */
	@POST(LOGIN_PATH)
	@FormUrlEncoded
	@Headers("applyApiGuardHeaderDecor: true")
	void login(
			@Field("clientId") String clientId,
			@Field("username") String aaUsername,
			@Field("lastName") String lastName,
			@Field("password") String password,
			Callback<LoginResponse> callback
	);

	/**
	 * Refresh-token variant. The overloads are told apart by parameter count, so the two-string
	 * callback form means clientId plus refresh token.
	 */
	@POST(LOGIN_PATH)
	@FormUrlEncoded
	@Headers("applyApiGuardHeaderDecor: true")
	void login(
			@Field("clientId") String clientId,
			@Field("refreshToken") String token,
			Callback<LoginResponse> callback
	);

	/*
	 * Rx Observables
	 */
	@POST(LOGIN_PATH)
	@FormUrlEncoded
	@Headers("applyApiGuardHeaderDecor: true")
	Observable<LoginResponse> login(
			@Field("clientId") String clientId,
			@Field("refreshToken") String token
	);

	@POST(LOGIN_PATH)
	@FormUrlEncoded
	@Headers("applyApiGuardHeaderDecor: true")
	Observable<LoginResponse> login(
			@Field("clientId") String clientId,
			@Field("username") String aaUsername,
			@Field("lastName") String lastName,
			@Field("password") String password
	);

	/*
	 * Log out
	 */
	@POST(LOGOUT_PATH)
	@FormUrlEncoded
	@Headers("applyApiGuardHeaderDecor: true")
	void logout(@Field("clientId") String clientId,
				@Field("refreshToken") String refreshToken,
				Callback<String> callback);

	/**
	 * These paths are shared with LogoutApi, whose revocation call and own logout interface use
	 * LOGOUT_PATH.
	 */
	String LOGIN_PATH = "/token";
	String LOGOUT_PATH = "/logout";
}
