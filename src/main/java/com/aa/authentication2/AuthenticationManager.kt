/*
 * Signs a user in against CloudLoginApi, either with a login id, last name and password or with a
 * stored refresh token, and wraps each attempt in an Rx Observable that emits exactly one result
 * and then completes. A valid login response goes through onTokenSuccess, which hands the tokens
 * to TokensManager, saves the credentials in cbs and the cache on a credential login, and builds a
 * UserInfo that is pushed into UserManager. Reauthentication tries the refresh token first and,
 * when stayLoggedIn() is on, falls back to the credentials saved by an earlier successful login.
 * Failures become AuthenticationFailureReason or LoginResult values, read from the HTTP status and
 * the JSON error body, and these decide whether callers are told to log out through shouldLogout.
 */
package com.aa.authentication2

import android.app.Application

import androidx.annotation.VisibleForTesting

import com.aa.android.authentication.UserManager
import com.aa.android.feature.buy.AAFeatureShouldLogoutOnReauthFailure
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.authentication2.admirals.AdmiralsCardPrefsHelper
import com.aa.authentication2.api.CloudLoginApi
import com.aa.authentication2.entity.LoginResponse
import com.aa.authentication2.model.AuthenticationStatusListener
import com.aa.authentication2.model.LoginResult
import com.aa.authentication2.model.StoredCredentials
import com.aa.authentication2.model.UserInfo
import com.aa.authentication2.model.UserLoginInfo
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import com.aa.dataretrieval2.AAAuthResult
import com.aa.android.aabase.util.DebugLog
import com.akamai.botman.CYFMonitor

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.net.HttpURLConnection

import javax.inject.Inject
import javax.inject.Singleton

import org.json.JSONObject

import retrofit2.HttpException

/**
 * Only one instance may be built per process: the init block bumps a shared counter and throws on
 * the second construction, until clearInstanceCount() resets it.
 */
