/*
 * Lists ancillary product kinds, each paired with a fixed label in typeAsString.
 */
package com.aa.android.model.shoppingcart

enum class AncillaryProductType(val typeAsString: String) {
	INSTANT_UPSELL("Instant-Upsell"),
	BAGS("Bags"),
	SEATS("Seat"),
	UPGRADE_500_MILE("500-mile-upgrade"),
	LFBU("LFBU"),
	SDFC("SDFC")
}
