package com.aa.android.model.network;

import org.jetbrains.annotations.NotNull;

/**
 * Provides some constants regarding various API server configurations
 */
public final class AAServerKt {
    /**
     * the default MWS version
     */
    @NotNull()
    public static final java.lang.String mwsVersionDefault = "57";

    /**
     * prefix for converting an MWS version to a subdomain for mws apis
     */
    @NotNull()
    public static final java.lang.String mwsVersionPrefix = "mws_v";

    /**
     * our core domain
     */
    @NotNull()
    public static final java.lang.String aaApiDomain = "api.carrier.example";
}