@Singleton
class AuthenticationManager @Inject constructor(
    application: Application?,
    encryptor: Encrypter,
    private val tokensManager: TokensManager,
    private val cloudLoginApi: CloudLoginApi,
    private val cacheProvider: CacheProvider
) {

    /**
     * Holds the saved login id, last name and encrypted password; getStoredUserLoginIfAvail
     * decrypts the password with the same encryptor passed in here.
     */
    val cbs = Cbs(cacheProvider, encryptor)

    /**
     * Called only after authenticateWithUser has emitted a Success; when left null, nobody is
     * notified.
     */
    var authenticationStatusListener: AuthenticationStatusListener? = null

    companion object {
        private const val TAG = "AuthenticationManager"
        private const val PREF_KEY_LAST_USER_CREDENTIALS = "keyAuthStoredCredentials"

        /**
         * Lives in the companion object, so the count is shared by every construction in the
         * process, not kept per object.
         */
        private var instanceCount = 0

        /**
         * The counter is not rolled back after a throw, so it stays above 1 and every later
         * construction also throws until clearInstanceCount() runs.
         */
        private fun incrementInstance() {
            instanceCount += 1
            if (instanceCount > 1) {
                throw RuntimeException("Already initialized. Only one instance allowed.")
            }
        }

        /**
         * A failure counts as an authentication error when it is an HttpException with status 401,
         * or when any throwable's message contains the text "401". For example, a plain exception
         * with the message "HTTP 401" matches, while a null message gives false.
         */
        fun isAuthenticationError(throwable: Throwable): Boolean {
            if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return true
            }
            return throwable.message?.contains(HttpURLConnection.HTTP_UNAUTHORIZED.toString()) ?: false
        }

        /**
         * Sets the guard back to zero so that one further construction succeeds.
         */
        fun clearInstanceCount() {
            instanceCount = 0
        }
    }

    init {
        incrementInstance()
        // CYFMonitor is set up only when an Application is given; both login calls later send
        // CYFMonitor.getSensorData() with the request.
        application?.apply { CYFMonitor.initialize(this) }
    }

    /**
     * Picks one of four paths. If a refresh token exists and the refresh succeeds, the result is
     * success. If the refresh fails and stayLoggedIn() is on, the stored credentials are tried. If
     * the refresh fails and stayLoggedIn() is off, the result is a failure. If there is no token,
     * the stored credentials are tried when stayLoggedIn() is on; otherwise the result is a
     * failure that asks for logout.
     */
    private fun authenticateWithRefreshTokenOrUser(): Observable<AAAuthResult> {
        return tokensManager.refreshToken?.let { refreshToken ->
            DebugLog.d(TAG, "authenticateWithRefreshTokenOrUser() -> refresh token exists")

            authenticateWithRefreshToken(refreshToken)
                .concatMap { loginResult ->
                    LoginResult.SUCCESS.let {
                        // Only SUCCESS ends the attempt here; ERROR and REFRESH_TOKEN_EXPIRED both
                        // go on to the stayLoggedIn() check.
                        if (loginResult == it) {
                            Observable.just(AAAuthResult(success = true, shouldLogout = false, throwable = null))
                        } else {
                            if (tokensManager.stayLoggedIn()) {
                                DebugLog.d(TAG, "authenticateWithRefreshTokenOrUser() -> KMLI is on, attempting login with refresh token")

                                // When nothing is saved, getStoredUserLoginIfAvail gives null and
                                // authenticateWithUser emits INVALID_CREDENTIALS without any
                                // network call, so this path then asks for logout.
                                authenticateWithUser(getStoredUserLoginIfAvail())
                                    .map { authResponse ->
                                        when (authResponse) {
                                            is AuthenticationResponse.Success -> {
                                                // authenticateWithUser has already stored the new
                                                // tokens through onTokenSuccess; this step only
                                                // refreshes UserManager's current user from the
                                                // returned UserInfo.
                                                UserManager.updateCurrentUser(UserManager.currentUser, authResponse.userInfo.toUser())
                                                AAAuthResult(success = true, shouldLogout = false, throwable = (authResponse as? AuthenticationResponse.Failure)?.error)
                                            }
                                            is AuthenticationResponse.Failure -> {
                                                // This when is used as a value and has no else, so
                                                // every reason must be listed here for the code to
                                                // compile. All of them keep the session except
                                                // INVALID_CREDENTIALS.
                                                when (authResponse.failureReason) {
                                                    AuthenticationFailureReason.INVALID_GRANT,
                                                    AuthenticationFailureReason.SESSION_TIMEOUT,
                                                    AuthenticationFailureReason.LOCKED_ACCOUNT,
                                                    AuthenticationFailureReason.USER_DISABLED,
                                                    AuthenticationFailureReason.SERVICE_ERROR,
                                                    AuthenticationFailureReason.MISSING_KMLI_CREDENTIALS,
                                                    AuthenticationFailureReason.NO_CONNECTION,
                                                    AuthenticationFailureReason.LOGIN_REQUIRED,
                                                    AuthenticationFailureReason.UNKNOWN -> {
                                                        AAAuthResult(success = false, shouldLogout = false, throwable = authResponse.error)
                                                    }
                                                    AuthenticationFailureReason.INVALID_CREDENTIALS -> {
                                                        AAAuthResult(
                                                            success = false,
                                                            shouldLogout = true,
                                                            throwable = authResponse.error
                                                        )
                                                    }
                                                }
                                            }
                                            else -> {
                                                // Any AuthenticationResponse that is neither Success
                                                // nor Failure is reported as a failure without
                                                // logout.
                                                AAAuthResult(
                                                    success = false,
                                                    shouldLogout = false,
                                                    throwable = IllegalStateException("Unexpected authResponse, $authResponse")
                                                )
                                            }
                                        }
                                    }
                            } else {
                                DebugLog.d(TAG, "authenticateWithRefreshTokenOrUser() -> KMLI is off, failing the attempt")
                                // With no fallback allowed, logout is asked for only on
                                // REFRESH_TOKEN_EXPIRED, which needs an HTTP error whose body maps
                                // to INVALID_GRANT. A plain ERROR, such as a dropped connection,
                                // keeps the session.
                                Observable.just(AAAuthResult(
                                    success = false,
                                    shouldLogout = loginResult == LoginResult.REFRESH_TOKEN_EXPIRED,
                                    IllegalStateException("authenticateWithRefreshTokenOrUser() -> KMLI is off, failing the attempt")
                                ))
                            }
                        }
                    }
                }
        } ?: run {
            DebugLog.d(TAG, "authenticateWithRefreshTokenOrUser() -> refresh token does not exist")
            // Without a refresh token, the stored credentials are the only thing left to try, and
            // they are tried only when stayLoggedIn() is on.
            if (tokensManager.stayLoggedIn()) {
                DebugLog.d(TAG, "authenticateWithRefreshTokenOrUser() -> KMLI is on, attempting login with user credentials")

                authenticateWithUser(getStoredUserLoginIfAvail())
                    .map { authResponse ->
                        when (authResponse) {
                            is AuthenticationResponse.Success -> {
                                UserManager.updateCurrentUser(UserManager.currentUser, authResponse.userInfo.toUser())
                                AAAuthResult(
                                    success = true, shouldLogout = false, throwable = null
                                )
                            }
                            is AuthenticationResponse.Failure -> {
                                // Unlike the refresh-token path, this one uses else, so any reason
                                // other than INVALID_CREDENTIALS keeps the session.
                                when (authResponse.failureReason) {
                                    AuthenticationFailureReason.INVALID_CREDENTIALS -> {
                                        AAAuthResult(
                                            success = false,
                                            shouldLogout = true,
                                            throwable = authResponse.error
                                        )
                                    }
                                    else -> {
                                        AAAuthResult(success = false, shouldLogout = false, throwable = authResponse.error)
                                    }
                                }
                            }
                            else -> AAAuthResult(success = false, shouldLogout = false, throwable = null)
                        }
                    }
            } else {
                DebugLog.d(TAG, "authenticateWithRefreshTokenOrUser() -> KMLI is off, failing the attempt")
                // With no token and no fallback allowed, nothing is left to retry with, so this
                // branch always asks for logout.
                Observable.just(AAAuthResult(
                            success = false,
                            shouldLogout = true,
                            IllegalStateException("authenticateWithRefreshTokenOrUser() -> KMLI is off, failing the attempt")
                        ))
            }
        }
    }

    /**
     * Parses the error body as JSON. An "error" field is mapped through
     * AuthenticationFailureReason.fromString. Without that field, a 401 or 403 becomes
     * INVALID_CREDENTIALS only while AAFeatureShouldLogoutOnReauthFailure is enabled. Any
     * exception while reading or parsing a missing or non-JSON body leaves UNKNOWN. Example: a 403
     * with body {} gives INVALID_CREDENTIALS when the flag is on and UNKNOWN when it is off.
     */
    internal fun createAuthenticationFailureReason(exception: HttpException): AuthenticationFailureReason {
        var reason = AuthenticationFailureReason.UNKNOWN
        try {
            val errorBody = exception.response()
                ?.errorBody()
                ?.string()
                ?: ""
            JSONObject(errorBody).let { jsonObject ->
                if (jsonObject.has("error")) {
                    reason = AuthenticationFailureReason.fromString(jsonObject.getString("error"))
                } else if (AAFeatureShouldLogoutOnReauthFailure.enabled() &&
                    (exception.code() == HttpURLConnection.HTTP_UNAUTHORIZED ||
                        exception.code() == HttpURLConnection.HTTP_FORBIDDEN)
                ) {
                    reason = AuthenticationFailureReason.INVALID_CREDENTIALS
                }
            }
        } catch (e: Exception) {
            // NOOP
        }

        return reason
    }

    /**
     * Rebuilds login info from what onTokenSuccess saved through cbs.setCbs and decrypts the
     * password. keepMeLoggedIn comes from the current stayLoggedIn() flag, not from a stored copy.
     * Returns null when retrieveCbs() finds nothing.
     */
    private fun getStoredUserLoginIfAvail(): UserLoginInfo? {
        // Inside this lambda, cbs names the retrieved record, so the field holding the encryptor
        // is reached as this.cbs.
        return cbs.retrieveCbs()?.let { cbs ->
            UserLoginInfo(
                loginId = cbs.aaNumber,
                lastName = cbs.lastName,
                password = this.cbs.encryptor.decryptString(cbs.encryptedPassword),
                keepMeLoggedIn = this.tokensManager.stayLoggedIn(),
            )
        }
    }

    // Set id/password in CBS if login with credentials is successful.
    // Set tokens in TokensManager
    internal fun onTokenSuccess(data: LoginResponse, loginInfoToStore: UserLoginInfo? = null): UserInfo? {
        // A refresh-token login passes null here, which leaves the credentials and stay-logged-in
        // choice from the last credential login untouched.
        loginInfoToStore?.let {
            cbs.setCbs(
                aadvNumber = it.loginId,
                lastName = it.lastName,
                password = it.password
            )
            setLastCredentials(it.loginId, it.lastName)
            tokensManager.setStayLoggedIn(it.keepMeLoggedIn)
        }
        // The tokens are stored before any UserInfo is built, so they are kept even when this
        // method returns null.
        tokensManager.setAuthTokens(data.accessToken, data.refreshToken)
        tokensManager.setChatToken(data.customerDataToken)
        tokensManager.setEncryptedCustomerId(data.customerIdEncrypted)
        // The number is decoded from the new access token; if it comes back empty, no UserInfo is
        // built even when memberInfo is present.
        val aadvNumber = getAadvantageNumberFromToken(data.accessToken)

        // A null result, from missing memberInfo or an empty number, is treated as INVALID_GRANT
        // by authenticateWithUser, while authenticateWithRefreshToken just skips the UserManager
        // update.
        data.memberInfo?.let {
            return if (aadvNumber.isNotEmpty()) {
                UserInfo.fromLoginResponse(it, aadvNumber)
            } else {
                null
            }
        }
        return null
    }

    /**
     * Emits exactly one LoginResult and completes. SUCCESS means the response had memberInfo;
     * ERROR covers responses without it and a null refreshToken; other failures go through
     * createLoginResultFromError. The request runs on the io scheduler, and its result, including
     * onTokenSuccess, is handled on the main thread.
     */
    @VisibleForTesting
    fun authenticateWithRefreshToken(refreshToken: String?): Observable<LoginResult> {
        return refreshToken?.let {
            Observable.create { emitter ->
                cloudLoginApi.login(it, CYFMonitor.getSensorData())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            if (isLoginResponseValid(result)) {
                                // A valid response whose token yields no number still counts as
                                // SUCCESS; only the UserManager update is skipped.
                                onTokenSuccess(result)?.let { user ->
                                    UserManager.updateCurrentUser(UserManager.currentUser, user.toUser())
                                }
                                DebugLog.d(TAG, "authenticateWithRefreshToken() success, loginResponse -> $result")
                                emitter.onNext(LoginResult.SUCCESS)
                            } else {
                                DebugLog.d(TAG, "authenticateWithRefreshToken() failed, loginResponse -> $result")
                                // Did not receive a member info object
                                emitter.onNext(LoginResult.ERROR)
                            }
                            emitter.onComplete()
                        },
                        { error ->
                            DebugLog.e(TAG, "authenticateWithRefreshToken() -> cloudLoginApi.login failed", error)
                            // Errors are emitted as values, so this stream never signals onError;
                            // subscribers see only REFRESH_TOKEN_EXPIRED or ERROR for failures.
                            emitter.onNext(createLoginResultFromError(error))
                            emitter.onComplete()
                        }
                    )
            }
        } ?: Observable.just(LoginResult.ERROR)
    }

    /**
     * Emits one AuthenticationResponse and completes. If loginInfo is null or isInvalid(), the let
     * yields null and the elvis below returns INVALID_CREDENTIALS without contacting the server.
     */
    @VisibleForTesting
    fun authenticateWithUser(loginInfo: UserLoginInfo?): Observable<AuthenticationResponse> {
        return loginInfo?.let {
            if (it.isInvalid()) {
                null
            } else {
                Observable.create { emitter ->
                    cloudLoginApi.login(it.loginId, it.lastName, it.password, CYFMonitor.getSensorData())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { result ->
                                if (isLoginResponseValid(result)) {
                                    // Passing the login info makes onTokenSuccess store the
                                    // credentials and the keepMeLoggedIn choice along with the
                                    // tokens.
                                    val userInfo = onTokenSuccess(result, it)
                                    if (userInfo == null) {
                                        DebugLog.d(
                                            TAG,
                                            "authenticateWithUser() failed because we couldn't extract UserInfo from loginResponse -> $result"
                                        )
                                        // Did not receive a UserInfo object
                                        emitter.onNext(
                                            AuthenticationResponse.Failure(
                                                AuthenticationFailureReason.INVALID_GRANT
                                            )
                                        )
                                    } else {
                                        DebugLog.d(
                                            TAG,
                                            "authenticateWithUser() success, loginResponse -> $result"
                                        )
                                        emitter.onNext(AuthenticationResponse.Success(userInfo))
                                        // The listener runs after the Success is emitted, so
                                        // subscribers on this thread handle the result before the
                                        // listener is called.
                                        authenticationStatusListener?.onSuccessfulLogin()
                                    }
                                } else {
                                    DebugLog.d(
                                        TAG,
                                        "authenticateWithUser() failed because loginResponse -> $result is invalid"
                                    )
                                    // some service issue or missing data
                                    emitter.onNext(
                                        AuthenticationResponse.Failure(AuthenticationFailureReason.SERVICE_ERROR)
                                    )
                                }
                                emitter.onComplete()
                            },
                            { error ->
                                DebugLog.e(TAG, "authenticateWithUser() -> cloudLoginApi.login failed", error)
                                // An InvalidCredentialsException also runs logout(). An
                                // HttpException is classified from its status and body. Any other
                                // error reports UNKNOWN and is sent as a non-fatal report.
                                when (error) {
                                    is InvalidCredentialsException -> {
                                        emitter.onNext(
                                            AuthenticationResponse.Failure(
                                                AuthenticationFailureReason.INVALID_CREDENTIALS
                                            )
                                        )
                                        logout()
                                    }
                                    is HttpException -> {
                                        emitter.onNext(
                                            AuthenticationResponse.Failure(
                                                createAuthenticationFailureReason(error),
                                                error
                                            )
                                        )
                                    }
                                    else -> {
                                        emitter.onNext(
                                            AuthenticationResponse.Failure(AuthenticationFailureReason.UNKNOWN)
                                        )

                                        ExceptionUtils.reportCrashlyticsNonFatalException(error)
                                    }
                                }
                                emitter.onComplete()
                            }
                        )
                }
            }
        } ?: Observable.just(AuthenticationResponse.Failure(AuthenticationFailureReason.INVALID_CREDENTIALS))
    }

    /**
     * Only an HttpException whose body maps to INVALID_GRANT gives REFRESH_TOKEN_EXPIRED. For
     * example, a 401 with no "error" field maps to INVALID_CREDENTIALS or UNKNOWN and therefore
     * gives ERROR.
     */
    @VisibleForTesting
    fun createLoginResultFromError(error: Throwable): LoginResult {
        return when (error) {
            is HttpException -> {
                LoginResult.REFRESH_TOKEN_EXPIRED.takeIf {
                    createAuthenticationFailureReason(error) == AuthenticationFailureReason.INVALID_GRANT
                } ?: LoginResult.ERROR
            }
            else -> LoginResult.ERROR
        }
    }

    /**
     * Both login paths call onTokenSuccess only after this check, so tokens from a response
     * without memberInfo are never stored.
     */
    internal fun isLoginResponseValid(loginResponse: LoginResponse): Boolean {
        // Will return false if member info object is null which would indicate
        // that login did not go through OR we did not receive member info in the response
        return loginResponse.memberInfo != null
    }

    /**
     * Returns the login id and last name saved by setLastCredentials; a miss or any other
     * non-Success cache response gives null. No password is kept under this key.
     */
    fun getLastUserCredentials(): StoredCredentials? {
        val lastUserCredentialsCachedResponse =
            cacheProvider.get(PREF_KEY_LAST_USER_CREDENTIALS, ApplicationScope, StoredCredentials::class.java)
        return when (lastUserCredentialsCachedResponse) {
            is CacheResponse.Success<*> -> lastUserCredentialsCachedResponse.value as StoredCredentials
            else -> null
        }
    }

    /**
     * Attempts to authenticate user with either refresh token or credentials.
     */
    fun reauthenticate(): Observable<AAAuthResult> {
        // Returns the same results as reauthenticateOrLogout; callers read shouldLogout to decide
        // whether to sign the user out.
        return authenticateWithRefreshTokenOrUser()
            .map { result ->
                result
            }
    }

    fun reauthenticateOrLogout(): Observable<AAAuthResult> {
        return authenticateWithRefreshTokenOrUser()
    }

    /**
     * login and handle async return in Rx observer
     */
    fun authenticate(userLoginInfo: UserLoginInfo): Observable<AuthenticationResponse> {
        // An interactive login: on success, the given credentials, the keepMeLoggedIn choice and
        // the tokens are all stored through onTokenSuccess.
        return authenticateWithUser(userLoginInfo)
    }

    /**
     * Blocks until the first reauthentication result is available.
     */
    fun synchronousReauthenticate(): AAAuthResult {
        // Network results are delivered on AndroidSchedulers.mainThread(), so calling this from
        // the main thread would block the thread those results need to arrive on.
        return reauthenticate().blockingFirst()
    }

    /**
     * Sends the stored refresh token to cloudLoginApi.logout on the io scheduler without waiting,
     * ignoring both the result and any error; no call is made when there is no refresh token. The
     * Admirals card prefs are cleared in every case.
     */
    fun logout() {
        tokensManager.refreshToken?.let {
            cloudLoginApi.logout(it)
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
        }

        AdmiralsCardPrefsHelper().clear()
    }

    /**
     * Overwrites the single stored pair with no expiry, so only the most recent successful
     * credential login is remembered.
     */
    @Synchronized
    fun setLastCredentials(loginId: String, lastName: String) {
        val storedCredentials = StoredCredentials(
            loginId = loginId,
            lastName = lastName
        )
        cacheProvider.putForever(PREF_KEY_LAST_USER_CREDENTIALS, storedCredentials, ApplicationScope)
    }

    fun clearLastUserCredentials() {
        // Removes only the pair read by getLastUserCredentials; the cbs record and the tokens are
        // left as they are.
        cacheProvider.remove(PREF_KEY_LAST_USER_CREDENTIALS, ApplicationScope)
    }

    /**
     * onTokenSuccess treats an empty result from JWTParser.decode as having no usable number and
     * then builds no UserInfo.
     */
    private fun getAadvantageNumberFromToken(value: String): String = JWTParser.decode(value)
}
