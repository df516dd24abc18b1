/*
 * Lists the error states that a bag-offer request can report to observers.
 */
package com.aa.android.bags.viewmodel

enum class PrepaidBagsOfferErrors {
    GENERIC_ERROR
}
