/*
 * Holds the Gson-deserialized application configuration: a list of named resources with
 * last-update values, a list of feature toggles and an optional decommission message. Both list
 * getters replace a missing appConfig object with an empty one, so they return empty collections
 * rather than null.
 */
package com.aa.android.model.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.AAListUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parsing class specifically for retrieving the application configuration json object.
 */
public class AppConfigList {
	@SerializedName("appConfig")
	private Inner mConfig;
	@SerializedName("decommissionMessage")
	private DecommissionMessage decommissionMessage;

	public DecommissionMessage getDecommissionMessage() {
		return decommissionMessage;
	}

	/**
	 * Builds a new map on every call, keyed by resource name, so edits to the returned map do not
	 * reach this object; when two resources share a name, the later one in the list wins.
	 */
	@NonNull
	public Map<String, Resource> getResources() {
		if (mConfig == null) {
			mConfig = new Inner();
		}
		List<Resource> resources = mConfig.getResources();
		Map<String,Resource> map = new HashMap<>(resources.size());
		for (Resource resource : resources) {
			map.put(resource.getName(), resource);
		}
		return map;
	}

	@NonNull
	public List<FeatureToggle> getToggles() {
		if (mConfig == null) {
			mConfig = new Inner();
		}
		return mConfig.getToggles();
	}

	@Override
	public String toString() {
		return "com.aa.android.network.AppConfig{" +
				"mConfig=" + mConfig +
				'}';
	}

	private static final class Inner {

		@SerializedName("resources") private List<Resource> mResources;
		@SerializedName("toggles") private List<FeatureToggle> mFeatureToggles;

		@NonNull
		public List<Resource> getResources() {
			// The empty list is stored back into the field, so later calls return that same
			// instance.
			if (mResources == null) {
				mResources = Collections.emptyList();
			}
			return mResources;
		}

		@NonNull
		public List<FeatureToggle> getToggles() {
			return mFeatureToggles != null ? mFeatureToggles : Collections.<FeatureToggle>emptyList();
		}

		@Override
		public String toString() {
			return "Inner{" +
					"mResources=" + AAListUtils.toString(mResources) +
					"mFeatureToggles" + AAListUtils.toString(mFeatureToggles) +
					'}';
		}
	}

	/**
	 * A named resource whose lastUpdateTimeStamp string, combining a timestamp and an app version,
	 * is read into an AppConfigValue.
	 */
	public static final class Resource {
		@SerializedName("resourceName") private String mName;
		@SerializedName("lastUpdateTimeStamp") private AppConfigValue mLastUpdated;

		public String getName() {
			return mName;
		}

		public AppConfigValue getLastUpdated() {
			return mLastUpdated;
		}

		@Override
		public String toString() {
			return "Resource{" +
					"mName='" + mName + '\'' +
					", mLastUpdated='" + mLastUpdated + '\'' +
					'}';
		}
	}

	public static final class FeatureToggle {

		@SerializedName("name") private String name;
		/**
		 * The JSON key "state" is read into this boolean, so a toggle whose state is absent stays
		 * at the Java default of false and counts as disabled.
		 */
		@SerializedName("state") private boolean enabled;

		public String getName() {
			return name;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		@Override
		public String toString() {
			return "FeatureToggle{" +
					"name='" + name + '\'' +
					", state='" + enabled + '\'' +
					'}';
		}
	}
}
