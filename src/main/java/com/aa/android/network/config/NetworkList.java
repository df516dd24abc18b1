/*
 * Holds parsed network settings: the name of the default endpoint and the endpoint configurations
 * that a name is matched against.
 */
package com.aa.android.network.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetworkList {

	/**
	 * The JSON key is "default", a Java keyword, so the field needs another name.
	 */
	@SerializedName("default")
	private String defaultConfig;
	private List<NetworkConfig> endpoints;

	public String getDefaultConfig() {
		return defaultConfig;
	}

	public void setDefaultConfig(String defaultConfig) {
		this.defaultConfig = defaultConfig;
	}

	public List<NetworkConfig> getEndpoints() {
		return endpoints;
	}

	public void setEndpoints(List<NetworkConfig> endpoints) {
		this.endpoints = endpoints;
	}

}
