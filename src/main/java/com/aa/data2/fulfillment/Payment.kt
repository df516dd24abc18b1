package com.aa.data2.fulfillment

/**
 * A way to pay for a purchase: a new credit card, a stored card or a wallet token.
 */
interface Payment
