/*
 * Round-trips a password through an AACrypto built on the Robolectric application context, and
 * checks that malformed input comes back as null rather than throwing.
 */
package com.aa.util2.crypto

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Passwords encrypted with the install's id decrypt again; malformed text gives null.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AACryptoTest {

    private val crypto = AACrypto(ApplicationProvider.getApplicationContext())

    @Test
    fun passwordRoundTripsAndEachEncryptionDiffers() {
        val first = crypto.encryptPassword("secret pass")
        val second = crypto.encryptPassword("secret pass")

        // Two encryptions of the same text must differ, yet both must decrypt to it, so the output
        // cannot be a fixed function of the input alone.
        assertNotEquals(first, second)
        assertEquals("secret pass", crypto.decryptPassword(first))
        assertEquals("secret pass", crypto.decryptPassword(second))
    }

    @Test
    fun malformedOrForeignCiphertextDecryptsToNull() {
        // Text without the expected structure, empty text, and structured text whose parts do not
        // decrypt are all expected to give null.
        assertNull(crypto.decryptPassword("no delimiters"))
        assertNull(crypto.decryptPassword(""))
        assertNull(crypto.decryptPassword("a]b]c!"))
    }
}
