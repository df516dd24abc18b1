package com.aa.android.account.util

import com.aa.android.account.model.AdmiralsClubCardData

/**
 * Supplies the data shown on the club membership card, or null when there is none.
 */
interface AdmiralsCardDataProvider {
    fun getData(): AdmiralsClubCardData?
}
