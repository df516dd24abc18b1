/*
 * Stores login credentials and tokens for the auth API. Login and token refresh go through
 * AuthHttpApi, and successful results are serialized with Moshi, passed through AACrypto2 and
 * stored under the key "LoginCreds" in a Room key-value database. A synchronized in-memory cache
 * holds a copy with username, lastname and password blanked, so callers of getAccessRefreshTokens
 * get only the tokens. Storage writes after network calls run in coroutines on getCoIOScope(), so
 * a response can be returned before storage is updated.
 */
package com.aa.network2.repos

import android.app.Application
import androidx.room.Room
import com.aa.network2.AppInfo
import com.aa.network2.HttpClient
import com.aa.network2.entity.ApiError
import com.aa.network2.entity.ApiResponse
import com.aa.network2.entity.LoginCreds
import com.aa.network2.entity.LoginResponse
import com.aa.network2.httpapi.AuthHttpApi
import com.aa.network2.room.KeyValueJsonDatabase
import com.aa.network2.room.KeyValueJsonModel
import com.aa.network2.util.AACrypto2
import com.akamai.botman.CYFMonitor
import javax.inject.Inject
import kotlinx.coroutines.launch

class AuthRepository @Inject constructor(
    val application: Application,
    val appInfo: AppInfo
) : BaseRepository() {

    @Synchronized
    private fun setAccessRefreshTokens(value: LoginCreds?) {
        cachedRefreshTokens = value
    }

    // Clears the user's credentials, keeping only the tokens
    private fun toAccessRefreshToken(loginCredsStore: LoginCreds): LoginCreds{
        // The passed object is changed in place, so any other holder of the same instance also
        // sees these fields blanked.
        loginCredsStore.username = ""
        loginCredsStore.lastname = ""
        loginCredsStore.password = ""
        return loginCredsStore
    }

    @Synchronized
    fun getAccessRefreshTokens(): LoginCreds? {
        val creds: LoginCreds? = cachedRefreshTokens
        if (creds == null) {
            // On a cache miss, the stored record is decrypted and blanked, but the result is not
            // put in the cache.
            return deserializeUserCreds()?.let { toAccessRefreshToken(it) }
        }
        return cachedRefreshTokens
    }

    @Synchronized
    fun updateAccessRefreshToken(
        accessToken: String,
        refreshToken: String
    ) {
        // This reads the full stored record rather than the cache, because saveLogin needs the
        // password to rewrite it. If nothing is stored, the new tokens are dropped.
        deserializeUserCreds()?.let {
            it.accessToken = accessToken
            it.refreshToken = refreshToken
            saveLogin(it)
        }
    }

    private var cachedRefreshTokens: LoginCreds? = null

    private val authHttpApi: AuthHttpApi =
        AuthHttpApi(appInfo, this)

    private val keyValueJsonDatabase: KeyValueJsonDatabase =
        Room.databaseBuilder(
            application,
            KeyValueJsonDatabase::class.java, "key_value_json"
        ).build()


    fun login(
        userName: String,
        lastName: String,
        password: String,
        keepMeLoggedIn: Boolean
    ): ApiResponse<LoginResponse> {
        val loginResponse = authHttpApi.login(CYFMonitor.getSensorData(), userName, lastName, password, keepMeLoggedIn)
        // Only OnSuccessNext triggers saving. Errors and any other response types are returned
        // unchanged.
        if(loginResponse is ApiResponse.OnSuccessNext){
            getCoIOScope().launch {
                saveLogin(LoginCreds(userName, lastName, password, keepMeLoggedIn, loginResponse.value.accessToken, loginResponse.value.refreshToken))
            }
        }
        return loginResponse
    }

    fun logout(): ApiResponse<Unit>{
        val accessRefreshTokens = getAccessRefreshTokens()
        if (accessRefreshTokens == null)
            // With no stored tokens there is nothing to revoke, so an empty success is returned
            // without a network call.
            return ApiResponse.Success()
        else {
            val logoutResponse = authHttpApi.logout(accessRefreshTokens.refreshToken)
            return when(logoutResponse) {
                is ApiResponse.OnSuccessNext -> {
                    // The local record and cache are cleared only after the server accepts the
                    // logout. On any other response they are kept.
                    getCoIOScope().launch {
                        deleteLogin()
                        setAccessRefreshTokens(null)
                    }
                    logoutResponse

                }
                else -> logoutResponse
            }

        }
    }

    fun refreshAccessToken(): String? {

        val accessRefreshTokens = getAccessRefreshTokens()
        if(accessRefreshTokens!=null) {
            val loginRefreshResponse =
                authHttpApi.loginRefresh(CYFMonitor.getSensorData(), accessRefreshTokens.refreshToken)
            when (loginRefreshResponse) {
                is ApiResponse.OnSuccessNext -> {
                    getCoIOScope().launch {
                        updateAccessRefreshToken(loginRefreshResponse.value.accessToken, (loginRefreshResponse.value.refreshToken))
                    }
                    // The new access token is returned before the launched storage update has
                    // necessarily finished.
                    return loginRefreshResponse.value.accessToken
                }
                is ApiResponse.Error -> {
                    // For example, if the server answers LOGIN_REQUIRED and kmli was true when
                    // saved, the stored username, lastname and password are used to log in again.
                    // That login also saves the fresh tokens.
                    if (loginRefreshResponse.apiError is ApiError.LOGIN_REQUIRED && accessRefreshTokens.kmli) {
                        val loginCreds = deserializeUserCreds() ?: return null
                        val loginResponse = login(
                            loginCreds.username,
                            loginCreds.lastname,
                            loginCreds.password,
                            loginCreds.kmli
                        )

                        when(loginResponse){

                            is ApiResponse.OnSuccessNext -> return loginResponse.value.accessToken
                            else -> {}
                        }
                    }
                }
                else -> {}
            }
        }
        // This is reached when no tokens are stored, for other errors, when kmli is false, or when
        // the re-login fails.
        return null
    }

    private fun deleteLogin() {
        keyValueJsonDatabase.keyValueJsonDao()
            .delete("LoginCreds")
    }

    fun saveLogin(loginCreds: LoginCreds) {

        // If serialization throws, nothing is written to the database, but the cache is still set
        // below.
        val userJson = try {
            HttpClient.moshi
                .adapter(LoginCreds::class.java)
                .lenient()
                .toJson(loginCreds)
        } catch (e: Exception) {
            null
        }

        userJson?.let { model ->
            val encryptPassword = AACrypto2(application).encryptPassword(model)
            keyValueJsonDatabase.keyValueJsonDao().insertUpdate(
                KeyValueJsonModel(
                    "LoginCreds",
                    encryptPassword
                )
            )

        }
        // This must run after toJson, because it blanks the same object; the JSON already written
        // keeps the credentials.
        setAccessRefreshTokens(toAccessRefreshToken(loginCreds))

    }

    private fun deserializeUserCreds(): LoginCreds? {
        val dbJson: String? = keyValueJsonDatabase.keyValueJsonDao().getJson("LoginCreds")
        return if (!dbJson.isNullOrEmpty()) {

            // A null from this step ends in null, the same as a missing row or a Moshi parse
            // failure.
            val userJson = AACrypto2(application).decryptPassword(dbJson)

            userJson?.let {
                try {
                    return HttpClient.moshi
                        .adapter(LoginCreds::class.java)
                        .lenient()
                        .fromJson(it)

                } catch (e: Exception) {
                    null
                }
            }
        } else null
    }


}
