/*
 * Builds the argument bundle that opens the slider screen in instant-upsell mode with a close
 * button, and looks up string resources by name through the context AALibUtils supplies.
 */
package com.aa.android.instantupsell.utils

import android.content.Context
import android.os.Bundle
import com.aa.android.aabase.AALibUtils
import com.aa.android.model.reservation.FlightData
import com.aa.android.ui.american.slider.view.SliderActivity

object InstantUpsellUtils {
    fun getInstantUpsellBundle(flightData: FlightData): Bundle {
        val bundle = SliderActivity.BundleBuilder()
            .setIsCloseButtonPresent(true)
            .setAction("com.aa.android.action.instant_upsell")
        val bundleBuilder = bundle.build()
        // The flight data is added after build, so it sits beside the keys the builder wrote.
        bundleBuilder.putParcelable("com.aa.android.flight_data", flightData)
        return bundleBuilder
    }

    fun getStringResourceByName(stringResId: String): String {
        val context: Context = AALibUtils.get().context
        val packageName = context.packageName
        // An empty name returns "" without a lookup; an unknown name makes getIdentifier return 0,
        // and getString(0) throws Resources.NotFoundException.
        return if (stringResId.isEmpty()) {
            ""
        } else context
            .getString(context.resources.getIdentifier(stringResId, "string", packageName))
    }
}
