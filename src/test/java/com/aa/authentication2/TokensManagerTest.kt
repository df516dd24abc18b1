/*
 * Tests TokensManager on a real DefaultCacheProvider built on the Robolectric application context.
 * The keep-logged-in flag starts false and turns on when set. Reset clears the access, refresh and
 * chat tokens while the encrypted customer id and the flag survive.
 */
package com.aa.authentication2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.aa.cache2.DefaultCacheProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What a sign-out reset drops and keeps, and the keep-me-logged-in default that re-authentication
 * decides on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokensManagerTest {

    private lateinit var tokensManager: TokensManager

    @Before
    fun setUp() {
        // Called before a provider is built and again in tearDown, so every test starts and ends
        // with the same reset of the instance count.
        DefaultCacheProvider.clearInstanceCount()
        val cacheProvider = DefaultCacheProvider(
            ApplicationProvider.getApplicationContext(),
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        )
        tokensManager = TokensManager(cacheProvider)
    }

    @After
    fun tearDown() {
        DefaultCacheProvider.clearInstanceCount()
    }

    @Test
    fun stayLoggedInIsOffUntilTheUserChoosesIt() {
        assertFalse(tokensManager.stayLoggedIn())

        tokensManager.setStayLoggedIn(true)

        assertTrue(tokensManager.stayLoggedIn())
    }

    @Test
    fun resetDropsTheTokensButKeepsCustomerIdAndStayLoggedIn() {
        tokensManager.setAuthTokens("access-1", "refresh-1")
        tokensManager.setChatToken("chat-1")
        tokensManager.setEncryptedCustomerId("customer-1")
        tokensManager.setStayLoggedIn(true)
        // Confirms the refresh token was stored before reset, so the null after reset reflects the
        // reset and not a set that never took.
        assertEquals("refresh-1", tokensManager.refreshToken)

        tokensManager.reset()

        assertNull(tokensManager.accessToken)
        assertNull(tokensManager.refreshToken)
        assertNull(tokensManager.chatToken)
        assertEquals("customer-1", tokensManager.encryptedCustomerId)
        assertTrue(tokensManager.stayLoggedIn())
    }
}
