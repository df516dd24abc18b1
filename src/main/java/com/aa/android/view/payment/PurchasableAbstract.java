/*
 * Base for purchasable offers. It holds the activity, the PurchaseHelper, the typed purchase
 * details and the result listener, plus four BigDecimal totals that start at zero. Subclasses fill
 * the totals in calculateTotals(), which the constructor calls as its last step, and they
 * implement purchase() and cancel(). Callers read the totals through the public getters.
 */
package com.aa.android.view.payment;

import com.aa.android.R;
import com.aa.android.view.AActivity;

import java.math.BigDecimal;

public abstract class PurchasableAbstract<PD> {
    private final AActivity activity;
    private final PurchaseHelper purchaseInfo;
    private PD purchaseDetails = null;
    private PurchaseResultListener purchaseResultListener;

    // monetary values
    private BigDecimal upgradeTotal = new BigDecimal(0);
    private BigDecimal refundTotal = new BigDecimal(0);
    private BigDecimal taxesTotal = new BigDecimal(0);
    private BigDecimal total = new BigDecimal(0);

    /**
     * calculateTotals() runs here after the four fields are set, so subclasses can read the
     * purchase details in it. Any field a subclass assigns in its own constructor still holds its
     * default value during this call.
     */
    protected PurchasableAbstract(AActivity activity, PurchaseHelper purchaseInfo, PD purchaseDetails, PurchaseResultListener purchaseResultListener) {
        this.activity = activity;
        this.purchaseInfo = purchaseInfo;
        this.purchaseDetails = purchaseDetails;
        this.purchaseResultListener = purchaseResultListener;

        calculateTotals();
    }

    protected AActivity getActivity() {
        return activity;
    }

    protected PurchaseHelper getPurchaseInfo() {
        return purchaseInfo;
    }

    protected void setPurchaseDetails(PD purchaseDetails) {
        this.purchaseDetails = purchaseDetails;
    }

    protected PD getPurchaseDetails() {
        return purchaseDetails;
    }

    /**
     * Must derive the totals from the state set in the base constructor, since it runs before
     * subclass constructor bodies.
     */
    public abstract void calculateTotals();

    /**
     * Default label; subclasses override it with a count-specific one.
     */
    public String getPurchaseLabel() {
        return getActivity().getString(R.string.upgrade);
    }

    public abstract void purchase();

    public abstract void cancel();

    public BigDecimal getUpgradeTotal() {
        return upgradeTotal;
    }

    public void setUpgradeTotal(BigDecimal upgradeTotal) {
        this.upgradeTotal = upgradeTotal;
    }

    public BigDecimal getRefundTotal() {
        return refundTotal;
    }

    public void setRefundTotal(BigDecimal refundTotal) {
        this.refundTotal = refundTotal;
    }

    public BigDecimal getTaxesTotal() {
        return taxesTotal;
    }

    public void setTaxesTotal(BigDecimal taxesTotal) {
        this.taxesTotal = taxesTotal;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    protected PurchaseResultListener getPurchaseResultListener() {
        return purchaseResultListener;
    }
}
