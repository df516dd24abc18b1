/*
 * Holds only a private String constant named CACHE and declares no methods.
 */
package com.aa.network2.response;

import org.jetbrains.annotations.NotNull;

public final class ResponseCacheInterceptorKt {
    @NotNull private static final String CACHE = "Cache";
}
