package com.aa.data2.store.model

/**
 * Texts of the payment card section.
 */
interface PaymentCardLabels {
    var title: String
    var subtitle: String
    var editLabel: String
}
