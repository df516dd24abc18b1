/*
 * Holds an ancillary product name and revenue string for analytics. Static helpers format purchase
 * ids and product detail strings from the Channel and ProductType enums plus the event keys in
 * ShoppingAnalyticsConstants. The helpers use no instance state and only join their inputs with
 * the separators shown. equals compares both name and revenue, while hashCode uses the name alone.
 */
package com.aa.android.shopping.model.analytics;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PurchaseAncillaryProduct implements ShoppingAnalyticsConstants {

    private static final String dateFormat = "MMddyyyy";

    private String anc_product_name;
    private String anc_revenue;

    public PurchaseAncillaryProduct(String anc_product_name, String anc_revenue) {
        this.anc_product_name = anc_product_name;
        this.anc_revenue = anc_revenue;
    }

    public String getAnc_product_name() {
        return anc_product_name;
    }

    public String getAnc_revenue() {
        return anc_revenue;
    }

    public void setAnc_revenue(String anc_revenue) {
        this.anc_revenue = anc_revenue;
    }



    /**
     * Builds the purchase id as "channel:value:date", with the date formatted as MMddyyyy.
     */
    public static String toPurchaseID(PurchaseAncillaryProduct.Channel channel, String reservationDateString, Date reservationDate){
        StringBuilder purchaseId = new StringBuilder();
        // A new SimpleDateFormat is built on every call, so no formatter is shared between
        // threads. For example, channel CHECKIN with value "ABC123" gives "checkin:ABC123:"
        // followed by the eight-digit month, day and year.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        purchaseId.append(channel.getChannel()).append(":").append(reservationDateString).append(":")
                .append(format.format(reservationDate));

        return purchaseId.toString();
    }

    public static String toProductPurchaseDetails(PurchaseAncillaryProduct.ProductType productType,
                                                  int unitPrice, BigDecimal totalRevenue){

        StringBuilder purchaseDetails = new StringBuilder();
        // "#.00" always prints two decimals and drops a leading zero, so 12.5 becomes "12.50" and
        // 0.5 becomes ".50". Example: FIVE_HUNDRED_MILE_UPGRADE_ANYTIME with unitPrice 2 and
        // revenue 12.5 gives ";500MileUpgradeAnytime;;;event8=2|event9=12.50".
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        purchaseDetails.append(";").append(productType.getProductName()).append(";;;")
                .append(ANC_UNITS).append(String.valueOf(unitPrice)).append(ANC_REVENUE).append(decimalFormat.format(totalRevenue));

        return purchaseDetails.toString();
    }

    public static String to500MileUpgradeCheckinDetails(int lfbu, int rq_cnfd_upgrades, int required_upgrades){

        StringBuilder purchaseDetails = new StringBuilder();
        // Example: lfbu 3, rq_cnfd_upgrades 1 and required_upgrades 2 give
        // ";500MileUpgradeCheckIn;;;event23=1|event24=2|event26=3".
        purchaseDetails.append(";").append(ProductType.FIVEHUNDREDMILEUPGRADE_CHECKIN.getProductName()).append(";;;")
                .append(ANC_EVENTS_RQ_CNFD_UPGRADES_VALUE).append("=").append(String.valueOf(rq_cnfd_upgrades)).append("|")
                .append(ANC_EVENTS_RQ_UPGRADES_REQUIRED_VALUE).append("=").append(String.valueOf(required_upgrades)).append("|")
                .append(ANC_EVENTS_LFBU_VALUE).append("=").append(String.valueOf(lfbu));

        return purchaseDetails.toString();
    }


    @Override
    public int hashCode() {
        // A null product name makes this throw NullPointerException, even though equals accepts
        // null names.
        return anc_product_name.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PurchaseAncillaryProduct that = (PurchaseAncillaryProduct) o;

        // A field is compared only when it is non-null in this object. A null name or revenue here
        // therefore matches any value in the other object, which makes the check one-sided.
        if (anc_product_name != null ? !anc_product_name.equals(that.getAnc_product_name()) : false) return false;

        if (anc_revenue != null ? !anc_revenue.equals(that.getAnc_revenue()) : false) return false;

        return true;
    }

    public enum ProductType {
        FIVEHUNDREDMILEUPGRADE_CHECKIN("500MileUpgradeCheckIn"),
        FIVE_HUNDRED_MILE_UPGRADE_ANYTIME("500MileUpgradeAnytime"),
        NONE("");

        private final String productName;

        ProductType(String productName) {
            this.productName = productName;
        }

        public String getProductName() {
            return productName;
        }
    }

    public enum Channel {
        CHECKIN("checkin"),
        RESERVATION("reservation"),
        ANYTIME("anytime"),
        NONE("");

        private final String channel;

        Channel(String channel) {
            this.channel = channel;
        }

        public String getChannel() {
            return channel;
        }

        /**
         * Matching ignores case, so "CheckIn" maps to CHECKIN. Unknown text falls back to NONE,
         * and a null s throws NullPointerException.
         */
        public static Channel fromString(String s) {
            for (Channel r :
                    Channel.values()) {
                if(s.equalsIgnoreCase(r.getChannel())) {
                    return r;
                }
            }
            return NONE;
        }
    }
}
