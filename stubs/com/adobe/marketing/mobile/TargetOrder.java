// Stand-in for the Adobe Experience Platform SDK (com.adobe.marketing.mobile), which no registry
// here serves: an order (id, total, purchased product ids) sent with a Target request.
package com.adobe.marketing.mobile;

import java.util.List;

public class TargetOrder {
    private final String id;
    private final double total;
    private final List<String> purchasedProductIds;

    public TargetOrder(String id, double total, List<String> purchasedProductIds) {
        this.id = id;
        this.total = total;
        this.purchasedProductIds = purchasedProductIds;
    }
}
