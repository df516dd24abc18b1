/*
 * Supplies the data layer to Dagger. Most providers look up a named client on NetworkClientManager
 * and call createService with a service interface class to get that interface's implementation;
 * the rest build repositories from those service objects plus shared helpers such as
 * DataRequestManager and CacheProvider. Dagger resolves a repository's parameters by calling the
 * API providers here first, so every service a repository needs exists before its constructor
 * runs. Most bindings are @Singleton and are built once per component, while the unscoped ones run
 * again on each injection. A named lookup that returns null throws IllegalStateException, so those
 * clients must be registered before the graph first asks for them.
 */
package com.aa.android.di.foundation

import android.app.Application
import androidx.room.Room
import com.aa.android.BuildTypes
import com.aa.android.auction.api.AuctionRepository
import com.aa.android.auction.api.AuctionServicesAPI
import com.aa.android.bags.InternationalBagsEligibilityChecker
import com.aa.android.bags.data.aaibm.BagOffersAPI
import com.aa.android.bags.data.aaibm.BagTrackingApi
import com.aa.android.bags.data.aaibm.BagsOfferRepository
import com.aa.android.bags.data.aaibm.BagsTrackRepository
import com.aa.android.basiceconomyrestrictions.data.BasicEconomyRestrictionsApi
import com.aa.android.basiceconomyrestrictions.data.BasicEconomyRestrictionsRepository
import com.aa.android.booking.search.BookingManager
import com.aa.android.cobrand.api.CobrandApi
import com.aa.android.cobrand.viewmodel.CobrandRepository
import com.aa.android.data.EnrollmentApiCloud
import com.aa.android.data.EnrollmentRepository
import com.aa.android.data.lfbu.LfbuOffersApi
import com.aa.android.data.lfbu.LfbuOffersApiCloud
import com.aa.android.data.lfbu.LfbuOffersRepository
import com.aa.android.database.AmericanDatabase
import com.aa.android.decommission.DecommissionRepository
import com.aa.android.dr.api.ReaccomRepository
import com.aa.android.dr.api.ReaccomServiceAPI
import com.aa.android.drv2.api.DynamicReaccomAPI
import com.aa.android.drv2.repository.DynamicReaccomRepository
import com.aa.android.drv2.repository.DynamicReaccomRepositoryImpl
import com.aa.android.feature.loyalty.AAFeatureNotificationRegistrationValidation
import com.aa.android.flight.api.FlightStatusNotificationFlyMinilithApi
import com.aa.android.flight.api.FlightStatusNotificationRepository
import com.aa.android.instantupsell.data.InstantUpsellApi
import com.aa.android.instantupsell.data.InstantUpsellRepository
import com.aa.android.international.util.EligibilityChecker
import com.aa.android.managetrip.UpdateReservationAPI
import com.aa.android.managetrip.UpdateReservationAPICloud
import com.aa.android.managetrip.UpdateReservationRepository
import com.aa.android.notifications.AccountRegistrationApiCloud
import com.aa.android.notifications.AccountRegistrationRepository
import com.aa.android.schedulechange.data.ScheduleChangeApi
import com.aa.android.schedulechange.data.ScheduleChangeRepository
import com.aa.android.servicerecovery.api.AlternateFlightsRepository
import com.aa.android.servicerecovery.api.AlternateFlightsServiceAPI
import com.aa.android.store.seatcoupon.data.SeatCouponsRepository
import com.aa.android.store.seatcoupon.data.aaibm.SeatCouponsAPI
import com.aa.android.toggles.FeatureToggle
import com.aa.android.util.target.repository.AdobeTargetRepository
import com.aa.authentication2.admirals.AdmiralsCardPrefsHelper
import com.aa.cache2.CacheProvider
import com.aa.data2.DefaultDispatcherProvider
import com.aa.data2.DefaultJsonDeserializer
import com.aa.data2.DispatcherProvider
import com.aa.data2.JsonDeserializer
import com.aa.data2.aircraft.AircraftApi
import com.aa.data2.aircraft.AircraftRepository
import com.aa.data2.airship.AirshipMSApi
import com.aa.data2.airship.AirshipMSRepository
import com.aa.data2.boardingpass.BoardingPassBFFApi
import com.aa.data2.boardingpass.BoardingPassFlyMinilithApi
import com.aa.data2.boardingpass.BoardingPassRepository
import com.aa.data2.booking.BookingApi
import com.aa.data2.booking.BookingRepository
import com.aa.data2.checkin.api.CheckinApiFlyMinilithApi
import com.aa.data2.checkin.api.CheckinFlyModernizationApi
import com.aa.data2.checkin.repository.CheckinRepository
import com.aa.data2.configuration.appConfig.ConfigApi
import com.aa.data2.configuration.appConfig.ConfigRepository
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.configuration.appConfig.ResourcesApi
import com.aa.data2.configuration.stringsapi.StringsApi
import com.aa.data2.configuration.stringsapi.StringsRepository
import com.aa.data2.contactus.api.ContactInfoApi
import com.aa.data2.contactus.repository.ContactInfoRepository
import com.aa.data2.decommission.DecommissionApi
import com.aa.data2.dynamic.api.DynamicContentApi
import com.aa.data2.dynamic.repository.DynamicContentRepository
import com.aa.data2.flightstatus.FlightSchedulesApi
import com.aa.data2.flightstatus.FlightStatusAPI
import com.aa.data2.flightstatus.FlightStatusRepository
import com.aa.data2.instantupsell.InstantUpsellFulfillmentApi
import com.aa.data2.instantupsell.InstantUpsellFulfillmentRepository
import com.aa.data2.loyalty.AccountApi2
import com.aa.data2.loyalty.AccountRepository
import com.aa.data2.loyalty.BadgeAndRibbonApi
import com.aa.data2.loyalty.MemberInfoApi
import com.aa.data2.loyalty.ProfileApi
import com.aa.data2.loyalty.admiralsclub.AdmiralsClubApi
import com.aa.data2.loyalty.admiralsclub.AdmiralsClubCardRepository
import com.aa.data2.loyalty.cobrand.CobrandBannerRepository
import com.aa.data2.loyalty.sso.api.SsoApi
import com.aa.data2.loyalty.sso.repository.SsoRepository
import com.aa.data2.manage.ManageTripApi
import com.aa.data2.manage.ManageTripRepository
import com.aa.data2.manage.OffersRepository
import com.aa.data2.manage.OffersServiceApi
import com.aa.data2.manage.SameDayFlightChangeApi
import com.aa.data2.messages.MessagesApi
import com.aa.data2.messages.MessagesRepository
import com.aa.data2.notification.BffNotificationApi
import com.aa.data2.notification.FcmApi
import com.aa.data2.notification.FcmDebugRepository
import com.aa.data2.notification.NotificationApi
import com.aa.data2.notification.NotificationApiCloud
import com.aa.data2.notification.NotificationRegistrationRepository
import com.aa.data2.notification.preferencecenter.PreferenceCenterApi
import com.aa.data2.notification.preferencecenter.PreferenceCenterRepository
import com.aa.data2.offersfulfillment.api.OffersFulfillmentApi
import com.aa.data2.offersfulfillment.api.OffersFulfillmentApiCloud
import com.aa.data2.offersfulfillment.repository.OffersFulfillmentRepository
import com.aa.data2.ppb.BagsFulfillmentApi
import com.aa.data2.ppb.BagsFulfillmentApiCloud
import com.aa.data2.ppb.PpbEligibilityApi
import com.aa.data2.ppb.PrepaidBagsApi
import com.aa.data2.ppb.PrepaidBagsRepository
import com.aa.data2.readytotravelhub.ReadyToTravelHubApi
import com.aa.data2.readytotravelhub.ReadyToTravelHubRepository
import com.aa.data2.readytotravelhub.ReadyToTravelHubRtfApi
import com.aa.data2.readytotravelhub.TravelHubEligibilityRepository
import com.aa.data2.readytotravelhub.TravelHubEligibilityRtfApi
import com.aa.data2.reservation.ReservationHelper
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.reservation.api.ReservationApi
import com.aa.data2.reservation.api.ReservationApiCloud
import com.aa.data2.seats.SeatsApi
import com.aa.data2.seats.SeatsApiCloud
import com.aa.data2.seats.SeatsRepository
import com.aa.data2.serveraction.api.ServerActionApi
import com.aa.data2.serveraction.repository.ServerActionRepository
import com.aa.data2.store.StoreApi
import com.aa.data2.store.httpapi.StoreHttpApi
import com.aa.data2.store.repo.StoreMockRepository
import com.aa.data2.store.repo.StoreRepository
import com.aa.data2.storedvalue.api.StoredValueApi
import com.aa.data2.storedvalue.api.TravelCreditApi
import com.aa.data2.storedvalue.repository.StoredValueRepository
import com.aa.data2.waitlist.api.WaitlistApi
import com.aa.data2.waitlist.repository.WaitlistRepository
import com.aa.dataretrieval2.AuthenticationHandler
import com.aa.dataretrieval2.DataRequestManager
import com.aa.network2.Host
import com.aa.network2.NetworkApiRoot
import com.aa.network2.NetworkClientManager
import com.aa.network2.Protocol
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * A plain class with no constructor parameters, so Dagger can create the module itself. The
 * providers keep no fields and depend only on their parameters and on global toggle reads.
 */
