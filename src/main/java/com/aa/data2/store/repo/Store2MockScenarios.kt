/*
 * Lists mock carts, each pairing a cart id with a JSON asset filename.
 */
package com.aa.data2.store.repo

enum class Store2MockScenarios(val cartId: String, val filename: String, val cartDescription: String) {
    BAGS_SA_BLIND("3", "3_saBags.json", "Initial spec creation"),
    CR_Something("2", "2_changeRes.json", "\$0 cost"),
    IU_Multi_Pax("1", "1_instantUpsell.json", "bla bla 1");

    companion object {
        /**
         * Scans entries in declaration order and returns the first with an equal cartId, or null
         * when none matches; for example "2" gives CR_Something.
         */
        fun getCartCloudMock(cartId: String): Store2MockScenarios? {
            values().forEach {
                if (it.cartId == cartId) {
                    return it
                }
            }
            return null
        }
    }
}
