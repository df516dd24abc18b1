/*
 * Error kinds for a prepaid bags offer; the only value is a generic error.
 */
package com.aa.android.bags.ui.viewmodel;

public enum PrepaidBagsOfferErrors {
  GENERIC_ERROR,
}
