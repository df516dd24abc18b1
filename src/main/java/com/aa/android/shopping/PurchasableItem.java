/*
 * Base class for one thing a user can buy in the shopping flow, typed by its details object PD.
 * Subclasses supply the purchase call, messages, totals, cancel, change and conversion to
 * ancillary products. This class holds the totals, the result listener and the flags set during a
 * multi-product run. The onMultiProduct methods store a message and pass success or failure to the
 * listener with a null result.
 */
package com.aa.android.shopping;

import androidx.fragment.app.FragmentActivity;

import com.aa.android.model.Notification;
import com.aa.android.model.shoppingcart.AncillaryProduct;
import com.aa.android.view.payment.PurchaseResultListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class PurchasableItem<PD> {
    /**
     * The field is public and can be changed, and it can also be reached through the protected
     * getter and setter.
     */
    public PD purchaseDetails;

    /**
     * Totals start at zero instead of null, so reading them before calculateTotals gives 0.
     */
    private BigDecimal upgradeTotal = new BigDecimal(0);
    private BigDecimal refundTotal = new BigDecimal(0);
    private BigDecimal taxesTotal = new BigDecimal(0);
    private BigDecimal withCouponTotal = new BigDecimal(0);
    protected BigDecimal total = new BigDecimal(0);
    private int multiplier = 0;
    protected boolean multipax = false;
    private boolean isMultiProductItem = false;
    private boolean shouldAddCardToProfile = false;
    private FragmentActivity activity;
    protected PurchaseResultListener purchaseResultListener;
    private String multiProductPurchaseFailedMessage;
    private String multiProductSuccessMessage;

    public abstract String getPurchasingMessage();
    public abstract void purchase();
    public abstract List<Notification> getMessages();
    public abstract void calculateTotals();
    public abstract void cancel();
    public abstract void change();
    public abstract List<AncillaryProduct> toAncillaryProducts();

    /**
     * This constructor does not calculate totals; the four-argument constructor does.
     */
    protected PurchasableItem(FragmentActivity activity, PD purchaseDetails, PurchaseResultListener purchaseResultListener) {
        this.purchaseDetails = null;

        this.activity = activity;
        this.purchaseDetails = purchaseDetails;
        this.purchaseResultListener = purchaseResultListener;
    }

    /**
     * calculateTotals runs inside the base constructor, before the subclass's field initialisers
     * and constructor body. It therefore sees the fields set here, while subclass fields still
     * hold their default values.
     */
    protected PurchasableItem(boolean calculateTotals, FragmentActivity activity, PD purchaseDetails, PurchaseResultListener purchaseResultListener) {
        this(activity, purchaseDetails, purchaseResultListener);
        calculateTotals();
    }

    protected void setPurchaseDetails(PD details) {
        purchaseDetails = details;
    }

    protected PD getPurchaseDetails() {
        return purchaseDetails;
    }

    /**
     * Needs the activity passed to the constructor; a null activity throws here.
     */
    public String getPurchaseLabel() {
        return activity.getString(R.string.upgrade);
    }

    public boolean showCostTotal() {
        return true;
    }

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

    public void setTotal(BigDecimal Total) {
        this.total = Total;
    }

    protected PurchaseResultListener getPurchaseResultListener() {
        return purchaseResultListener;
    }

    protected void setPurchaseResultListener(PurchaseResultListener listener) {
        purchaseResultListener = listener;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public boolean getMultipax() {
        return multipax;
    }

    public void setIsMultiProductItem(boolean isMultiProduct) {
        isMultiProductItem = isMultiProduct;
    }

    public boolean isMultiProductItem() {
        return isMultiProductItem;
    }

    protected FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Keeps items whose total is above zero, so zero and negative totals drop out: totals of
     * 25.00, 0 and -5 leave one item. compareTo ignores scale, so 0.00 counts as zero. A null list
     * gives an empty list. The cast does not check PD, so a mismatched type fails only where a
     * detail is later used.
     */
    public static <PD> List<PurchasableItem<PD>> getFilteredList(List<PurchasableItem<?>> allPurchasable) {
        List<PurchasableItem<PD>> filteredItems = new ArrayList<>();
        if (allPurchasable != null) {
            for (PurchasableItem<?> item : allPurchasable) {
                if (item.getTotal().compareTo(BigDecimal.ZERO) > 0) {
                    filteredItems.add((PurchasableItem<PD>) item);
                }
            }
        }
        return filteredItems;
    }

    /**
     * Stores the message, then reports success with a null result. When the listener is a
     * MultiProductHelper, it ignores the result value and moves to the next item.
     */
    public void onMultiProductPurchaseSuccess(String successMessage) {
        setMultiProductSuccessMessage(successMessage);
        if (purchaseResultListener != null) {
            purchaseResultListener.onPurchaseSuccess(null);
        }
    }

    /**
     * The text passed in is stored as the success message. The coupon total is kept for
     * getwithCouponTotal before success is reported.
     */
    public void onMultiProductPurchaseSeats(String failureMessage, BigDecimal withCouponTotal) {
        setMultiProductSuccessMessage(failureMessage);
        this.withCouponTotal =withCouponTotal;
        if (purchaseResultListener != null) {
            purchaseResultListener.onPurchaseSuccess(null);
        }
    }

    /**
     * Stores the message, then reports failure with null. A MultiProductHelper listener counts
     * that as a failed item and moves on.
     */
    public void onMultiProductPurchaseFailure(String failureMessage) {
        setMultiProductPurchaseFailedMessage(failureMessage);
        if (purchaseResultListener != null) {
            purchaseResultListener.onPurchaseFailure(null);
        }
    }

    /**
     * MultiProductHelper sets this to true only for the last item of a run.
     */
    public void setShouldAddCardToProfile(boolean shouldAddCardToProfile) {
        this.shouldAddCardToProfile = shouldAddCardToProfile;
    }

    protected boolean shouldAddCardToProfile() {
        return shouldAddCardToProfile;
    }

    private void setMultiProductPurchaseFailedMessage(String multiProductPurchaseFailedMessage) {
        this.multiProductPurchaseFailedMessage = multiProductPurchaseFailedMessage;
    }

    public String getMultiProductPurchaseFailedMessage() {
        return multiProductPurchaseFailedMessage;
    }

    public void setMultiProductSuccessMessage(String multiProductSuccessMessage) {
        this.multiProductSuccessMessage = multiProductSuccessMessage;
    }

    public String getMultiProductSuccessMessage() {
        return multiProductSuccessMessage;
    }

    public BigDecimal getwithCouponTotal() {
        return withCouponTotal;
    }
}
