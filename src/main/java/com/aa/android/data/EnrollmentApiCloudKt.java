/*
 * Holds a private constant with the relative loyalty service path.
 */
package com.aa.android.data;

import org.jetbrains.annotations.NotNull;

public final class EnrollmentApiCloudKt {

    @NotNull
    private static final String LOYALTY_PATH = "mobileloyalty/loyalty_v1";
}
