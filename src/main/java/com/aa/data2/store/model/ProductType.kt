/*
 * Lists the two product kinds, Bag and Seat, used as the typed productType of SeatProduct1Dot1.
 */
package com.aa.data2.store.model

enum class ProductType { Bag, Seat }
