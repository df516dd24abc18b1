/*
 * Lists the ancillary product kinds. Each constant carries a fixed string form, returned by
 * getTypeAsString, which differs from the constant's name in spelling and case.
 */
package com.aa.android.store.ui.model;

import org.jetbrains.annotations.NotNull;

public enum AncillaryProductType {

    INSTANT_UPSELL("Instant-Upsell"),
    BAGS("Bags"),
    SEATS("Seat"),
    UPGRADE_500_MILE("500-mile-upgrade"),
    LFBU("LFBU"),
    SDFC("SDFC");

    @NotNull
    private final String typeAsString;

    @NotNull
    public final String getTypeAsString() {
        return this.typeAsString;
    }

    AncillaryProductType(String typeAsString) {
        this.typeAsString = typeAsString;
    }

}
