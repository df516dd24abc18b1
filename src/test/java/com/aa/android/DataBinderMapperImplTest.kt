package com.aa.android

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.aa.android.databinding.BenefitsSegmentHeaderItemBindingImpl
import com.aa.android.databinding.FragmentUpgradePurchaseReviewBindingImpl
import com.aa.android.servicerecovery.databinding.GenericBannerBindingImpl
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's data-binding mappers as DataBindingUtil reaches them: the root mapper for the app's
 * own layouts, the package mappers it depends on for theirs, and the checks on a view's tag.
 */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun dataBindingUtilBuildsTheBindingsOfTheAppsAndItsPackagesLayouts() {
        val own = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.benefits_segment_header_item, null, false)
        assertTrue(own is BenefitsSegmentHeaderItemBindingImpl)
        val review = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_upgrade_purchase_review, null, false)
        assertTrue(review is FragmentUpgradePurchaseReviewBindingImpl)
        // A view inflated without data binding is bound through its root tag, which the package
        // mapper of servicerecovery resolves.
        val bannerView = inflater.inflate(R.layout.generic_banner, null, false)
        assertTrue(DataBindingUtil.bind<ViewDataBinding>(bannerView) is GenericBannerBindingImpl)
    }

    @Test
    fun aViewWithoutTheLayoutsTagIsRefusedAndOtherLayoutsAreLeftToOtherMappers() {
        val mapper = DataBinderMapperImpl()
        val untagged = View(context)
        assertThrows(RuntimeException::class.java) {
            mapper.getDataBinder(null, untagged, R.layout.benefits_segment_header_item)
        }
        val wrongTag = View(context).apply { tag = "layout/benefits_segment_header_item_1" }
        val e = assertThrows(IllegalArgumentException::class.java) {
            mapper.getDataBinder(null, wrongTag, R.layout.benefits_segment_header_item)
        }
        assertTrue(e.message!!.startsWith("The tag for benefits_segment_header_item is invalid"))
        assertNull(mapper.getDataBinder(null, untagged, R.layout.generic_banner))
    }
}
