/*
 * Refreshes the app's cached resources from a list of server update records. The timestamps are
 * stored first. Then each repository fetch is chained through flatMap so the next starts only
 * after the previous emits. Mobile links are parsed and handed to MobileLinksManager, and resource
 * sets start a separate sprite-image download. Any error is reported to Crashlytics as non-fatal.
 */
package com.aa.android.services

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.AApplication
import com.aa.android.aabase.AALibUtils
import com.aa.android.model.MobileLinkHolder
import com.aa.android.model.enums.MobileLink
import com.aa.android.model.resources.ResourceSetName
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.seats.ui.ResourceSetUtil
import com.aa.android.util.MobileLinksManager
import com.aa.android.util.cache.ResourceSetCacheManager
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.ResourceLastUpdate
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.image.BitmapDownloader

@StabilityInferred(parameters = 0)
object ResourceManager {

    /**
     * Used only as the throwaway return value of both subscribe callbacks.
     */
    val TAG = "ResourceManager"
    /**
     * Replaced wholesale on every retrieveResources call, mapping resource name to last-update
     * timestamp.
     */
    var resourceLastUpdateMap: Map<String, String> = emptyMap()

    /**
     * Both repository fields are fetched from the application component when the object is first
     * accessed, so the application must be created before then.
     */
    val resourceRepository: ResourceRepository =
        AApplication.getApplication().applicationComponent.resourceRepository()

    val bitmapDownloader: BitmapDownloader =
        AApplication.getApplication().applicationComponent.bitmapDownloader()

    fun retrieveResources(resourceLastUpdates: List<ResourceLastUpdate>) {
        val pairNameAndTimeStamp = resourceLastUpdates.map {
            it.resourceName to it.lastUpdateTimeStamp
        }
        // toMap keeps the last pair for a repeated name, so entries ("airports", t1) and
        // ("airports", t2) store t2.
        resourceLastUpdateMap = pairNameAndTimeStamp.toMap()

        // Each resource is requested one after another, whatever the previous response was
        resourceRepository.getMobileLinks().flatMap { dataResponse ->
            if (dataResponse is DataResponse.Success) {
                val resourceItems = dataResponse.value.resourceList.resourceItems
                // LinkedHashMap keeps the server's item order, and a repeated link key overwrites
                // the earlier holder in its first position.
                val mobileLinkHolderMap = LinkedHashMap<MobileLink, MobileLinkHolder>()
                for (item in resourceItems) {
                    val mobileLinkKey = item.key
                    // Items without a key are skipped rather than mapped.
                    if (mobileLinkKey != null) {
                        val mobileLink = MobileLink.fromValue(mobileLinkKey)
                        mobileLinkHolderMap[mobileLink] =
                            MobileLinkHolder(
                                mobileLink,
                                item.isSecuredLink,
                                item.value
                            )
                    }
                }

                // Called only on Success, so a failed response leaves the manager's existing links
                // untouched.
                MobileLinksManager.setMobileLinks(mobileLinkHolderMap)
            }
            // Returned for both outcomes so the chain moves on to the next resource.
            resourceRepository.getCountryCodes()
        }.flatMap { resourceRepository.getCountryPhoneCodes() }
            .flatMap { resourceRepository.getRegexList() }
            .flatMap { resourceRepository.getTextSupportedPhoneCountryCodes() }
            .flatMap { resourceRepository.allAirports }
            .flatMap { resourceRepository.getAaAirports() }
            .flatMap { resourceRepository.getNameSuffixes() }
            .flatMap { resourceRepository.getStatesUsa() }
            .flatMap { resourceRepository.getStatesCanada() }
            .flatMap { resourceRepository.getAircraftList() }
            .flatMap { resourceRepository.getMobileConstants() }
            .flatMap {
                // The set name depends on the device, resolved from the library context.
                val resourceSetName = ResourceSetName.getDeviceResourceSetName(
                    AALibUtils.get().context
                ).serverName()
                resourceRepository.getResourceSets(resourceSetName)
            }
            .flatMap { resourceSetDataResponse ->
                if (resourceSetDataResponse is DataResponse.Success) {
                    // Handle rest of the sprite images asynchronously
                    ResourceSetCacheManager.retrieveImageSprite(
                        ResourceSetUtil.convertToLegacy(
                            resourceSetDataResponse.value.resourceSet
                        ),
                        bitmapDownloader
                    ).subscribe {}
                }
                // The sprite download is subscribed on its own, so contact numbers are requested
                // without waiting for images.
                resourceRepository.getContactNumbers()
            }
            .flatMap {
                resourceRepository.getLoyaltyBannerResource()
            }.subscribe(
                {
                    // Emitted values are ignored; each fetch's effect happens inside the
                    // repository.
                    TAG
                },
                {
                    // An error from any step ends the chain, so resources after it are not
                    // requested in this call.
                    ExceptionUtils.reportCrashlyticsNonFatalException(it)
                    TAG
                }
            )
    }
}
