/*
 * Persists whether the passport NFC coaching screens have been shown, as one boolean in the app's
 * shared preferences that fetchData reads back and writeData sets.
 */
package com.aa.android.nfc.repository

import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.nfc.model.PassportNfcLocalState
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class PassportNfcKeyPersistenceProvider @Inject constructor() :
    PassportNfcKeyDataProvider {
    companion object {
        private const val KEY_COACH_SCREEN_SHOWN = "PASSPORT_NFC_COACH_SHOWN"
        private const val DEFAULT_NFC_COACH_STATE = false
    }
    val sharedPrefs: SharedPreferences = PreferencesHelper.getPreferences()

    override fun fetchData(): PassportNfcLocalState {
        return PassportNfcLocalState(
            sharedPrefs.getBoolean(
                KEY_COACH_SCREEN_SHOWN,
                DEFAULT_NFC_COACH_STATE
            )
        )
    }

    /**
     * Only a true flag is written, so once it is stored as true it cannot be set back to false
     * here; commit() writes synchronously on the calling thread.
     */
    override fun writeData(input: PassportNfcLocalState) {
        if (input.coachingScreensShown) {
            sharedPrefs.edit().putBoolean(KEY_COACH_SCREEN_SHOWN, input.coachingScreensShown)
                .commit()
        }
    }
}
