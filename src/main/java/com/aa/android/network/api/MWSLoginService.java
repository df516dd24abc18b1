/*
 * Retrofit interface for the legacy login: a form-encoded POST to /login carrying credentials,
 * keep-me-logged-in flag and AAdvantage number, with the response deserialized straight into an
 * AAUser.
 */
package com.aa.android.network.api;

import com.aa.android.model.user.AAUser;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Headers;
import retrofit.http.POST;

import rx.Observable;

interface MWSLoginService {

	@POST("/login")
	@FormUrlEncoded
	@Headers("applyApiGuardHeaderDecor: true")
	Observable<AAUser> login(
			@Field("loginId") String loginId,
			@Field("password") String password,
			@Field("keepMeLoggedIn") boolean keepMeLoggedIn,
			@Field("aadvantageNumber") String aaNumber,
			@Field("lastName") String lastName
	);
}