@Module
class DataModule {

    @Provides
    @Singleton
    fun provideAccountApi2(networkClientManager: NetworkClientManager): AccountApi2 =
        networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(AccountApi2::class.java) ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * Uses the same bff client as AccountApi2. Its only consumer in this module is
     * provideAccountRegistrationRepository.
     */
    @Provides
    @Singleton
    fun provideAccountRegistrationApiCloud(networkClientManager: NetworkClientManager): AccountRegistrationApiCloud {
        return networkClientManager.getClient("bffNetworkClient")?.createService(AccountRegistrationApiCloud::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * Needs the cloud API above, so asking for this repository also triggers that API's client
     * lookup and may throw.
     */
    @Provides
    @Singleton
    fun provideAccountRegistrationRepository(
        cacheProvider: CacheProvider,
        dataRequestManager: DataRequestManager,
        accountRegistrationApiCloud: AccountRegistrationApiCloud
    ): AccountRegistrationRepository {
        // isEnabled() is called once, when this singleton is first built, and only its result is
        // passed in. Turning the feature on or off later does not change the instance that already
        // exists.
        return AccountRegistrationRepository(
            cacheProvider,
            dataRequestManager,
            AAFeatureNotificationRegistrationValidation.isEnabled(),
            accountRegistrationApiCloud
        )
    }

    /**
     * Feeds AdmiralsClubCardRepository further down. If the bff client is missing, injecting that
     * repository throws here.
     */
    @Provides
    @Singleton
    fun provideAdmiralsClubApi(networkClientManager: NetworkClientManager): AdmiralsClubApi =
        networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(AdmiralsClubApi::class.java) ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * Consumed only by provideAircraftRepository in this module.
     */
    @Provides
    @Singleton
    fun provideAircraftApi(networkClientManager: NetworkClientManager): AircraftApi {
        return networkClientManager.getClient("bffNetworkClient")?.createService(AircraftApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    @Provides
    fun provideAirshipMSApi(networkClientManager: NetworkClientManager): AirshipMSApi {
        return networkClientManager.getClient("bffNetworkClient")?.createService(AirshipMSApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * Dagger binds by return type, so this provides AlternateFlightsServiceAPI whatever the method
     * is called. AlternateFlightsRepository is its consumer.
     */
    @Provides
    @Singleton
    fun provideAlternateFlightsApi(networkClientManager: NetworkClientManager): AlternateFlightsServiceAPI {
        return networkClientManager.getClient("bffNetworkClient")?.createService(AlternateFlightsServiceAPI::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * AuctionRepository is the only consumer here.
     */
    @Provides
    @Singleton
    fun provideAuctionServicesAPI(networkClientManager: NetworkClientManager): AuctionServicesAPI =
        networkClientManager.getClient("bffNetworkClient")?.createService(AuctionServicesAPI::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * This is the BadgeAndRibbonApi binding, one of the four loyalty APIs that AccountRepository
     * takes.
     */
    @Provides
    @Singleton
    fun provideBadgeApi(networkClientManager: NetworkClientManager): BadgeAndRibbonApi =
        networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(BadgeAndRibbonApi::class.java) ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * BagsOfferRepository receives this together with CobrandRepository.
     */
    @Provides
    @Singleton
    fun provideBagOffersRequestApi(networkClientManager: NetworkClientManager): BagOffersAPI =
        networkClientManager.getClient("bffNetworkClient")?.createService(BagOffersAPI::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * Consumed by BagsTrackRepository, which also gets the cache provider.
     */
    @Provides
    @Singleton
    fun provideBagTrackingApi(networkClientManager: NetworkClientManager): BagTrackingApi {
        return networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(BagTrackingApi::class.java) ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * Used by BasicEconomyRestrictionsRepository.
     */
    @Provides
    @Singleton
    fun provideBasicEconomyRestrictionsApi(networkClientManager: NetworkClientManager): BasicEconomyRestrictionsApi {
        return networkClientManager.getClient("bffNetworkClient")
            ?.createService(BasicEconomyRestrictionsApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * This is the bff notification service. NotificationRegistrationRepository combines it with
     * NotificationApi and NotificationApiCloud.
     */
    @Provides
    @Singleton
    fun provideBffNotificationApi(networkClientManager: NetworkClientManager): BffNotificationApi {
        return networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(BffNotificationApi::class.java) ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * BoardingPassRepository takes this and the API below, and both come from the same bff client.
     */
    @Provides
    @Singleton
    fun provideBoardingPassBFFApi(networkClientManager: NetworkClientManager): BoardingPassBFFApi {
        return networkClientManager.getClient("bffNetworkClient")?.createService(BoardingPassBFFApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * Second boarding pass service, passed to BoardingPassRepository before the BFF one.
     */
    @Provides
    @Singleton
    fun provideBoardingPassFlyMinilithApi(networkClientManager: NetworkClientManager): BoardingPassFlyMinilithApi {
        return networkClientManager.getClient("bffNetworkClient")
            ?.createService(BoardingPassFlyMinilithApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * Unscoped, so each injection does a fresh lookup. The singleton BookingRepository holds the
     * instance it received first.
     */
    @Provides
    fun provideBookingApi(networkClientManager: NetworkClientManager): BookingApi {
        return networkClientManager.getClient("bffNetworkClient")?.createService(BookingApi::class.java)
            ?: throw IllegalStateException("NetworkCLient not initalized")
    }

    /**
     * Comes from mwsNetworkClient, while BagsFulfillmentApiCloud below comes from
     * bffNetworkClient. PrepaidBagsRepository needs both, so both clients must be registered
     * before it can be built.
     */
    @Provides
    @Singleton
    fun provideBuyBagsApi(networkClientManager: NetworkClientManager): BagsFulfillmentApi =
        networkClientManager.getClient(
            "mwsNetworkClient"
        )?.createService(BagsFulfillmentApi::class.java) ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * The bff half of the bag fulfillment pair.
     */
    @Provides
    @Singleton
    fun provideBuyBagsApiCloud(networkClientManager: NetworkClientManager): BagsFulfillmentApiCloud =
        networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(
            BagsFulfillmentApiCloud::class.java
        ) ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * CheckinRepository takes this and CheckinFlyModernizationApi, and both come from the bff
     * client.
     */
    @Provides
    @Singleton
    fun provideCheckinApiFlyMinilithApi(networkClientManager: NetworkClientManager): CheckinApiFlyMinilithApi =
        networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(CheckinApiFlyMinilithApi::class.java) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )
    /**
     * Second check-in service, passed third to CheckinRepository.
     */
    @Provides
    @Singleton
    fun provideCheckinApiFlyModernization(networkClientManager: NetworkClientManager): CheckinFlyModernizationApi =
        networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(CheckinFlyModernizationApi::class.java) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )

    /**
     * Feeds CobrandRepository, which BagsOfferRepository in turn depends on. A missing bff client
     * therefore also blocks bag offers.
     */
    @Provides
    @Singleton
    fun provideCoBrandRequestApi(networkClientManager: NetworkClientManager): CobrandApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(CobrandApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * ConfigRepository is its consumer here.
     */
    @Provides
    @Singleton
    fun provideConfigApi(networkClientManager: NetworkClientManager): ConfigApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(ConfigApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * Consumed by ContactInfoRepository.
     */
    @Provides
    @Singleton
    fun provideContactInfoApi(networkClientManager: NetworkClientManager): ContactInfoApi =
        networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(
            ContactInfoApi::class.java
        ) ?: throw IllegalStateException("NetworkClient not initialized")

    @Provides
    @Singleton
    fun provideDAAtabase(application: Application): AmericanDatabase {
        return Room.databaseBuilder(
            application,
            AmericanDatabase::class.java,
            "com.aa.android.americandatabase"
        ).fallbackToDestructiveMigration().build()
    }

    /**
     * Uses the NetworkApiRoot overload of getClient, whose result is used without a null check, so
     * this provider has no IllegalStateException branch. It is unscoped, so createService runs on
     * every injection.
     */
    @Provides
    fun provideDecommissionApi(networkClientManager: NetworkClientManager): DecommissionApi {
        return networkClientManager.getClient(NetworkApiRoot.BFF)
            .createService(DecommissionApi::class.java)
    }

    /**
     * This is the only provider that names bffPlatformNetworkClient, so that client must be
     * registered too. provideCarouselContentRepository consumes it.
     */
    @Provides
    @Singleton
    fun provideDynamicContentApi(networkClientManager: NetworkClientManager): DynamicContentApi = networkClientManager.getClient(
        "bffPlatformNetworkClient"
    )?.createService(
        DynamicContentApi::class.java
    ) ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * This binding is DynamicReaccomAPI, separate from ReaccomServiceAPI further down.
     * DynamicReaccomRepositoryImpl takes it.
     */
    @Provides
    @Singleton
    fun provideDynamicReaccomAPI(networkClientManager: NetworkClientManager): DynamicReaccomAPI =
        networkClientManager.getClient("bffNetworkClient")?.createService(DynamicReaccomAPI::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * EnrollmentRepository receives this cloud API.
     */
    @Provides
    @Singleton
    fun provideEnrollmentApiCloud(networkClientManager: NetworkClientManager): EnrollmentApiCloud {
        return networkClientManager.getClient("bffNetworkClient")?.createService(
            EnrollmentApiCloud::class.java
        )
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    @Provides
    @Singleton
    fun provideFcmApi(networkClientManager: NetworkClientManager): FcmApi {
        return networkClientManager.newClient(
            "FcmDebugClient",
            Host(Protocol.HTTPS, "fcm.googleapis.com"),
            listOf(FcmDebugInterceptor()),
            emptyList()
        )
            .createService(
                FcmApi::class.java
            )
    }

    /**
     * FlightStatusRepository takes this as its third argument, after FlightStatusAPI.
     */
    @Provides
    @Singleton
    fun provideFlightSchedulesApi(networkClientManager: NetworkClientManager): FlightSchedulesApi =
        networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(FlightSchedulesApi::class.java) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )

    /**
     * Paired with FlightSchedulesApi in FlightStatusRepository, and both come from the bff client.
     */
    @Provides
    @Singleton
    fun provideFlightStatusApi(networkClientManager: NetworkClientManager): FlightStatusAPI {
        return networkClientManager.getClient("bffNetworkClient")?.createService(
            FlightStatusAPI::class.java
        )
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * FlightStatusNotificationRepository is the consumer.
     */
    @Provides
    @Singleton
    fun provideFlightStatusNotificationFlyMinilithApi(networkClientManager: NetworkClientManager): FlightStatusNotificationFlyMinilithApi =
        networkClientManager.getClient("bffNetworkClient")
            ?.createService(FlightStatusNotificationFlyMinilithApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * Despite the method name, this binds InstantUpsellFulfillmentApi. InstantUpsellApi is a
     * different type, bound by provideUpsellApi, and Dagger goes only by the return type.
     */
    @Provides
    @Singleton
    fun provideInstantUpsellApi(networkClientManager: NetworkClientManager): InstantUpsellFulfillmentApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(
            InstantUpsellFulfillmentApi::class.java
        )
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * The mws half of the LFBU offers pair. LfbuOffersRepository receives this one second and the
     * cloud one third.
     */
    @Provides
    @Singleton
    fun provideLfbuOffersApi(networkClientManager: NetworkClientManager): LfbuOffersApi {
        return networkClientManager.getClient(
            "mwsNetworkClient"
        )?.createService(
            LfbuOffersApi::class.java
        ) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )
    }

    /**
     * The bff half of the LFBU offers pair.
     */
    @Provides
    @Singleton
    fun provideLfbuOffersApiCloud(networkClientManager: NetworkClientManager): LfbuOffersApiCloud {
        return networkClientManager.getClient("bffNetworkClient")?.createService(
            LfbuOffersApiCloud::class.java
        ) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )
    }

    /**
     * Unscoped. ManageTripRepository is a singleton, so it keeps the instance passed on its first
     * creation.
     */
    @Provides
    fun provideManageTripApi(networkClientManager: NetworkClientManager): ManageTripApi {
        return networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(ManageTripApi::class.java) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )
    }

    /**
     * This is one of the four APIs AccountRepository needs.
     */
    @Provides
    @Singleton
    fun provideMemberInfoApi(networkClientManager: NetworkClientManager): MemberInfoApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(MemberInfoApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * MessagesRepository is its consumer.
     */
    @Provides
    @Singleton
    fun provideMessagesApi(networkClientManager: NetworkClientManager): MessagesApi {
        return networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(MessagesApi::class.java) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )
    }

    /**
     * Looked up on mwsNetworkClient. NotificationRegistrationRepository takes it along with the
     * two bff notification services.
     */
    @Provides
    @Singleton
    fun provideNotificationApi(networkClientManager: NetworkClientManager): NotificationApi {
        return networkClientManager.getClient(
            "mwsNetworkClient"
        )?.createService(
            NotificationApi::class.java
        ) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )
    }

    /**
     * The bff cloud variant, passed last to NotificationRegistrationRepository.
     */
    @Provides
    @Singleton
    fun provideNotificationApiCloud(networkClientManager: NetworkClientManager): NotificationApiCloud {
        return networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(
            NotificationApiCloud::class.java
        ) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )
    }

    /**
     * java.lang.IllegalStateException is the class that Kotlin's IllegalStateException aliases, so
     * this throws the same type as the other providers. This is the mws half of the offers
     * fulfillment pair.
     */
    @Provides
    @Singleton
    fun provideOfferFulfillmentApi(networkClientManager: NetworkClientManager): OffersFulfillmentApi =
        networkClientManager.getClient(
            "mwsNetworkClient"
        )?.createService(OffersFulfillmentApi::class.java) ?: throw java.lang.IllegalStateException(
            "NetworkClient not initialized"
        )

    /**
     * The bff half of the offers fulfillment pair. Both halves are singletons even though their
     * repository is not.
     */
    @Provides
    @Singleton
    fun provideOfferFulfillmentApiCloud(networkClientManager: NetworkClientManager): OffersFulfillmentApiCloud =
        networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(
            OffersFulfillmentApiCloud::class.java
        ) ?: throw java.lang.IllegalStateException(
            "NetworkClient not initialized"
        )

    /**
     * Comes from the mws client. OffersRepository pairs it with SameDayFlightChangeApi from the
     * bff client.
     */
    @Provides
    @Singleton
    fun provideOffersServiceApi(networkClientManager: NetworkClientManager): OffersServiceApi =
        networkClientManager.getClient(
            "mwsNetworkClient"
        )?.createService(
            OffersServiceApi::class.java
        ) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )

    /**
     * PrepaidBagsRepository takes this as its first API.
     */
    @Provides
    @Singleton
    fun providePpbEligibilityApi(networkClientManager: NetworkClientManager): PpbEligibilityApi {
        return networkClientManager.getClient("bffNetworkClient")?.createService(PpbEligibilityApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * Unscoped, so each injection repeats the lookup. The singleton PreferenceCenterRepository
     * keeps the instance it was given.
     */
    @Provides
    fun providePreferenceCenterApi(networkClientManager: NetworkClientManager): PreferenceCenterApi {
        return networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(PreferenceCenterApi::class.java) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )
    }

    /**
     * The last of the four APIs that PrepaidBagsRepository receives.
     */
    @Provides
    @Singleton
    fun providePrepaidBagsApi(networkClientManager: NetworkClientManager): PrepaidBagsApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(PrepaidBagsApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * This is one of the loyalty APIs handed to AccountRepository.
     */
    @Provides
    @Singleton
    fun provideProfileApi(networkClientManager: NetworkClientManager): ProfileApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(ProfileApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * ReaccomRepository is its consumer. Dagger keeps it apart from DynamicReaccomAPI because they
     * are distinct types.
     */
    @Provides
    @Singleton
    fun provideReaccomServiceAPI(networkClientManager: NetworkClientManager): ReaccomServiceAPI =
        networkClientManager.getClient("bffNetworkClient")?.createService(ReaccomServiceAPI::class.java)
            ?: throw java.lang.IllegalStateException("NetworkClient not initialized")

    /**
     * ReadyToTravelHubRepository takes this one and the Rtf variant below.
     */
    @Provides
    @Singleton
    fun provideReadyToTravelHubApi(networkClientManager: NetworkClientManager): ReadyToTravelHubApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(ReadyToTravelHubApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * This is the Rtf variant for ReadyToTravelHubRepository.
     */
    @Provides
    @Singleton
    fun provideReadyToTravelHubRtfApi(networkClientManager: NetworkClientManager): ReadyToTravelHubRtfApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(ReadyToTravelHubRtfApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * The mws half of the reservation pair, passed to ReservationRepository before the cloud one.
     */
    @Provides
    @Singleton
    fun provideReservationApi(networkClientManager: NetworkClientManager): ReservationApi {
        return networkClientManager.getClient(
            "mwsNetworkClient"
        )?.createService(
            ReservationApi::class.java
        ) ?: throw java.lang.IllegalStateException(
            "NetworkClient not initialized"
        )
    }

    /**
     * The bff half of the reservation pair.
     */
    @Provides
    @Singleton
    fun provideReservationApiCloud(networkClientManager: NetworkClientManager): ReservationApiCloud {
        return networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(
            ReservationApiCloud::class.java
        ) ?: throw java.lang.IllegalStateException(
            "NetworkClient not initialized"
        )
    }

    /**
     * Feeds ResourceRepository, which StoreApi also needs. A missing bff client therefore blocks
     * the store path as well.
     */
    @Provides
    @Singleton
    fun provideResourceApi(networkClientManager: NetworkClientManager): ResourcesApi =
        networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(ResourcesApi::class.java) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )

    /**
     * There is no declared return type, so the binding key is the inferred ResourceRepository. The
     * DefaultResourceSource is created here and held only by this repository. The named version
     * provider argument stays in its declared position, so the positional arguments after it still line up.
     */
    @Provides
    @Singleton
    fun provideResourceRepository(
        cacheProvider: CacheProvider,
        dataRequestManager: DataRequestManager,
        resourcesApi: ResourcesApi,
        dispatcherProvider: DispatcherProvider
    ) =
        ResourceRepository(
            cacheProvider,
            dataRequestManager,
            latestResourceVersionProvider = DefaultResourceSource(),
            resourcesApi,
            dispatcherProvider
        )

    /**
     * Looked up on the bff client. OffersRepository takes it as its third argument.
     */
    @Provides
    @Singleton
    fun provideSameDayFlightChangeApi(networkClientManager: NetworkClientManager): SameDayFlightChangeApi {
        return networkClientManager.getClient("bffNetworkClient")?.createService(SameDayFlightChangeApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * ScheduleChangeRepository is the consumer.
     */
    @Provides
    @Singleton
    fun provideScheduleChangeApi(networkClientManager: NetworkClientManager): ScheduleChangeApi {
        return networkClientManager.getClient("bffNetworkClient")?.createService(ScheduleChangeApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * Passed to SeatCouponsRepository by provideChooseCouponsRepository.
     */
    @Provides
    @Singleton
    fun provideSeatCouponsApi(networkClientManager: NetworkClientManager): SeatCouponsAPI =
        networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(SeatCouponsAPI::class.java) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )

    /**
     * The mws half of the seats pair.
     */
    @Provides
    @Singleton
    fun provideSeatsApi(networkClientManager: NetworkClientManager): SeatsApi =
        networkClientManager.getClient(
            "mwsNetworkClient"
        )?.createService(SeatsApi::class.java) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )

    /**
     * The bff half of the seats pair. SeatsRepository receives this right after SeatsApi.
     */
    @Provides
    @Singleton
    fun provideSeatsApiCloud(networkClientManager: NetworkClientManager): SeatsApiCloud =
        networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(SeatsApiCloud::class.java) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )

    /**
     * ServerActionRepository is its consumer.
     */
    @Provides
    @Singleton
    fun provideServerActionApi(networkClientManager: NetworkClientManager): ServerActionApi {
        return networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(ServerActionApi::class.java) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )
    }

    /**
     * This is the only provider that names ssoNetworkClient. SsoRepository fails to build if that
     * client is not registered.
     */
    @Provides
    @Singleton
    fun provideSsoApi(networkClientManager: NetworkClientManager): SsoApi =
        networkClientManager.getClient("ssoNetworkClient")?.createService(SsoApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * Unscoped, so every injection re-runs the branch choice, reads the STORE_MOCK toggle again
     * and builds a new repository. That repository gets its own StoreHttpApi but shares the
     * singleton database and ResourceRepository.
     */
    @Provides
    fun provideStoreApi(
        storeHttpApi: StoreHttpApi,
        moshi: Moshi,
        americanDatabase: AmericanDatabase,
        resourceRepository: ResourceRepository,
        application: Application
    ): StoreApi {
        // The literal is fixed, so apkTypeName is always the text RELEASE. The outcome depends
        // only on whether one of the three BuildTypes values prints as that text.
        val apkTypeName = "release".uppercase()
        // If any of the three comparisons matches, the real repository is returned and the mock
        // toggle is never read.
        if (apkTypeName == BuildTypes.BETA.toString() || apkTypeName == BuildTypes.BETARELEASE.toString() || apkTypeName == BuildTypes.RELEASEDEBUG.toString()) {
            return StoreRepository(moshi, storeHttpApi, americanDatabase, resourceRepository)
        } else if (FeatureToggle.STORE_MOCK.isEnabled()) {
            return StoreMockRepository(
                moshi,
                storeHttpApi,
                americanDatabase,
                resourceRepository,
                application
            )
        } else {
            // Same constructor call as the first branch, so with the toggle off the result is the
            // same as on the build-type path.
            return StoreRepository(moshi, storeHttpApi, americanDatabase, resourceRepository)
        }
    }

    /**
     * No declared return type, so the binding key is the inferred StoreHttpApi. One client from
     * the non-null BFF lookup creates all three nested service interfaces. Being unscoped, each
     * StoreApi built above gets a fresh StoreHttpApi.
     */
    @Provides
    fun provideStoreHttpApi(
        ncm: NetworkClientManager,
        authenticationHandler: AuthenticationHandler,
        dataRequestManager: DataRequestManager
    ) =
        ncm.getClient(NetworkApiRoot.BFF)
            .let { client ->
                StoreHttpApi(
                    client.createService(StoreHttpApi.Core::class.java),
                    client.createService(StoreHttpApi.AAMember::class.java),
                    client.createService(StoreHttpApi.Purchase::class.java),
                    authenticationHandler,
                    dataRequestManager
                )
            }

    /**
     * StoredValueRepository receives this one.
     */
    @Provides
    @Singleton
    fun provideStoreValueApi(networkClientManager: NetworkClientManager): StoredValueApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(StoredValueApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * Consumed by provideStringsListRepository.
     */
    @Provides
    @Singleton
    fun provideStringsApi(networkClientManager: NetworkClientManager): StringsApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(StringsApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * This is the TravelCreditApi binding from the bff client.
     */
    @Provides
    @Singleton
    fun provideTravelCreditApi(networkClientManager: NetworkClientManager): TravelCreditApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(TravelCreditApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * TravelHubEligibilityRepository takes it along with the cache provider.
     */
    @Provides
    @Singleton
    fun provideTravelHubEligibilityRtfApi(networkClientManager: NetworkClientManager): TravelHubEligibilityRtfApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(TravelHubEligibilityRtfApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * The mws half of the update-reservation pair.
     */
    @Provides
    @Singleton
    fun provideUpdateReservationAPI(networkClientManager: NetworkClientManager): UpdateReservationAPI {
        return networkClientManager.getClient("mwsNetworkClient")?.createService(UpdateReservationAPI::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")
    }

    /**
     * The bff half, which is the API that UpdateReservationRepository receives.
     */
    @Provides
    @Singleton
    fun provideUpdateReservationAPICloud(networkClientManager: NetworkClientManager): UpdateReservationAPICloud {
        return networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(
            UpdateReservationAPICloud::class.java
        ) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )
    }

    /**
     * This binds InstantUpsellApi, which InstantUpsellRepository consumes. It is unrelated to the
     * fulfillment API above.
     */
    @Provides
    @Singleton
    fun provideUpsellApi(networkClientManager: NetworkClientManager): InstantUpsellApi =
        networkClientManager.getClient("bffNetworkClient")?.createService(InstantUpsellApi::class.java)
            ?: throw IllegalStateException("NetworkClient not initialized")

    /**
     * WaitlistRepository is the consumer.
     */
    @Provides
    @Singleton
    fun provideWaitlistApi(networkClientManager: NetworkClientManager): WaitlistApi {
        return networkClientManager.getClient(
            "bffNetworkClient"
        )?.createService(WaitlistApi::class.java) ?: throw IllegalStateException(
            "NetworkClient not initialized"
        )
    }

    /**
     * Needs four loyalty APIs and CobrandBannerRepository. Its first injection therefore calls
     * five providers here, and each of the four API lookups throws if the bff client is absent.
     */
    @Provides
    @Singleton
    fun provideAccountRepository(
        dataRequestManager: DataRequestManager,
        accountApi2: AccountApi2,
        badgeAndRibbonApi: BadgeAndRibbonApi,
        profileApi: ProfileApi,
        cobrandBannerRepository: CobrandBannerRepository,
        memberInfoApi: MemberInfoApi
    ): AccountRepository = AccountRepository(
        dataRequestManager,
        accountApi2,
        badgeAndRibbonApi,
        profileApi,
        cobrandBannerRepository,
        memberInfoApi
    )

    @Provides
    @Singleton
    fun provideAdmiralsClubPrefsHelper(): AdmiralsCardPrefsHelper {
        return AdmiralsCardPrefsHelper()
    }

    /**
     * The argument order matches the parameter order.
     */
    @Provides
    @Singleton
    fun provideAdmiralsClubRepository(
        dataRequestManager: DataRequestManager,
        admiralsClubApi: AdmiralsClubApi
    ): AdmiralsClubCardRepository {
        return AdmiralsClubCardRepository(
            dataRequestManager, admiralsClubApi
        )
    }

    /**
     * Built from the cache provider alone, with no service from this module.
     */
    @Provides
    @Singleton
    fun provideAdobeTargetRepository(cacheProvider: CacheProvider): AdobeTargetRepository {
        return AdobeTargetRepository(cacheProvider)
    }

    /**
     * Gets the singleton AircraftApi, so the repository and any other consumer share one service
     * object.
     */
    @Provides
    @Singleton
    fun provideAircraftRepository(
        dataRequestManager: DataRequestManager,
        aircraftApi: AircraftApi
    ): AircraftRepository {
        return AircraftRepository(dataRequestManager, aircraftApi)
    }

    /**
     * Holds the AirshipMSApi instance that the unscoped provider returned at the moment this
     * singleton was created.
     */
    @Provides
    @Singleton
    fun provideAirshipMSRepository(
        dataRequestManager: DataRequestManager,
        airshipMSApi: AirshipMSApi
    ): AirshipMSRepository {
        return AirshipMSRepository(dataRequestManager, airshipMSApi)
    }

    /**
     * Takes AlternateFlightsServiceAPI by type.
     */
    @Provides
    @Singleton
    fun provideAlternateFlightsRepository(
        dataRequestManager: DataRequestManager,
        alternateFlightsServiceAPI: AlternateFlightsServiceAPI
    ): AlternateFlightsRepository {
        return AlternateFlightsRepository(dataRequestManager, alternateFlightsServiceAPI)
    }

    /**
     * Built once, with the auction API from the bff client.
     */
    @Provides
    @Singleton
    fun provideAuctionRepository(
        dataRequestManager: DataRequestManager,
        auctionServicesAPI: AuctionServicesAPI
    ): AuctionRepository {
        return AuctionRepository(dataRequestManager, auctionServicesAPI)
    }

    /**
     * The CobrandRepository parameter is satisfied by provideCitiAdsRepository, because Dagger
     * matches by type. Injecting bag offers therefore also builds the cobrand repository and its
     * API.
     */
    @Provides
    @Singleton
    fun provideBagOffersRepository(
        dataRequestManager: DataRequestManager,
        bagOffersAPI: BagOffersAPI,
        cobrandRepository: CobrandRepository
    ): BagsOfferRepository =
        BagsOfferRepository(dataRequestManager, bagOffersAPI, cobrandRepository)

    /**
     * Cache provider first, matching the constructor order.
     */
    @Provides
    @Singleton
    fun provideBagTrackRepository(
        cacheProvider: CacheProvider,
        dataRequestManager: DataRequestManager,
        bagTrackingApi: BagTrackingApi
    ): BagsTrackRepository {
        return BagsTrackRepository(cacheProvider, dataRequestManager, bagTrackingApi)
    }

    /**
     * Passes the restrictions API unchanged.
     */
    @Provides
    @Singleton
    fun provideBasicEconomyRestrictionsRepository(
        dataRequestManager: DataRequestManager,
        basicEconomyRestrictionsApi: BasicEconomyRestrictionsApi
    ): BasicEconomyRestrictionsRepository =
        BasicEconomyRestrictionsRepository(dataRequestManager, basicEconomyRestrictionsApi)

    /**
     * The parameter order here and the constructor order agree: the FlyMinilith API first, then
     * the BFF API.
     */
    @Provides
    @Singleton
    fun provideBoardingPassRepository(
        dataRequestManager: DataRequestManager,
        boardingPassFlyMinilithApi: BoardingPassFlyMinilithApi,
        boardingPassBFFApi: BoardingPassBFFApi
    ): BoardingPassRepository {
        return BoardingPassRepository(
            dataRequestManager,
            boardingPassFlyMinilithApi,
            boardingPassBFFApi
        )
    }

    /**
     * No arguments. One instance is shared by every injection site in the component.
     */
    @Provides
    @Singleton
    fun provideBookingManager(): BookingManager = BookingManager()

    /**
     * Receives the unscoped BookingApi once, at singleton creation.
     */
    @Provides
    @Singleton
    fun provideBookingRepository(
        dataRequestManager: DataRequestManager,
        bookingApi: BookingApi
    ): BookingRepository =
        BookingRepository(dataRequestManager, bookingApi)

    /**
     * Despite the method name, this binds DynamicContentRepository. Its API comes from
     * bffPlatformNetworkClient, not from bffNetworkClient.
     */
    @Provides
    @Singleton
    fun provideCarouselContentRepository(
        dataRequestManager: DataRequestManager,
        dynamicContentApi: DynamicContentApi
    ): DynamicContentRepository {
        return DynamicContentRepository(dataRequestManager, dynamicContentApi)
    }

    /**
     * Both check-in services come from one bff client, so a single missing registration blocks
     * this repository.
     */
    @Provides
    @Singleton
    fun provideCheckinRepository(
        dataRequestManager: DataRequestManager,
        checkinApiFlyMinilithApi: CheckinApiFlyMinilithApi,
        checkinFlyModernizationApi: CheckinFlyModernizationApi
    ): CheckinRepository =
        CheckinRepository(
            dataRequestManager,
            checkinApiFlyMinilithApi,
            checkinFlyModernizationApi
        )

    /**
     * This binds SeatCouponsRepository, whatever the method is called.
     */
    @Provides
    @Singleton
    fun provideChooseCouponsRepository(
        dataRequestManager: DataRequestManager,
        seatCouponsAPI: SeatCouponsAPI
    ): SeatCouponsRepository {
        return SeatCouponsRepository(dataRequestManager, seatCouponsAPI)
    }

    /**
     * This binds CobrandRepository, whatever the method is called. BagsOfferRepository depends on
     * it.
     */
    @Provides
    @Singleton
    fun provideCitiAdsRepository(
        dataRequestManager: DataRequestManager,
        cobrandApi: CobrandApi
    ): CobrandRepository {
        return CobrandRepository(dataRequestManager, cobrandApi)
    }

    /**
     * Built from the cache provider only. AccountRepository takes it as its fifth argument.
     */
    @Provides
    @Singleton
    fun provideCobrandBannerRepository(
        cacheProvider: CacheProvider
    ): CobrandBannerRepository = CobrandBannerRepository(cacheProvider)

    /**
     * The argument order is cache, request manager, then API.
     */
    @Provides
    @Singleton
    fun provideConfigRepository(
        cacheProvider: CacheProvider,
        dataRequestManager: DataRequestManager,
        configApi: ConfigApi
    ): ConfigRepository = ConfigRepository(
        cacheProvider,
        dataRequestManager,
        configApi
    )

    /**
     * Passes ContactInfoApi unchanged.
     */
    @Provides
    @Singleton
    fun provideContactInfoRepository(
        dataRequestManager: DataRequestManager,
        contactInfoApi: ContactInfoApi
    ): ContactInfoRepository {
        return ContactInfoRepository(dataRequestManager, contactInfoApi)
    }

    /**
     * Unscoped, so each injection builds a new repository around a new createService result from
     * the unscoped DecommissionApi provider.
     */
    @Provides
    fun provideDecommissionRepository(
        dataRequestManager: DataRequestManager,
        api: DecommissionApi
    ): DecommissionRepository {
        return DecommissionRepository(dataRequestManager, api)
    }

    /**
     * Binds the DispatcherProvider interface to the default implementation. ResourceRepository,
     * ManageTripRepository and SeatsRepository all take this one instance.
     */
    @Provides
    @Singleton
    fun provideDispatcherProvider(): DispatcherProvider = DefaultDispatcherProvider()

    /**
     * The parameter is typed DynamicReaccomAPI, so it receives that binding and not
     * ReaccomServiceAPI. The interface return type means consumers ask for
     * DynamicReaccomRepository, never the Impl class.
     */
    @Provides
    @Singleton
    fun provideDynamicReaccomRepository(
        reaccomServiceAPI: DynamicReaccomAPI,
        moshi: Moshi
    ): DynamicReaccomRepository =
        DynamicReaccomRepositoryImpl(reaccomServiceAPI, moshi)

    /**
     * Binds the EligibilityChecker interface to the bag checker. Building it requires
     * PrepaidBagsRepository, and that in turn triggers its four API providers across both the mws
     * and bff clients.
     */
    @Provides
    @Singleton
    fun provideEligibilityChecker(prepaidBagsRepository: PrepaidBagsRepository): EligibilityChecker =
        InternationalBagsEligibilityChecker(prepaidBagsRepository)

    /**
     * Takes the cloud enrollment API by type.
     */
    @Provides
    @Singleton
    fun provideEnrollmentRepository(
        dataRequestManager: DataRequestManager,
        enrollmentApiCloud: EnrollmentApiCloud
    ): EnrollmentRepository {
        return EnrollmentRepository(dataRequestManager, enrollmentApiCloud)
    }

    /**
     * Wraps the FcmApi from the dedicated client built in provideFcmApi.
     */
    @Provides
    @Singleton
    fun provideFcmRepository(fcmApi: FcmApi): FcmDebugRepository {
        return FcmDebugRepository(fcmApi)
    }

    /**
     * The argument order matches the parameter order.
     */
    @Provides
    @Singleton
    fun provideFlightStatusNotificationRepository(
        dataRequestManager: DataRequestManager,
        flightStatusNotificationFlyMinilithApi: FlightStatusNotificationFlyMinilithApi
    ): FlightStatusNotificationRepository {
        return FlightStatusNotificationRepository(
            dataRequestManager,
            flightStatusNotificationFlyMinilithApi
        )
    }

    /**
     * No declared type, so the binding key is the inferred FlightStatusRepository. Status comes
     * before schedules in the constructor call.
     */
    @Provides
    @Singleton
    fun provideFlightStatusRepository(
        dataRequestManager: DataRequestManager,
        flightStatusApi: FlightStatusAPI,
        flightSchedulesApi: FlightSchedulesApi
    ) = FlightStatusRepository(dataRequestManager, flightStatusApi, flightSchedulesApi)

    /**
     * The inferred type InstantUpsellFulfillmentRepository is the binding key. Changing the
     * constructor expression would silently change what this provides.
     */
    @Provides
    @Singleton
    fun provideInstantUpsellRepository(
        dataRequestManager: DataRequestManager,
        instantUpsellFulfillmentApi: InstantUpsellFulfillmentApi
    ) =
        InstantUpsellFulfillmentRepository(dataRequestManager, instantUpsellFulfillmentApi)

    /**
     * Binds the JsonDeserializer interface to the default implementation over the injected Moshi.
     * ManageTripRepository and SeatsRepository share it.
     */
    @Provides
    @Singleton
    fun provideJsonDeserializer(moshi: Moshi): JsonDeserializer = DefaultJsonDeserializer(moshi)

    /**
     * Receives both the mws and the bff LFBU services.
     */
    @Provides
    @Singleton
    fun provideLfbuOffersRepository(
        dataRequestManager: DataRequestManager,
        lfbuOffersApi: LfbuOffersApi,
        lfbuOffersApiCloud: LfbuOffersApiCloud
    ): LfbuOffersRepository {
        return LfbuOffersRepository(dataRequestManager, lfbuOffersApi, lfbuOffersApiCloud)
    }

    /**
     * Holds the one ManageTripApi instance it received, even though that API's provider is
     * unscoped.
     */
    @Provides
    @Singleton
    fun provideManageTripRepository(
        dataRequestManager: DataRequestManager,
        manageTripApi: ManageTripApi,
        dispatcherProvider: DispatcherProvider,
        jsonDeserializer: JsonDeserializer
    ): ManageTripRepository = ManageTripRepository(
        dataRequestManager,
        manageTripApi,
        dispatcherProvider,
        jsonDeserializer
    )

    /**
     * Passes MessagesApi unchanged.
     */
    @Provides
    @Singleton
    fun provideMessagesRepository(
        dataRequestManager: DataRequestManager,
        messagesApi: MessagesApi
    ): MessagesRepository {
        return MessagesRepository(dataRequestManager, messagesApi)
    }

    /**
     * The binding key is the inferred NotificationRegistrationRepository. Building it needs the
     * mws client for NotificationApi and the bff client for the other two services.
     */
    @Provides
    @Singleton
    fun provideNotificationRepository(
        dataRequestManager: DataRequestManager,
        notificationApi: NotificationApi,
        bffNotificationApi: BffNotificationApi,
        notificationApiCloud: NotificationApiCloud
    ) = NotificationRegistrationRepository(
        dataRequestManager,
        notificationApi,
        bffNotificationApi,
        notificationApiCloud
    )

    /**
     * Unscoped, so each injection creates a new repository. The two APIs it receives are
     * singletons, so every instance shares the same service objects.
     */
    @Provides
    fun provideOfferFulfillmentRepository(
        dataRequestManager: DataRequestManager,
        offersFulfillmentApi: OffersFulfillmentApi,
        offersFulfillmentApiCloud: OffersFulfillmentApiCloud,
    ): OffersFulfillmentRepository {
        return OffersFulfillmentRepository(
            dataRequestManager,
            offersFulfillmentApi,
            offersFulfillmentApiCloud
        )
    }

    /**
     * Mixes clients: OffersServiceApi is from mws, and SameDayFlightChangeApi is from bff.
     */
    @Provides
    @Singleton
    fun provideOffersRepository(
        dataRequestManager: DataRequestManager,
        offersServiceApi: OffersServiceApi,
        sameDayFlightChangeApi: SameDayFlightChangeApi
    ): OffersRepository =
        OffersRepository(dataRequestManager, offersServiceApi, sameDayFlightChangeApi)

    /**
     * Bound as PrepaidBagsRepository despite the method name. It takes four APIs: fulfillment from
     * mws and the other three from bff.
     */
    @Provides
    @Singleton
    fun providePpbEligibilityRepository(
        dataRequestManager: DataRequestManager,
        ppbEligibilityApi: PpbEligibilityApi,
        bagsFulfillmentApi: BagsFulfillmentApi,
        bagsFulfillmentApiCloud: BagsFulfillmentApiCloud,
        prepaidBagsApi: PrepaidBagsApi
    ): PrepaidBagsRepository {
        return PrepaidBagsRepository(
            dataRequestManager,
            ppbEligibilityApi,
            bagsFulfillmentApi,
            bagsFulfillmentApiCloud,
            prepaidBagsApi
        )
    }

    /**
     * Receives the PreferenceCenterApi instance from the unscoped provider once, at creation.
     */
    @Provides
    @Singleton
    fun providePreferenceCenterRepository(
        dataRequestManager: DataRequestManager,
        api: PreferenceCenterApi
    ): PreferenceCenterRepository {
        return PreferenceCenterRepository(dataRequestManager, api)
    }

    /**
     * The inferred ReaccomRepository is the binding key.
     */
    @Provides
    @Singleton
    fun provideReaccomRepository(
        dataRequestManager: DataRequestManager,
        reaccomServiceAPI: ReaccomServiceAPI
    ) = ReaccomRepository(dataRequestManager, reaccomServiceAPI)

    /**
     * This binds ReadyToTravelHubRepository, whatever the method is called. The main API comes
     * before the Rtf API.
     */
    @Provides
    @Singleton
    fun provideReadyToTrabelHubRepository(
        dataRequestManager: DataRequestManager,
        api: ReadyToTravelHubApi,
        rtfApi: ReadyToTravelHubRtfApi
    ): ReadyToTravelHubRepository {
        return ReadyToTravelHubRepository(dataRequestManager, api, rtfApi)
    }

    /**
     * DefaultReservationHelper is not imported, so it resolves from this package. Callers see only
     * the ReservationHelper interface.
     */
    @Provides
    @Singleton
    fun provideReservationHelper(): ReservationHelper {
        return DefaultReservationHelper()
    }

    /**
     * Combines the cache, the helper and both reservation services. It therefore needs the mws and
     * the bff clients registered.
     */
    @Provides
    @Singleton
    fun provideReservationRepository(
        cacheProvider: CacheProvider,
        dataRequestManager: DataRequestManager,
        reservationHelper: ReservationHelper,
        reservationApi: ReservationApi,
        reservationApiCloud: ReservationApiCloud
    ): ReservationRepository {
        return ReservationRepository(
            cacheProvider,
            dataRequestManager,
            reservationHelper,
            reservationApi,
            reservationApiCloud
        )
    }

    /**
     * The parameters list the cache last, but only the constructor call's order matters, and that
     * call also passes the cache last.
     */
    @Provides
    @Singleton
    fun provideScheduleChangeRepository(
        dataRequestManager: DataRequestManager,
        scheduleChangeApi: ScheduleChangeApi,
        cacheProvider: CacheProvider
    ): ScheduleChangeRepository {
        return ScheduleChangeRepository(dataRequestManager, scheduleChangeApi, cacheProvider)
    }

    /**
     * The constructor order is the request manager, the mws seats API, the bff seats API, the
     * dispatcher, then the deserializer.
     */
    @Provides
    @Singleton
    fun provideSeatsRepository(
        dataRequestManager: DataRequestManager,
        seatsApi: SeatsApi,
        seatsApiCloud: SeatsApiCloud,
        dispatcherProvider: DispatcherProvider,
        jsonDeserializer: JsonDeserializer
    ): SeatsRepository = SeatsRepository(
        dataRequestManager,
        seatsApi,
        seatsApiCloud,
        dispatcherProvider,
        jsonDeserializer
    )

    /**
     * Passes ServerActionApi unchanged.
     */
    @Provides
    @Singleton
    fun provideServerActionRepository(
        dataRequestManager: DataRequestManager,
        serverActionApi: ServerActionApi
    ): ServerActionRepository {
        return ServerActionRepository(dataRequestManager, serverActionApi)
    }

    /**
     * Depends on the sso client through SsoApi.
     */
    @Provides
    @Singleton
    fun provideSsoRepository(
        dataRequestManager: DataRequestManager,
        ssoApi: SsoApi
    ): SsoRepository {
        return SsoRepository(dataRequestManager, ssoApi)
    }

    /**
     * Takes StoredValueApi only.
     */
    @Provides
    @Singleton
    fun provideStoredValueRepository(
        dataRequestManager: DataRequestManager,
        storedValueApi: StoredValueApi
    ): StoredValueRepository {
        return StoredValueRepository(dataRequestManager, storedValueApi)
    }

    /**
     * Binds StringsRepository, whatever the method is called.
     */
    @Provides
    @Singleton
    fun provideStringsListRepository(
        dataRequestManager: DataRequestManager,
        stringsApi: StringsApi
    ): StringsRepository {
        return StringsRepository(dataRequestManager, stringsApi)
    }

    /**
     * The cache provider comes first in both the parameters and the call.
     */
    @Provides
    @Singleton
    fun provideTravelHubEligibilityRepository(
        cache: CacheProvider,
        dataRequestManager: DataRequestManager,
        rtfApi: TravelHubEligibilityRtfApi
    ): TravelHubEligibilityRepository {
        return TravelHubEligibilityRepository(cache, dataRequestManager, rtfApi)
    }

    /**
     * Receives the cloud update-reservation API from the bff client.
     */
    @Provides
    @Singleton
    fun provideUpdateReservationRepository(
        dataRequestManager: DataRequestManager,
        updateReservationAPICloud: UpdateReservationAPICloud
    ): UpdateReservationRepository =
        UpdateReservationRepository(dataRequestManager, updateReservationAPICloud)

    /**
     * The inferred InstantUpsellRepository is the binding key. It is a different type from
     * InstantUpsellFulfillmentRepository, so the two never collide.
     */
    @Provides
    @Singleton
    fun provideUpsellRepository(
        dataRequestManager: DataRequestManager,
        instantUpsellApi: InstantUpsellApi
    ) =
        InstantUpsellRepository(dataRequestManager, instantUpsellApi)

    /**
     * Passes WaitlistApi unchanged.
     */
    @Provides
    @Singleton
    fun provideWaitlistRepository(
        dataRequestManager: DataRequestManager,
        waitlistApi: WaitlistApi
    ): WaitlistRepository {
        return WaitlistRepository(dataRequestManager, waitlistApi)
    }
}
