/*
 * Buys a list of purchasable items one at a time, never in parallel. Each item gets this helper as
 * its result listener, and every success, failure or correction result moves an index on to the
 * next item. Failed and correction-required items are collected, and once the last item reports,
 * the listener gets that list.
 */
package com.aa.android.shopping;

import com.aa.android.model.messages.AAMessage;
import com.aa.android.view.payment.PurchaseResultListener;

import java.util.ArrayList;
import java.util.List;

public class MultiProductHelper implements PurchaseResultListener<AAMessage> {
    /**
     * Index of the item being bought now. It moves forward only after that item's result arrives.
     */
    private int purchasingProductIndex = 0;
    private List<PurchasableItem<?>> allProducts;
    private List<PurchasableItem<?>> failedProducts = new ArrayList<>();
    private final MultiProductListener listener;

    public interface MultiProductListener {

        void doneWithAllPurchases(List<PurchasableItem<?>> failedProductsList);
    }

    public MultiProductHelper(List<PurchasableItem<?>> products, MultiProductListener multiProductListener) {
        allProducts = products;
        listener = multiProductListener;
    }

    public void startPurchases() {
        purchaseNextProduct();
    }

    @Override
    public void onPurchaseSuccess(AAMessage result) {
        if (!isLastProduct()) {
            purchasingProductIndex++;
            purchaseNextProduct();
        } else {
            if (listener != null) {
                listener.doneWithAllPurchases(failedProducts);
            }
        }
    }

    /**
     * An empty list starts nothing, so the listener is never called for it.
     */
    private void purchaseNextProduct() {
        if (allProducts.size() > 0) {
            PurchasableItem<?> nextItem = allProducts.get(purchasingProductIndex);
            nextItem.setPurchaseResultListener(this);
            nextItem.setIsMultiProductItem(true);
            // Only the final item saves the card. With three items, indices 0 and 1 get false and
            // index 2 gets true.
            nextItem.setShouldAddCardToProfile(isLastProduct());
            nextItem.purchase();
        }
    }

    private boolean isLastProduct() {
        return purchasingProductIndex == allProducts.size() - 1;
    }

    @Override
    public void onPurchaseFailure(AAMessage exception) {
        handleFailedProduct();
    }

    @Override
    public void onPurchaseCorrectionRequired(AAMessage result) {
        handleFailedProduct();
    }

    /**
     * Records the current item before moving on, so one failure does not stop the run. If item 1
     * of 3 fails, item 2 still runs and the listener gets a one-item list.
     */
    private void handleFailedProduct() {
        failedProducts.add(allProducts.get(purchasingProductIndex));
        if (isLastProduct()) {
            if (listener != null) {
                listener.doneWithAllPurchases(failedProducts);
            }
        } else {
            purchasingProductIndex++;
            purchaseNextProduct();
        }
    }
}
