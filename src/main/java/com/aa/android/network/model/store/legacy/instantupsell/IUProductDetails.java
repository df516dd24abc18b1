/*
 * Describes product details as seven strings that must not be null, among them a correlation ID,
 * record locator, email, locale and fulfillment type.
 */
package com.aa.android.network.model.store.legacy.instantupsell;

import org.jetbrains.annotations.NotNull;

public interface IUProductDetails {
  @NotNull
  String getCorrelationId();

  @NotNull
  String getPointOfSale();

  @NotNull
  String getRecordLocator();

  @NotNull
  String getEmail();

  @NotNull
  String getClientType();

  @NotNull
  String getLocale();

  @NotNull
  String getFulfillmentType();
}
