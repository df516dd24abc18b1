/*
 * Saves a sign-in through the app's AuthApi taken from Koin and runs that work on a single
 * background thread. It then reads the raw value stored under the login key in the Room key-value
 * table. The first test checks that the password appears neither in that text nor in any
 * "]"-separated part decoded from Base64, yet still comes back through the API. The second test
 * builds a second AuthRepository over the same database and expects it to return the saved refresh
 * token.
 */
package com.aa.android.repository

import android.util.Base64
import com.aa.android.AApplication
import com.aa.android.AndroidDevice
import com.aa.android.AndroidStartTestRunner
import com.aa.android.KoinBootstrap
import com.aa.android.model.api.AuthApi
import com.aa.android.model.api.internal.HttpRecorderApi
import com.aa.android.model.user.LoginCreds
import com.aa.android.network.httpapi.core.HttpClient
import com.aa.android.repository.db.AARoomDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.util.concurrent.Executors

/** A member's sign-in, as the app keeps it (the app's AuthApi, on a background thread as it does). */
@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class)
@LazyApplication(LazyLoad.ON)
class StoredCredentialsTest {

    @get:Rule
    val device = AndroidDevice()

    /** No part of the stored value, as text or decoded, holds the password; the app reads it back. */
    @Test
    fun aMembersStoredCredentialsAreEncrypted() {
        // With lazy application loading, this call creates the application, so it runs before
        // anything is taken from Koin.
        RuntimeEnvironment.getApplication()
        val koin = KoinBootstrap.koinApplication.koin
        val auth = koin.get<AuthApi>()
        // get() blocks until the background work ends and rethrows any failure from it, so a crash
        // inside the block fails the test.
        val (stored, readBack) = Executors.newSingleThreadExecutor().submit<Pair<String, String?>> {
            auth.saveLogin(com.aa.android.network.model.auth.LoginCreds("7R4M2K9", "Lee", "Sunny-Day-42", true, "a1", "r1"))
            // The !! makes the test fail at once if nothing was stored under the login key.
            val value = koin.get<AARoomDatabase>().keyValueJsonDao()
                .getJson(AARoomDatabase.Companion.KeyValueJsonKeys.LOGIN_CREDS.key)!!
            // The safe cast yields null when no sign-in is read back, and the later equality check
            // then fails.
            value to (auth.accessRefreshTokens as LoginCreds?)?.password
        }.get()
        assertFalse(stored.contains("Sunny-Day-42"))
        // ISO-8859-1 maps every decoded byte to one character, so any byte sequence becomes a
        // string that can be searched for the password.
        for (part in stored.split("]")) {
            assertFalse(String(Base64.decode(part, Base64.NO_WRAP), Charsets.ISO_8859_1).contains("Sunny-Day-42"))
        }
        assertEquals("Sunny-Day-42", readBack)
    }

    /** After a restart nothing is held in memory: the sign-in stored before it is read back. */
    @Test
    fun aStoredSignInIsReadBackAfterARestart() {
        RuntimeEnvironment.getApplication()
        val koin = KoinBootstrap.koinApplication.koin
        val auth = koin.get<AuthApi>()
        val tokens = Executors.newSingleThreadExecutor().submit<String?> {
            auth.saveLogin(com.aa.android.network.model.auth.LoginCreds("7R4M2K9", "Lee", "Sunny-Day-42", true, "a1", "r1"))
            // The second repository gets the same context, client, recorder and database as the
            // first. It is expected to return the refresh token "r1" saved through the first one.
            val restarted = AuthRepository((auth as AuthRepository).applicationContext, koin.get<HttpClient>(), koin.get<HttpRecorderApi>(), koin.get<AARoomDatabase>())
            koin.get<HttpClient>().setAuthApi(auth)
            restarted.accessRefreshTokens?.refreshToken
        }.get()
        assertEquals("r1", tokens)
    }
}
