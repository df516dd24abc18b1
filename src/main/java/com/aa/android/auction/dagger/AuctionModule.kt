/*
 * Dagger module supplying the volunteer service, auction analytics and auction eligibility API
 * objects. Each @Provides method is unscoped and calls a no-argument constructor, so every
 * injection receives a new instance.
 */
package com.aa.android.auction.dagger

import com.aa.android.auction.api.AuctionAnalyticsApi
import com.aa.android.auction.api.AuctionEligibilityApi
import com.aa.android.auction.api.VolunteerServiceApi
import dagger.Module
import dagger.Provides

@Module
class AuctionModule {

    @Provides
    fun providesVolunteerServiceApi(): VolunteerServiceApi {
        return VolunteerServiceApi()
    }
    @Provides
    fun providesAnalyticsApi(): AuctionAnalyticsApi{
        return AuctionAnalyticsApi()
    }

    @Provides
    fun providesAuctionEligibilityApi() :AuctionEligibilityApi{
        return AuctionEligibilityApi()
    }



}
