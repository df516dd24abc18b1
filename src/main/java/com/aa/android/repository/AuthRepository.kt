/*
 * Keeps the signed-in user's credentials and tokens both in memory and as encrypted JSON in one
 * key-value row of the Room database. It runs login, token refresh and logout through AuthHttpApi.
 * Successful network replies go to saveLogin, which sets the in-memory tokens and rewrites the
 * stored row, and reads fall back from memory to that row. The init block gives this object to the
 * HttpClient as its auth API, then builds AuthHttpApi on the same client.
 */
package com.aa.android.repository

import android.content.Context

import com.aa.android.androidutils.CryptoHelper
import com.aa.android.androidutils.DebugLog
import com.aa.android.androidutils.TAG
import com.aa.android.model.api.ApiErrorType
import com.aa.android.model.api.AuthApi
import com.aa.android.model.api.DataReply
import com.aa.android.model.api.internal.HttpRecorderApi
import com.aa.android.model.auth.AuthTokens
import com.aa.android.model.user.LoggedInUser
import com.aa.android.model.user.LoginCreds
import com.aa.android.network.httpapi.auth.AuthHttpApi
import com.aa.android.network.httpapi.core.HttpClient
import com.aa.android.repository.db.AARoomDatabase

import kotlinx.coroutines.launch

