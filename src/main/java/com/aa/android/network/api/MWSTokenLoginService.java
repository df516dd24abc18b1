/*
 * Retrofit interface that posts a JSON body to the token login path, in a callback form and an
 * Observable form sharing one endpoint.
 */
package com.aa.android.network.api;

import com.aa.android.network.domain.TokenLoginMwsResponse;
import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

public interface MWSTokenLoginService {

	@POST(LOGIN_PATH)
	void tokenLogin(@Body JsonObject jsonBody, Callback<TokenLoginMwsResponse> callback);

	@POST(LOGIN_PATH)
	Observable<TokenLoginMwsResponse> tokenLogin(@Body JsonObject jsonBody);

	String LOGIN_PATH="/tokenLogin";
}
