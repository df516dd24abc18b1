/*
 * Saves an Admirals club card's details to the app's shared preferences and reads them back, with
 * membership tracked by a separate flag. add writes the card fields but not the member flag, which
 * only markAsMember sets. clear removes all five keys. Every write uses apply, so it is committed
 * asynchronously.
 */
package com.aa.authentication2.admirals

import com.aa.android.aabase.util.PreferencesHelper
import com.aa.data2.entity.loyalty.admiralsclub.AdmiralsCardDetail

class AdmiralsCardPrefsHelper {
    val ADM_CARD_MEMBER_SINCE = "ADM_CARD_MEMBER_SINCE"
    val ADM_CARD_MEMBERSHIP_TYPE = "ADM_CARD_MEMBERSHIP_TYPE"
    val ADM_CARD_VALID_TROUGH = "ADM_CARD_VALID_TROUGH"
    val ADM_CARD_SHOW_ADM_CARD = "ADM_CARD_SHOW_ADM_CARD"
    val ADM_CARD_IS_MEMBER = "ADM_CARD_IS_MEMBER"

    val sharedPrefs = PreferencesHelper.getPreferences()

    fun add(admiralsCardDetail: AdmiralsCardDetail) = sharedPrefs.edit()
                .putString(ADM_CARD_MEMBER_SINCE, admiralsCardDetail.memberSince)
                .putString(ADM_CARD_MEMBERSHIP_TYPE, admiralsCardDetail.membershipType)
                .putString(ADM_CARD_VALID_TROUGH, admiralsCardDetail.validThrough)
                .putBoolean(ADM_CARD_SHOW_ADM_CARD, admiralsCardDetail.showADMCard)
                .apply()

    fun clear() {
        sharedPrefs.edit()
            .remove(ADM_CARD_MEMBER_SINCE)
            .remove(ADM_CARD_MEMBERSHIP_TYPE)
            .remove(ADM_CARD_IS_MEMBER)
            .remove(ADM_CARD_VALID_TROUGH)
            .remove(ADM_CARD_SHOW_ADM_CARD)
            .apply()
    }

    /**
     * Yields the valid-through value only when the show-card flag is true. Otherwise, or if
     * nothing was stored, it returns an empty string.
     */
    fun getDate(): String = if (sharedPrefs.getBoolean(ADM_CARD_SHOW_ADM_CARD, false)) {
            sharedPrefs.getString(ADM_CARD_VALID_TROUGH, "").orEmpty()
        } else {
            ""
        }

    fun isMember(): Boolean = sharedPrefs.getBoolean(ADM_CARD_IS_MEMBER, false)

    fun markAsMember() {
        sharedPrefs.edit()
            .putBoolean(ADM_CARD_IS_MEMBER, true)
            .apply()
    }
}
