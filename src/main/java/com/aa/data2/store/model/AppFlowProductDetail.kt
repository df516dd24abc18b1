/*
 * Lists the two flow values a product detail can carry: checkin and standalone.
 */
package com.aa.data2.store.model

enum class AppFlowProductDetail {
    checkin,

    standalone
}
