package com.aa.android.model.api;

import org.jetbrains.annotations.NotNull;

public interface GeoApi {
    /**
     * The US states (code and name), from the bundled asset or else from the places service.
     */
    @NotNull()
    public com.aa.android.model.api.DataReply<java.util.List<com.aa.android.model.USState>> usStates();
}
