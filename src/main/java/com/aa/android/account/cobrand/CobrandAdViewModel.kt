/*
 * Builds and tracks co-brand credit card ad banners and their analytics. On creation it loads a
 * loyalty banner resource into a map from ad to experience, with errors ignored. The map then
 * drives two things: which target name is asked for when updateAdContent loads ad content, and
 * which analytics product presentedAdAnalytics reports. Each ad's content arrives on the main
 * thread as a banner UI model on its own LiveData, one for Citi and one for Barclays. Every
 * subscription goes into one CompositeDisposable, which is disposed in onCleared.
 */
package com.aa.android.account.cobrand

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.analytics.AdUnitAnalyticsConstants
import com.aa.android.analytics.AdUnitInterface
import com.aa.android.analytics.AdobeAnalyticsProduct
import com.aa.android.compose_ui.ui.loyalty.CobrandAdBannerUiModel
import com.aa.android.util.target.repository.AdobeTargetRepository
import com.aa.cache2.CacheProvider
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.loyalty.cobrand.AdobeExperience
import com.aa.data2.entity.loyalty.cobrand.CobrandAd
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class CobrandAdViewModel @Inject constructor(
    val cacheProvider: CacheProvider,
    private val resourceRepository: ResourceRepository
) : ViewModel(), AdUnitInterface {

    private val adobeTargetRepository = AdobeTargetRepository(cacheProvider)
    /**
     * Stays empty until the resource load succeeds. Until then, and after a failed load, ads use
     * their default target names and fallback analytics.
     */
    private var adobeExperienceMap = emptyMap<CobrandAd, AdobeExperience>()

    private val _citiAdBannerUiModel = MutableLiveData<CobrandAdBannerUiModel?>()
    val citiAdBannerUiModel: LiveData<CobrandAdBannerUiModel?> = _citiAdBannerUiModel

    private val _barclaysAdBannerUiModel = MutableLiveData<CobrandAdBannerUiModel?>()
    val barclaysAdBannerUiModel: LiveData<CobrandAdBannerUiModel?> = _barclaysAdBannerUiModel

    private val disposables = CompositeDisposable()

    init {
        getBannerResourceInfo()
    }

    private fun getBannerResourceInfo() {
        val disposable = resourceRepository.getLoyaltyBannerResource().subscribe({ dataResponse ->
            if (dataResponse is DataResponse.Success) {
                // associateBy keeps the last experience for a cobrandAd that appears more than
                // once.
                adobeExperienceMap = dataResponse.value.adobeExperiences.associateBy { experience ->
                    experience.cobrandAd
                }
            }
        }, { /* Do nothing */
        })
        disposables.add(disposable)
    }

    /**
     * Takes no ad, so it always reports the Citi evar75 value. presentedAdAnalytics goes through
     * the overload below instead.
     */
    override fun getAdobeAnalyticsProducts(): Array<AdobeAnalyticsProduct> =
        arrayOf(
            AdobeAnalyticsProduct(
                category = "",
                name = "int_cmp_imp",
                price = "",
                quantity = "",
                events = AdUnitAnalyticsConstants.event,
                evars = mapOf(
                    "evar75" to CitiEvarValue
                )
            )
        )

    /**
     * For example, CITI with no experience in the map gives "&&events" → "event75" and
     * "&&products" → the single fallback product string. A null or NONE ad gives no products, so
     * the result is an empty map.
     */
    fun presentedAdAnalytics(cobrandAd: CobrandAd?): Map<String, Any> {
        val products = getAdobeAnalyticsProducts(cobrandAd)
            .joinToString(",") { it.toAnalyticsString() }
        return if (products.isEmpty()) {
            emptyMap()
        } else {
            mapOf(
                "&&events" to EventValue,
                "&&products" to products
            )
        }
    }

    fun updateAdContent(cobrandAd: CobrandAd, adLocation: AdLocation) {
        if (cobrandAd == CobrandAd.NONE) {
            return
        }
        val experience = adobeExperienceMap[cobrandAd]
        // The experience's target wins. The ad's defaultTargetName is used only when there is no
        // experience for it or its target is null.
        val targetName = experience?.target ?: cobrandAd.defaultTargetName
        val observable = adobeTargetRepository.requestCobrandAdContent(targetName)
        val adobeDisposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe { dataModel ->
            val isHomeAd = adLocation == AdLocation.HOME
            // The ad location picks the destination: HOME takes the home destination and ACCOUNT
            // the my-account one. Only HOME banners are marked translucent.
            val ctaLabel = when (adLocation) {
                AdLocation.HOME -> dataModel.destination.adDestination.home
                AdLocation.ACCOUNT -> dataModel.destination.adDestination.myAccount
            }
            val uiModel = CobrandAdBannerUiModel(
                title = dataModel.title,
                message = dataModel.body,
                footer = dataModel.footer,
                isTranslucentBanner = isHomeAd,
                iconUrl = dataModel.image.url,
                actionUrl = ctaLabel
            )
            // Only CITI and BARCLAYS publish a model. Any other ad loads content but updates
            // neither LiveData.
            if (cobrandAd == CobrandAd.CITI) _citiAdBannerUiModel.value = uiModel
            if (cobrandAd == CobrandAd.BARCLAYS) _barclaysAdBannerUiModel.value = uiModel
        }
        // observable is connectable, so it emits only once connected. The subscription above is
        // made first, so the main-thread subscriber is already attached when emission starts.
        disposables.add(observable.connect())
        disposables.add(adobeDisposable)
    }

    @VisibleForTesting
    fun getAdobeAnalyticsProducts(
        cobrandAd: CobrandAd?,
        adobeExperienceMap: Map<CobrandAd, AdobeExperience>? = this.adobeExperienceMap
    ): Array<AdobeAnalyticsProduct> = when (cobrandAd) {
        null,
        CobrandAd.NONE -> emptyArray()
        else -> {
            // If the ad's experience has analytics, its name, events and evars are used as they
            // are. Otherwise the int_cmp_imp fallback below is built.
            adobeExperienceMap?.get(cobrandAd)?.analytics?.let {
                arrayOf(
                    AdobeAnalyticsProduct(
                        category = "",
                        name = it.name,
                        price = "",
                        quantity = "",
                        events = it.events,
                        evars = it.evars
                    )
                )
            } ?: arrayOf(
                AdobeAnalyticsProduct(
                    category = "",
                    name = "int_cmp_imp",
                    price = "",
                    quantity = "",
                    events = AdUnitAnalyticsConstants.event,
                    evars = mapOf(
                        "evar75" to when (cobrandAd) {
                            CobrandAd.BARCLAYS -> BarclaysEvarValue
                            CobrandAd.CITI -> CitiEvarValue
                            else -> ""
                        }
                    )
                )
            )
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Disposing ends the banner resource load and every content request, both the connections
        // and the subscribers.
        disposables.dispose()
    }

    companion object {
        private const val BarclaysEvarValue = "Barclays"
        private const val CitiEvarValue = "CitiPlat001"
        private const val EventValue = "event75"
    }
}
