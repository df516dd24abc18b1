/*
 * Keeps the SDK's internal collaborators as mutable properties on one shared instance, which code
 * reaches through `singleton`. Tests can swap in replacements by assigning a single property or
 * the whole instance. Most properties start with a default implementation. The two validators and
 * the two listeners start as null, so any code that reads them has to handle that.
 */
package com.dorvomex.sdk.llprivate

import androidx.annotation.VisibleForTesting

import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventHubsConfigProvider
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventHubsConfigProviderImpl
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventSender
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventSenderImpl
import com.dorvomex.sdk.llprivate.dynamicpois.DynamicPOIsDownloader
import com.dorvomex.sdk.llprivate.dynamicpois.DynamicPOIsDownloaderImpl
import com.dorvomex.sdk.llpublic.LLOnProgressListener
import com.dorvomex.sdk.llpublic.OnAnalyticsEventListener

internal class LLPrivateDependencyInjector {
    companion object {
        /**
         * Because this is a var, assigning a new injector replaces every dependency at once for
         * any code that reads `singleton` after the assignment.
         */
        var singleton = LLPrivateDependencyInjector()
    }

    /**
     * Null until assigned. The annotation only marks the wider visibility as meant for tests and
     * does not enforce anything at runtime.
     */
    @VisibleForTesting
    var mapboxStateValidator: LLMapboxStateValidator? = null
    @VisibleForTesting
    var llStateValidator: LLStateValidator? = null
    /**
     * Starts as null, like the progress listener below, so nothing is notified until a listener is
     * assigned.
     */
    var onAsyncEventListener: LLOnAsyncEventListener2? = null
    var onBackgroundDownloadingProgressListener: LLOnProgressListener? = null
    var analyticsEventHubsConfigProvider: AnalyticsEventHubsConfigProvider = AnalyticsEventHubsConfigProviderImpl()
    var analyticsEventSender: AnalyticsEventSender = AnalyticsEventSenderImpl()
    var installIDGenerator: InstallIDGenerator = InstallIDGeneratorImpl()
    var initialLLStateCreator: InitialStateCreator = InitialStateCreatorImpl()
    var venueListRetriever: VenueListRetriever = VenueListCachingRetriever()
    var keyListDownloader: KeyListDownloader = KeyListDownloaderImpl()
    var assetKeyDownloader: AssetKeyDownloader = AssetKeyDownloaderImpl()
    var spriteSheetFileDownloader: SpriteSheetFileDownloader = SpriteSheetFileDownloaderImpl()
    var navPathCalculator: NavPathCalculator = LLNavPathCalculatorImpl()
    var onAnalyticsEventListener: OnAnalyticsEventListener = OnAnalyticsEventDispatcher()
    var dynamicPOIsDownloader: DynamicPOIsDownloader = DynamicPOIsDownloaderImpl()
}
