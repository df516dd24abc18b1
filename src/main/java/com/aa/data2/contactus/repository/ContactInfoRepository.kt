/*
 * Fetches contact-us content for a loyalty tier through DataRequestManager, passing it a request
 * object that defines the network call, cache key, type and cache lifetime. The tier is first
 * mapped to a lowercase name, which is used both as the API argument and as part of the cache key,
 * so each tier gets its own cached entry.
 */
package com.aa.data2.contactus.repository

import com.aa.data2.contactus.TierStatus
import com.aa.data2.contactus.api.ContactInfoApi
import com.aa.data2.entity.contactus.ContactUs
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ContactInfoRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val contactInfoApi: ContactInfoApi
) {

    private fun convertToTierLevelString(status: TierStatus): String {
        // This `when` is used as an expression with no else branch, so every TierStatus value must
        // be listed here for the code to compile.
        val tierLevelName = when (status) {
            TierStatus.NONE -> "regular"
            TierStatus.GOLD -> "gold"
            TierStatus.PLATINUM -> "platinum"
            TierStatus.PLATINUM_PRO -> "platinumpro"
            TierStatus.EXECUTIVE_PLATINUM -> "executiveplatinum"
            TierStatus.CONCIERGEKEY -> "conciergekey"
        }
        return tierLevelName
    }

    fun getContactInfo(tierStatus: TierStatus): Observable<DataResponse<ContactUs>> {
        val tierLevel = convertToTierLevelString(tierStatus)
        val dataRequest = object : DataRequest<ContactUs>() {
            override fun getTtl(result: ContactUs): Long {
                return 5 * 60 * 1000 // 5 Minutes
            }

            override fun getNetworkObservable(): Observable<ContactUs> {
                return contactInfoApi.getContactInfo(tierLevel)
            }

            override fun getRequestKey(): String {
                // For example, GOLD gives the key "cacheKeyContactInfogold", so tiers never share
                // a cached response.
                return "cacheKeyContactInfo" + tierLevel
            }

            override fun getType(): Class<ContactUs> {
                return ContactUs::class.java
            }
        }
        return dataRequestManager.getData(dataRequest)
    }
}
