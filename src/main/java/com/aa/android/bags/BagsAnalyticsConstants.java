/*
 * Holds the string keys used when reporting bag purchases to analytics, all but BAGS namespaced
 * with the amr. prefix, plus a singleton INSTANCE; the private constructor keeps any other
 * instance from being made.
 */
package com.aa.android.bags;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Bags analytics constants
 */
@StabilityInferred(parameters = 0)
public final class BagsAnalyticsConstants {
    public static final int $stable = 0;

    @NotNull
    public static final String ANALYTICS_BAGS_ELIGIBILITY_REASON = "amr.bags_eligible_reason";

    @NotNull
    public static final String ANALYTICS_BAGS_PAYMENT_TYPE = "amr.order_payment_type";

    /**
     * The key value is bags_confirm, not a name matching the constant.
     */
    @NotNull
    public static final String ANALYTICS_BAGS_PRODUCTS_PURCHASED = "amr.bags_confirm";

    @NotNull
    public static final String ANALYTICS_BAGS_PRODUCT_NAME = "amr.ancillary_product_name";

    @NotNull
    public static final String ANALYTICS_BAGS_PRODUCT_PURCHASE_UNITS = "amr.ancillary_product_units";

    @NotNull
    public static final String ANALYTICS_BAGS_PRODUCT_REVENUE = "amr.ancillary_product_revenue";

    @NotNull
    public static final String ANALYTICS_BAGS_TOTAL_PAX = "amr.pnr_totalpax";

    /**
     * Plain value with no amr. prefix, unlike every other key in this class.
     */
    @NotNull
    public static final String BAGS = "Bags";
    @NotNull
    public static final BagsAnalyticsConstants INSTANCE = new BagsAnalyticsConstants();

    @NotNull
    public static final String PURCHASE_STATUS = "amr.purchaseStatus";

    @NotNull
    public static final String PURCHASE_STATUS_REASON = "amr.purchaseStatusReason";

    @NotNull
    public static final String PURCHASE_TRANSACTION_ID = "amr.purchaseTransactionID";

    /**
     * Private so INSTANCE stays the only instance.
     */
    private BagsAnalyticsConstants() {
    }
}
