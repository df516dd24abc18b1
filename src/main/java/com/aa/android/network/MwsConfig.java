/*
 * Process-wide holder for the MWS network configuration and the HTTP plumbing built from it. The
 * single instance is created on the first instance(Context) call; it parses network_config.json
 * and builds two State objects, one with a plain client and one with an authenticating client.
 * Static accessors that take a Context create the instance on demand, while getNetworkConfig()
 * without one fails if nothing has created it yet. States are held in volatile fields and replaced
 * as whole objects, so readers see one complete set.
 */
package com.aa.android.network;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.aabase.util.PreferencesHelper;
import com.aa.android.network.api.client.AAHttpClient;
import com.aa.android.network.api.client.AARequestIntercepter;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.api.client.Guard;
import com.aa.android.network.api.client.GuardClient;
import com.aa.android.network.config.NetworkConfig;
import com.aa.android.network.config.NetworkManager;

import retrofit.RestAdapter;

/**
 * This class provides an interface to our MWS config file and the configuration variables per
 * the desired silo
 *
 */
public class MwsConfig {

	// Preference key under which an overridden QA silo endpoint is stored.
	public static final String QA_SILO = "aa:qa_silo";
	private static final String CONFIG_PATH = "network_config.json";
	private static final String MWS_BASE_URL = "aa.com";

	private static volatile MwsConfig sInstance;
	
	private volatile MwsConfig.State state;
	private volatile MwsConfig.State stateWithAuthorization;
	
	private final NetworkConfig networkConfig;
	
	private MwsConfig(Context context) {
		networkConfig = createNetworkConfig(context);
		state = newState(context, networkConfig, false);
		stateWithAuthorization = newState(context, networkConfig, true);
	}

	/**
	 * Throws instead of creating the instance, because building one needs a Context; callers must
	 * have gone through instance(Context) first.
	 */
	private static MwsConfig instance() {
		MwsConfig instance = sInstance;
		if (instance == null) {
			throw new NullPointerException("config is null");
		}
		return instance;
	}
	
	/**
	 * Double-checked locking: the volatile read avoids the lock once the instance exists, and the
	 * second read inside the lock keeps two racing threads from building two instances.
	 */
	public static MwsConfig instance(Context context) {
		MwsConfig instance = sInstance;
		if (instance == null) {
			synchronized (MwsConfig.class) {
				instance = sInstance;
				if (instance == null) {
					instance = new MwsConfig(context);
					sInstance = instance;
				}
			}
		}
		return instance;
	}
	
	public NetworkConfig getNetworkConfigInstance() {
		return networkConfig;
	}
	
	public GuardClient client() {
		return state.client;
	}

	public State state() {
		return state;
	}

	/**
	 * Returns the state whose client came from AAHttpClient.getWithAuthentication, while state()
	 * and client() use the plain one.
	 */
	public State stateWithJwt() {
		return stateWithAuthorization;
	}

	/**
	 * The Guard comes from the plain client's info, not the authenticated one.
	 */
	public Guard guard() {
		return client().info().guard();
	}

	private void updateEndpoint(String endpoint) {
		state = updateStateUri(endpoint, false);
		stateWithAuthorization = updateStateUri(endpoint, true);
	}

	private State updateStateUri(String endpoint, boolean authentication) {
		State base = authentication ? stateWithAuthorization: state;
		final Uri baseUri = base.endpoint;
		Uri uri = getEndpoint(endpoint, MwsConfig.this.networkConfig);
		if ((uri == null) || baseUri.equals(uri)) {
			return base;
		}
		PreferencesHelper.edit().putString(QA_SILO, uri.toString()).apply();
		return base.withEndpoint(uri, authentication);
	}

	/**
	 * Only returns the shared configuration, creating the instance on first use. The
	 * Context-taking accessors below all go through this or instance(Context).
	 */
	public static NetworkConfig init(Context context) {
		return instance(context).networkConfig;
	}
	
	public static String getEndpoint(Context context) {
		return instance(context).networkConfig.toEndpoint();
	}
	
	public static Uri getEndpointUri(Context context) {
		return Uri.parse(getEndpoint(context));
	}

	public static NetworkConfig getNetworkConfig() {
		return instance().networkConfig;
	}

	public static NetworkConfig getNetworkConfig(Context context) {
		return init(context);
	}

	public static String getBaseEndpoint() {
		return MWS_BASE_URL;
	}

	public static void setEndpoint(String endpoint) {
	}

	public static String getOriginalEndpoint(Context context) {
		NetworkConfig config  = init(context);
		return config.toEndpoint();
	}

	public static String getHostURL(Context context) {
		NetworkConfig config = init(context);
		return config.toHostEndpoint();
	}

	public static String getHost(Context context) {
		return init(context).getHost();
	}

	private static NetworkConfig createNetworkConfig(Context context) {
		String text = AAFileUtils.loadAssetAsString(context, CONFIG_PATH);
		return new NetworkManager().getAppNetworkConfig(true, text);
	}

	@Nullable
	private static Uri parseUri(String endpoint) {
		if (endpoint != null) {
			Uri uri = Uri.parse(endpoint);
			if ((uri != null) && (uri.getScheme() != null) && (uri.getHost() != null)) {
				return uri;
			}
		}
		return null;
	}

  private static Uri qaEndpoint(NetworkConfig config) {
		String url = PreferencesHelper.getString(QA_SILO, null);
		return getEndpoint(url, config);
	}

	private static Uri getEndpoint(String url, NetworkConfig config) {
		return config.toEndpointUri();
	}

	/**
	 * Derives the URI through qaEndpoint and wraps it in a State whose client depends on the
	 * authentication flag.
	 */
	private State newState(Context context, NetworkConfig config, boolean authentication) {
		return newState(context, qaEndpoint(config), authentication);
	}

	private State newState(Context context, Uri uri, boolean authentication) {
		return new State(context, uri, authentication);
	}

	/**
	 * Bundles what is needed to call one endpoint: the URI, the client, an interceptor, and a
	 * RestAdapter built on the client's OkHttp instance. All fields are final, so a different
	 * endpoint means building a new State.
	 */
	public static final class State {
		public final Uri endpoint;
		public final GuardClient client;
		public final AARequestIntercepter interceptor;
		public final RestAdapter restAdapter;

		private State(Context context, Uri uri, boolean authentication) {
			endpoint = uri;
			client = authentication ? AAHttpClient.getWithAuthentication(context): AAHttpClient.get(context);
			// The interceptor receives only the path of the URI, while the adapter gets the full
			// URI string.
			interceptor = AARequestIntercepter.create(context, uri.getPath());
			restAdapter = AARestAdapterBase.createBuilder(client.okHttp())
					.setEndpoint(uri.toString())
					.setRequestInterceptor(interceptor)
					.build();
		}

		private State withEndpoint(Uri uri, boolean authentication) {
			Application context = AALibUtils.get().getApplication();
			return new State(context, uri, authentication);
		}
	}
}
