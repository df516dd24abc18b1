/*
 * Drives PaymentManager with two fake providers, one for the same-day flight change and one for
 * 500-mile upgrades. Each fake records what it is asked to pay and answers success or failure as
 * its pays flag says. setUp adds one product of each. Each test calls payForProducts or
 * retryPurchase, observes the returned LiveData on a started activity and idles the main looper,
 * so the result is set before it is read. The tests cover the flight change being paid first, a
 * retry paying only what failed, the need for a loading dialog, and one product per provider.
 */
package com.aa.android.store.ui

import android.app.Application
import android.app.ProgressDialog
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.aa.android.aabase.AALibUtils
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.reservation.Slice
import com.aa.android.sdfc.SameDayFlightChangePaymentData
import com.aa.android.sdfc.SameDayFlightChangeProduct
import com.aa.android.store.PaymentProvider
import com.aa.android.store.PaymentProviderId
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.PaymentResult
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductDiscount
import com.aa.android.upgrades.FiveHundredMileUpgradeProduct
import com.aa.data2.entity.manage.sdfc.SDFCOffer
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Paying for a cart: the same-day flight change is paid before the other products, and a retry pays
 * only what failed.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentManagerTest {

    /** A payment back end that answers each product with the outcome set for its provider. */
    private class Provider(override val id: PaymentProviderId, var pays: Boolean) : PaymentProvider {
        /**
         * Every product passed to makePayment, in call order; the tests count these to see which
         * providers were really charged.
         */
        val paid = mutableListOf<Product>()
        override val paymentLoadingText = "Paying"
        override val resultCodeOnChange = 2
        override fun isInCheckinPath() = false
        override fun updateCheckinPathState(isInCheckinPath: Boolean) {}
        override fun makePayment(product: Product, discount: ProductDiscount?, paymentInfo: PaymentInfo): LiveData<ProviderPaymentDetails> {
            paid.add(product)
            // The details echo the product's cost and count and this provider's id, with pays as
            // the outcome. The MutableLiveData already holds its value, so an observer gets it as
            // soon as it observes.
            return MutableLiveData(ProviderPaymentDetails(product.cost, product.count, "t", "m", pays, id))
        }
    }

    private val sdfc = Provider(PaymentProviderId.SDFC, true)
    private val upgrades = Provider(PaymentProviderId.UPGRADE_500_MILE, true)
    private val manager = PaymentManager(setOf(sdfc, upgrades))
    private lateinit var activity: ComponentActivity

    private val price = SDFCOfferPrice("g1", "FARE", "110.00", "50.00", "USD", "50.00", "5.00", "0")
    private val flightChange = SameDayFlightChangeProduct(SameDayFlightChangePaymentData(
        SDFCOffer(listOf("t1", "t2"), listOf(price), emptyList()), price, "SDFC", Slice(), "ABC123"))
    private val upgrade = FiveHundredMileUpgradeProduct(null, 2, 25.0)

    @Before
    fun setUp() {
        AALibUtils.get().setApplication(ApplicationProvider.getApplicationContext<Application>())
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        manager.addProduct(flightChange, false)
        manager.addProduct(upgrade, false)
    }

    /**
     * LiveData only delivers to an owner that is at least started, which setup() ensures. Idling
     * the main looper lets posted work finish before result is read, and the !! fails the test if
     * no result arrived.
     */
    private fun pay(run: () -> LiveData<PaymentResult>): PaymentResult {
        var result: PaymentResult? = null
        run().observe(activity) { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    @Test
    fun cartPaysTheFlightChangeForEveryTravelerThenTheUpgrades() {
        // 150 is the flight change's 100 for its two travelers, t1 and t2, plus the upgrade's 2 ×
        // 25.0 = 50.
        assertEquals(150.0, manager.getTotalOfAllProductsCost(), 0.001)

        val result = pay { manager.payForProducts(PaymentInfo(), activity, ProgressDialog(activity)) }

        // setScale(2) brings the amount to the same scale as "150.00", because BigDecimal equality
        // also compares scale.
        assertEquals(BigDecimal("150.00"), result.totalPurchaseAmount.setScale(2))
        assertEquals(PaymentManager.PaymentState.SUCCESS, manager.state)
    }

    @Test
    fun failedFlightChangeLeavesTheUpgradesUnpaid() {
        sdfc.pays = false

        val result = pay { manager.payForProducts(PaymentInfo(), activity, ProgressDialog(activity)) }

        // The upgrade provider was never called, yet both products are reported failed: a failed
        // flight change fails the rest without paying them.
        assertEquals(0, upgrades.paid.size)
        assertEquals(setOf(PaymentProviderId.SDFC, PaymentProviderId.UPGRADE_500_MILE), result.allFailedPurchases.map { it.providerId }.toSet())
        assertEquals(PaymentManager.PaymentState.FAILURE, manager.state)
    }

    @Test
    fun retryPaysOnlyWhatFailedAndKeepsEarlierSuccesses() {
        upgrades.pays = false
        val first = pay { manager.payForProducts(PaymentInfo(), activity, ProgressDialog(activity)) }
        upgrades.pays = true

        // Retrying from the first result does not pay the flight change again, so it is paid once,
        // while the upgrade is paid a second time. The retry's successes still include the earlier
        // flight change.
        val retry = pay { manager.retryPurchase(first, PaymentInfo(), ProgressDialog(activity), activity) }

        assertEquals(1, sdfc.paid.size)
        assertEquals(2, upgrades.paid.size)
        assertEquals(setOf(PaymentProviderId.SDFC, PaymentProviderId.UPGRADE_500_MILE), retry.allSuccessfulPurchases.map { it.providerId }.toSet())
    }

    @Test
    fun withoutALoadingDialogNothingIsPaid() {
        // With a null loading dialog payForProducts charges nothing and reports both products as
        // failed.
        val result = pay { manager.payForProducts(PaymentInfo(), activity, null) }

        assertEquals(0, sdfc.paid.size + upgrades.paid.size)
        assertEquals(2, result.allFailedPurchases.size)
    }

    @Test
    fun aNewProductOfTheSameProviderReplacesTheOldOne() {
        // A second upgrade product replaces the first instead of adding to it, so there are still
        // 2 products and the total is 100 + 1 × 25.0 = 125.
        manager.addProduct(FiveHundredMileUpgradeProduct(null, 1, 25.0), false)

        assertEquals(2, manager.getNumberOfProductsAvailableForPurchase())
        assertEquals(125.0, manager.getTotalOfAllProductsCost(), 0.001)
    }
}
