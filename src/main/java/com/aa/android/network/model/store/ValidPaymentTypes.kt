package com.aa.android.network.model.store

/*
 * The valid payment types reply (and its asset file) stands once, in data2's store model.
 */
typealias ValidPaymentTypes = com.aa.data2.store.httpapi.model.ValidPaymentTypes
