/*
 * Picks one endpoint configuration out of JSON text by name. Each public method parses the text
 * afresh into a NetworkList and selects an entry, so no state is kept between calls.
 * getAppNetworkConfig chooses by release flag and default name; the others scan for a fixed or
 * given name.
 */
package com.aa.android.network.config;

import com.aa.android.aabase.util.DebugLog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class NetworkManager {

	private static String TAG = NetworkManager.class.getSimpleName();

	/**
	 * Release builds look up only "Production" and return null when it is absent. Other builds try
	 * the default name, then fall back to the first endpoint, which throws
	 * IndexOutOfBoundsException on an empty list.
	 */
	public NetworkConfig getAppNetworkConfig(boolean isRelease, String fileName) {
		NetworkList networkList = parseConfigFile(fileName);
		String defaultConfig = networkList.getDefaultConfig();
		Map<String, NetworkConfig> configMap = new HashMap<>(5);
		// If two entries share a name, the later one replaces the earlier in the map.
		for (NetworkConfig networkConfig : networkList.getEndpoints()) {
			configMap.put(networkConfig.getName(), networkConfig);
		}
		if (isRelease) {
			return configMap.get("Production");
		}
		if(configMap.containsKey(defaultConfig)) {
			return configMap.get(defaultConfig);
		}

		DebugLog.e(TAG, "Network config not found, using first network configuration");
		return networkList.getEndpoints().get(0);
	}

	public NetworkConfig getFlifo(String fileName) {
		NetworkList networkList = parseConfigFile(fileName);
		for (NetworkConfig networkConfig : networkList.getEndpoints()) {
			if(networkConfig.getName().equals("FLIFO-QA")) {
				return networkConfig;
			}
		}
		return null;
	}

	public NetworkConfig getBFF(String fileName) {
		NetworkList networkList = parseConfigFile(fileName);
		for (NetworkConfig networkConfig : networkList.getEndpoints()) {
			if(networkConfig.getName().equals("BFF")) {
				return networkConfig;
			}
		}
		return null;
	}

	public NetworkConfig getConfig(String environmentName, String fileName) {
		NetworkList networkList = parseConfigFile(fileName);
		// Returns the first entry whose name equals environmentName exactly, or null when none
		// does.
		for (NetworkConfig networkConfig : networkList.getEndpoints()) {
			if(networkConfig.getName().equals(environmentName)) {
				return networkConfig;
			}
		}
		return null;
	}

	/**
	 * The argument is handed to Gson as the JSON text itself.
	 */
	private NetworkList parseConfigFile(String fileName) {
		Gson gson = new Gson();
		return gson.fromJson(fileName, NetworkList.class);
	}
}
