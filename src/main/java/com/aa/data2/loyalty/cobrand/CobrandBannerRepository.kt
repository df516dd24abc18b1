package com.aa.data2.loyalty.cobrand

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.UserScope
import com.aa.data2.entity.loyalty.EcmCard
import com.aa.data2.entity.loyalty.cobrand.EcmBannerState

/**
 * Holds the card-offer (ECM) banner of the signed-in member. The card from the member's profile
 * is kept in the user scope, so it outlives the process and goes away on logout.
 */
class CobrandBannerRepository(private val cacheProvider: CacheProvider) {

    private val _ecmBannerState = MutableLiveData<EcmBannerState>()
    val ecmBannerState: LiveData<EcmBannerState> = _ecmBannerState

    init {
        val cached = cacheProvider.get(KEY_ECM_CARD, UserScope, EcmCard::class.java)
        if (cached is CacheResponse.Success) {
            _ecmBannerState.postValue(CobrandBannerRepositoryKt.toState(cached.value))
        }
    }

    /**
     * A profile without a card removes the banner.
     */
    fun updateEcmBanner(card: EcmCard?) {
        if (card == null) {
            clearEcmBanner()
            return
        }
        cacheProvider.putForever(KEY_ECM_CARD, card, UserScope)
        _ecmBannerState.postValue(CobrandBannerRepositoryKt.toState(card))
    }

    fun clearEcmBanner() {
        cacheProvider.remove(KEY_ECM_CARD, UserScope)
        _ecmBannerState.postValue(null)
    }

    companion object {
        private const val KEY_ECM_CARD = "ecmCacheKey"
    }
}
