/*
 * Dagger component that builds its object graph from AuctionModule and injects those dependencies
 * into AuctionCalloutProvider and AuctionOfferViewModel instances.
 */
package com.aa.android.auction.dagger

import com.aa.android.auction.bannerprovider.AuctionCalloutProvider
import com.aa.android.auction.viewmodel.AuctionOfferViewModel
import dagger.Component

@Component(modules = [AuctionModule::class])
interface AuctionComponent {

    @Component.Builder
    interface Builder {
        /**
         * Supplies the AuctionModule instance whose provisions the built component uses.
         */
        fun auctionModule(auctionModule: AuctionModule): Builder
        fun build(): AuctionComponent
    }

    fun inject(auctionCalloutProvider: AuctionCalloutProvider)
    fun inject(viewModel: AuctionOfferViewModel)
}
