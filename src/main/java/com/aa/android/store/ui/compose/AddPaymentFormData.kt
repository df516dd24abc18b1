/*
 * Carries the add-payment form's login state and US states.
 */
package com.aa.android.store.ui.compose

import com.aa.data2.entity.config.resource.ResourceItem
import com.aa.data2.store.model.CreditCardAdded

data class AddPaymentFormData(
    val isLoggedIn: Boolean = false,
    val usStates: List<ResourceItem>? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore ccAdded.
     */
    var ccAdded: CreditCardAdded? = null
}
