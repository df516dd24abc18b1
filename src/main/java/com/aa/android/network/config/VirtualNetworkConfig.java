/*
 * Gson binding for a JSON object that holds two endpoint configurations under hyphenated keys.
 */
package com.aa.android.network.config;

import com.google.gson.annotations.SerializedName;

public class VirtualNetworkConfig {
    @SerializedName("sabre-data")
    private NetworkConfig sabreConfig;
    @SerializedName("virtual-aadvantage")
    private NetworkConfig aadvantageServiceConfig;

    public NetworkConfig getSabreConfig() {
        return sabreConfig;
    }

    public void setSabreConfig(NetworkConfig sabreConfig) {
        this.sabreConfig = sabreConfig;
    }

    public NetworkConfig getAadvantageServiceConfig() {
        return aadvantageServiceConfig;
    }

    public void setAadvantageServiceConfig(NetworkConfig aadvantageServiceConfig) {
        this.aadvantageServiceConfig = aadvantageServiceConfig;
    }
}
