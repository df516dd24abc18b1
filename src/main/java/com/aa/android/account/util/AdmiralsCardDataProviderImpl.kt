/*
 * Builds the Admirals Club card data for the signed-in user by combining the user's name and
 * number with two stored preference strings, all uppercased with the default locale. It returns
 * null when no user is signed in.
 */
package com.aa.android.account.util

import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.account.model.AdmiralsClubCardData
import com.aa.android.authentication.UserManager
import java.util.Locale

class AdmiralsCardDataProviderImpl : AdmiralsCardDataProvider {
    override fun getData(): AdmiralsClubCardData? {
        return UserManager.getCurrentUser()?.let {
            val preferences = PreferencesHelper.getPreferences()
            // A missing preference value becomes an empty string before it is uppercased, so the
            // last two fields are never null.
            return AdmiralsClubCardData(
                it.getFullName().uppercase(Locale.getDefault()),
                it.aaNumber.uppercase(Locale.getDefault()),
                preferences.getString(
                    "ADM_CARD_MEMBER_SINCE",
                    ""
                ).orEmpty().uppercase(Locale.getDefault()),
                preferences.getString(
                    "ADM_CARD_VALID_TROUGH",
                    ""
                ).orEmpty().uppercase(Locale.getDefault())
            )
        }
    }
}
