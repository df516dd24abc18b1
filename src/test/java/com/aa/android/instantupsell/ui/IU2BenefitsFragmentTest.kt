/*
 * Adds the benefits fragment to a plain host, detaches and reattaches it so its view is destroyed
 * and built again, and checks the new list still holds both benefits from its arguments.
 */
package com.aa.android.instantupsell.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.android.instantupsell.model.InstantUpsellBenefit
import dagger.android.AndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The upsell's benefits, shown again when the fragment's view is built anew. */
@RunWith(RobolectricTestRunner::class)
class IU2BenefitsFragmentTest {

    /**
     * The host offers a Dagger support fragment injector; the empty lambda injects nothing into
     * the fragment.
     */
    class HostActivity : FragmentActivity(), HasSupportFragmentInjector {
        override fun supportFragmentInjector() = AndroidInjector<Fragment> { }
    }

    @Test
    fun aRecreatedViewListsTheBenefitsAgain() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = IU2BenefitsFragment()
        fragment.arguments = android.os.Bundle().apply {
            // The key must be the one the fragment reads its benefits from; two benefits are given
            // so the count can be checked.
            putParcelableArrayList("com.aa.android.upsell offer", arrayListOf(InstantUpsellBenefit(null, "Relax", "Lie-flat seats"), InstantUpsellBenefit(null, "Bags", "Two free bags")))
        }
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Detach destroys the fragment's view and attach builds a new one; commitNow runs each at
        // once, so the view found below is the rebuilt one.
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.benefits_recycler)
        // Two items show that the rebuilt view refilled its adapter from the kept arguments.
        assertEquals(2, list.adapter?.itemCount)
    }
}
