/*
 * Two app flow values, checkin and standalone, for tagging product details.
 */
package com.aa.android.model.store;

public enum AppFlowProductDetail {
    checkin,
    standalone,
}
