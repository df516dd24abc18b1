/*
 * Builds a one-off DataRequest for a traveller's load factor balance upgrade offers and hands it
 * to DataRequestManager, which returns the response stream. The request picks the network source,
 * supplies a key made from the traveller fields, and reports the same TTL for every result.
 */
package com.aa.android.data.lfbu

import com.aa.android.model.LoadFactorBalanceUpgradeOffers
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class LfbuOffersRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val lfbuOffersApi: LfbuOffersApi,
    private val lfbuOffersApiCloud: LfbuOffersApiCloud
) {
    // 5 minutes in milliseconds
    val CACHE_TTL = 5 * 60 * 1000L

    fun getOffers(
        firstName: String,
        lastName: String,
        recordLocator: String,
        travelerId: String,
        useCloud: Boolean = true
    ): Observable<DataResponse<LoadFactorBalanceUpgradeOffers>> {
        val request = object : DataRequest<LoadFactorBalanceUpgradeOffers>() {
            override fun getNetworkObservable(): Observable<LoadFactorBalanceUpgradeOffers> {
                // useCloud decides which API makes the network call; both receive the same four
                // arguments in the same order.
                return if (useCloud) lfbuOffersApiCloud.getLFBUOffers(
                    firstName,
                    lastName,
                    recordLocator,
                    travelerId
                )
                else lfbuOffersApi.getLFBUOffers(
                    firstName,
                    lastName,
                    recordLocator,
                    travelerId
                )
            }

            // The key is the class name followed by the four fields with no separator: Ann, Lee,
            // ABC123 and 1 give LfbuOffersRepositoryAnnLeeABC1231. useCloud is not part of the
            // key.
            override fun getRequestKey(): String {
                return StringBuilder("LfbuOffersRepository").apply {
                    append(firstName)
                    append(lastName)
                    append(recordLocator)
                    append(travelerId)
                }.toString()
            }

            // Ignores the result and always returns 5 × 60 × 1000 = 300,000 ms.
            override fun getTtl(result: LoadFactorBalanceUpgradeOffers): Long? = CACHE_TTL

            override fun getType(): Class<LoadFactorBalanceUpgradeOffers> {
                return LoadFactorBalanceUpgradeOffers::class.java
            }

        }

        return dataRequestManager.getData(request)
    }
}
