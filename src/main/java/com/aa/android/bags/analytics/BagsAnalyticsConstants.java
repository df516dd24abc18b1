/*
 * Holds the string keys used for bag-purchase analytics. Every key except BAGS carries the "amr."
 * prefix. The values are compile-time constants, so Java inlines them into callers, and a changed
 * value only takes effect in callers that are recompiled.
 */
package com.aa.android.bags.analytics;

public class BagsAnalyticsConstants {
    public static final String BAGS = "Bags";
    public static final String PURCHASE_STATUS = "amr.purchaseStatus";
    public static final String PURCHASE_STATUS_REASON = "amr.purchaseStatusReason";
    public static final String PURCHASE_TRANSACTION_ID = "amr.purchaseTransactionID";
    public static final String ANALYTICS_BAGS_PRODUCTS_PURCHASED = "amr.bags_confirm";
    public static final String ANALYTICS_BAGS_PRODUCT_PURCHASE_UNITS = "amr.ancillary_product_units";
    public static final String ANALYTICS_BAGS_PRODUCT_NAME = "amr.ancillary_product_name";
    public static final String ANALYTICS_BAGS_PRODUCT_REVENUE = "amr.ancillary_product_revenue";
    public static final String ANALYTICS_BAGS_ELIGIBILITY_REASON = "amr.bags_eligible_reason";
    public static final String ANALYTICS_BAGS_PAYMENT_TYPE = "amr.order_payment_type";
    public static final String ANALYTICS_BAGS_TOTAL_PAX = "amr.pnr_totalpax";
}
