package com.aa.android.model.store

/*
 * The cart's payment and purchase-result parts stand once, in data2's store model; the names of
 * this package (used by Payment, PurchaseResponse, SeatProduct and their JSON adapters) point at them.
 */
typealias Button = com.aa.data2.store.model.Button
typealias ButtonAction = com.aa.data2.store.model.ButtonAction
typealias ItemDetail = com.aa.data2.store.model.ItemDetail
typealias GooglePayment = com.aa.data2.store.model.GooglePayment
typealias SeatProductDetails = com.aa.data2.store.httpapi.model.SeatProductDetails
