/*
 * Checks that ProductWithContext adds up its subtotal, segment tax and tax total, and that the
 * display helpers round to two decimals half up.
 */
package com.aa.data2.store.model

import com.aa.data2.store.httpapi.model.Product
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductWithContextTest {

    private class Seat : Product<String> {
        override var productId = "seat-1"
        override var productDetails = "12A"
    }

    @Test
    fun cartItemTotalsItsSubtotalAndTaxesAndShowsTwoDecimalsRoundedHalfUp() {
        val item = ProductWithContext("shop-1", Seat(), subTotal = BigDecimal("100"),
            segmentTax = BigDecimal("5"), taxTotal = BigDecimal("12.345"))

        // 100 + 5 + 12.345 = 117.345; the total keeps all three decimals, and only the display
        // rounds it, to 117.35.
        assertEquals(BigDecimal("117.345"), item.totalCost)
        assertEquals("$117.35", item.totalCost.toCurrencyDisplay("$"))
        assertEquals("2.50", BigDecimal("2.5").toCurrency())
    }
}
