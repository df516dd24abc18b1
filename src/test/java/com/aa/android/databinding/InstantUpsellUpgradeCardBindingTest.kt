/*
 * Inflates the upgrade layout that includes the unavailable-slice rows, binds one slice into it
 * and flushes the binding. It then checks that the included cabin row got its own generated
 * binding, and which direct-child row of the root shows the slice's cities.
 */
package com.aa.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.aa.android.R
import com.aa.android.instantupsell.model.UnavailableSlice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The card of the instant-upsell upgrade screen (InstantUpsellUpgradeFragmentV2): its included rows
 * bind, and the slice that can't be upgraded shows in the row for its place in the trip.
 */
@RunWith(RobolectricTestRunner::class)
class InstantUpsellUpgradeCardBindingTest {

    @Test
    fun theReturnSliceThatCannotBeUpgradedShowsBelowTheCabins() {
        val binding = DataBindingUtil.inflate<FragmentInstantUpsellUpgradeWithUnavailableSliceBinding>(
            LayoutInflater.from(ApplicationProvider.getApplicationContext()),
            R.layout.fragment_instant_upsell_upgrade_with_unavailable_slice, null, false)

        binding.setUnavailableSlice(UnavailableSlice("LHR", "DFW", "Return", 1, "Fri, Mar 8"))
        // Data binding defers view updates, so without this flush the rows' visibility and texts
        // would still be unbound when they are read.
        binding.executePendingBindings()

        assertTrue(binding.upgradeFlightCabins.upgradeFirstCabin is InstantupsellUpgradeItemBindingImpl)
        val root = binding.root as ViewGroup
        // Only direct children of the root are searched, in child order; mapNotNull drops children
        // with no binding or with a binding of another layout.
        val segments = (0 until root.childCount).mapNotNull {
            DataBindingUtil.getBinding<ViewDataBinding>(root.getChildAt(it)) as? InstantupsellUnavailableSegmentLayoutBinding
        }
        // There are exactly two such rows: the first is hidden and the second is shown for this
        // slice.
        assertEquals(listOf(View.GONE, View.VISIBLE), segments.map { it.root.visibility })
        assertEquals("LHR", segments[1].ordCity.text.toString())
        assertEquals("DFW", segments[1].destCity.text.toString())
    }
}
