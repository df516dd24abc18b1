/*
 * Defines the closed set of navigation requests in the choose-flights flow; targets without data
 * are singletons, while the others carry the slice, position, URL, link or form data needed to
 * reach them.
 */
package com.aa.android.booking.search.chooseflights

import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.model.enums.MobileLink
import com.aa.data2.booking.model.Slice

sealed class Navigate {
    class Details(val slice: Slice) : Navigate()
    object Back : Navigate()
    object Sort : Navigate()
    class SeatMap(val position: Int, val sliceId: String) : Navigate()

    class ViewFareDetails(
        val productBulletsUi: List<ProductBulletUi>,
        val productTitle: String,
        val onBenefitDeeplinkClick: (String) -> Unit
    ) : Navigate()

    class MobileLinkNavigate(val mobileLink: MobileLink) : Navigate()

    class UrlNavigate(val url: String) : Navigate()
    class WebWrapper(val formData: Map<String, String>) : Navigate()
}
