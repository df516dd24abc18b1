/*
 * Adapts a PaymentOption to PaymentMethod by copying its name, display details, flags and type
 * once at construction; the id is passed in separately.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.data2.store.httpapi.model.PaymentOption
import com.aa.data2.store.model.PaymentMethod

class PaymentOptionMethod(override var id: String, option: PaymentOption) : PaymentMethod {
    override var nickname: String? = option.name
    override var last4: String? = option.displayDetails
    override var isPrimary: Boolean = option.isPrimary
    /**
     * Not read from the option; it always starts false.
     */
    override var addToProfile: Boolean = false
    override var type: String = option.type
    override var isExpired: Boolean = option.isExpired
}