class AuthRepository(
	val applicationContext: Context,
	private val httpClient: HttpClient,
	private val httpRecorderApi: HttpRecorderApi,
	private val aaDB: AARoomDatabase
) : BaseRepository(), AuthApi {
	/**
	 * In-memory tokens, where null means the stored row is read instead; only setAuthTokens writes
	 * this field.
	 */
	private var authTokens: AuthTokens? = null
	private val authHttpApi: AuthHttpApi

	/**
	 * Reads the LOGIN_CREDS row, decrypts it and parses the JSON as the network LoginCreds model;
	 * returns null when the row is missing or empty or when decryption yields null.
	 */
	private fun deserializeUserCreds(): LoginCreds? {
		var loginCreds: LoginCreds? = null
		val encryptedCreds: String? =
			aaDB.keyValueJsonDao().getJson(AARoomDatabase.Companion.KeyValueJsonKeys.LOGIN_CREDS.key)
		if (null != encryptedCreds && encryptedCreds.isNotEmpty()) {
			val jsonCreds = CryptoHelper(applicationContext).decryptPassword(encryptedCreds)
			if (null != jsonCreds) {
				loginCreds = httpClient.deserializeJson(
					jsonCreds,
					com.aa.android.network.model.auth.LoginCreds::class.java
				) as LoginCreds
			}
		}

		return loginCreds
	}

	/**
	 * Returns the tokens held in memory; with no in-memory tokens it reads the stored credentials.
	 */
	private fun getAuthTokens(): AuthTokens? {
		// A value read from storage is not kept in the field, so every call reads the database
		// again while the field is null.
		var authTokens: AuthTokens? = this.authTokens
		if (null == authTokens) {
			authTokens = deserializeUserCreds()
		}
		return authTokens
	}

	@Synchronized
	private fun setAuthTokens(authTokens: AuthTokens?) {
		DebugLog.d(TAG, "Setting authTokens -> ${if (null == authTokens) "null" else "[hidden]"}")
		this.authTokens = authTokens
	}

	override fun login(userName: String, lastName: String, password: String, keepMeLoggedIn: Boolean): DataReply<LoggedInUser> {
		val loginReply = authHttpApi.login(userName, lastName, password, keepMeLoggedIn).toDataReply<LoggedInUser>()

		if (loginReply is DataReply.OnSuccessNext) {
			// Saving runs in the background, so the reply returns before the tokens are in memory
			// or stored, and nothing is saved unless both tokens came back.
			coIOScope.launch {
				val accessToken = loginReply.value.accessToken
				val refreshToken = loginReply.value.refreshToken
				if (null != accessToken && null != refreshToken) {
					saveLogin(
						com.aa.android.network.model.auth.LoginCreds(
							userName,
							lastName,
							password,
							keepMeLoggedIn,
							accessToken,
							refreshToken
						)
					)
				}
			}
		}
		return loginReply
	}

	override fun loginRefresh(): DataReply<LoggedInUser> {
		// With no refresh token in memory or storage, refresh falls back to a full login with the
		// stored username, last name and password.
		if (null == getAuthTokens()?.refreshToken) {
			val loginCreds = deserializeUserCreds()
			return if (null != loginCreds) {
				return login(loginCreds.username, loginCreds.lastname, loginCreds.password, loginCreds.kmli)
			} else {
				DataReply.Error(message = "Unable to refresh token because user does not exist in database.")
			}
		}
		val authTokens = getAuthTokens()
		val refreshToken = authTokens?.refreshToken
		return if (null != refreshToken) {
			val authReply = authHttpApi.loginRefresh(refreshToken).toDataReply<LoggedInUser>()
			if (authReply is DataReply.OnSuccessNext) {
				// The new tokens are merged into the stored credentials; with no stored row they
				// are returned but not saved.
				val loginCreds = deserializeUserCreds()
				if (null != loginCreds) {
					val newCreds = com.aa.android.network.model.auth.LoginCreds(
						loginCreds.username,
						loginCreds.lastname,
						loginCreds.password,
						loginCreds.kmli,
						authReply.value.accessToken,
						authReply.value.refreshToken
					)
					saveLogin(newCreds)
				}
			} else if (authReply is DataReply.Error) {
				// Only a rejected refresh token triggers a password re-login, and any other error
				// becomes the generic message below.
				if (authReply.errorType is ApiErrorType.RefreshTokenInvalid) {
					val loginCreds = deserializeUserCreds()
					if (null != loginCreds) {
						return login(loginCreds.username, loginCreds.lastname, loginCreds.password, loginCreds.kmli)
					}
				}
				return DataReply.Error(message = "Unable to refresh token because user does not exist in database.")
			}
			authReply
		} else {
			DataReply.Error(message = "Unable to refresh token because user does not exist in database.")
		}
	}

	override fun logout(): DataReply<Unit> {
		val authTokens = getAuthTokens()
		val refreshToken = authTokens?.refreshToken
		return if (null != refreshToken) {
			val logoutReply = authHttpApi.logout(refreshToken)
			// Local state is cleared only when the server accepts logout: memory at once, the
			// stored row in the background. With no refresh token, no request is sent and Success
			// is returned.
			if (logoutReply is DataReply.OnSuccessNext) {
				setAuthTokens(null)
				coIOScope.launch {
					deleteLogin()
				}
			}
			logoutReply
		} else {
			DataReply.Success()
		}
	}

	override fun saveLogin(loginCreds: LoginCreds) {
		// The in-memory tokens are set before serializing, so if serializeJson returns null,
		// memory is updated but the stored row stays as it was.
		setAuthTokens(loginCreds)
		val jsonCreds = httpClient.serializeJson(
			com.aa.android.network.model.auth.LoginCreds(
				loginCreds.username,
				loginCreds.lastname,
				loginCreds.password,
				loginCreds.kmli,
				loginCreds.accessToken,
				loginCreds.refreshToken
			)
		)

		if (null != jsonCreds) {
			aaDB.keyValueJsonDao().insertUpdate(
				com.aa.android.repository.db.table.KeyValueJsonTable(
					AARoomDatabase.Companion.KeyValueJsonKeys.LOGIN_CREDS.key,
					CryptoHelper(applicationContext).encryptPassword(jsonCreds)  // encrypt the creds
				)
			)
		}
	}

	@Synchronized
	override fun updateAccessRefreshToken(authTokens: AuthTokens?) {
		// Does nothing without a stored row; null tokens clear both tokens but keep the username
		// and password, so isLoggedIn still returns true.
		val loginCreds = deserializeUserCreds()
		if (null != loginCreds) {
			if (null == authTokens) {
				loginCreds.accessToken = null
				loginCreds.refreshToken = null
			} else {
				loginCreds.accessToken = authTokens.accessToken
				loginCreds.refreshToken = authTokens.refreshToken
			}
			saveLogin(loginCreds)
		}
	}

	override fun deleteLogin() {
		aaDB.keyValueJsonDao().delete(AARoomDatabase.Companion.KeyValueJsonKeys.LOGIN_CREDS.key)
	}

	override fun getAccessRefreshTokens(): AuthTokens? {
		return getAuthTokens()
	}

	override fun isLoggedIn(): Boolean {
		// True when tokens are in memory or any stored row decrypts, whether or not it holds
		// tokens.
		return null != getAuthTokens()
	}

	init {
		httpClient.setAuthApi(this)
		authHttpApi = AuthHttpApi(httpClient, httpRecorderApi)

	}
}
