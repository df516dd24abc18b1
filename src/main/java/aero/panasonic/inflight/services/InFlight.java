package aero.panasonic.inflight.services;

import aero.panasonic.inflight.services.appauth.HttpAuthConnection;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;
import aero.panasonic.inflight.services.utils.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class InFlight {

    private static final String TAG = InFlight.class.getSimpleName();
    private static String PACKAGE_NAME;
    private static String appVersionName;


    /**
    * <p>
    * This enum class has the list of errors which can be returned by the services.
    * </p>
    */
    public enum Error {

        ERROR_SYSTEM_VERSION_NOT_SUPPORTED, /**Android Platform OS not supported*/
        ERROR_SYSTEM_DATE_INVALID, /**system date on device is older than the SDK build date*/
        ERROR_SDK_VERSION_INCOMPATIBLE, /**The API version of the SDK is not compatible with the service.*/
        ERROR_SERVICE_INTERNAL, /**There was an internal error on the SDK, or it was unable to communicate with the service*/
        /**Thrown when exception occured and service is unavaialbe */
        ERROR_SERVICE_UNAVAILABLE;

        /**
         * This method returns a string description of the error.
         *
         * @return The string description of the error
         */
        public static String getErrorMessage(Error error) {

            String errorMessage = "Error code not found.";
            if (error != null) {
                switch (error) {

                    case ERROR_SYSTEM_VERSION_NOT_SUPPORTED:
                        errorMessage = "Android Platform OS version not supported.";
                        break;
                    case ERROR_SYSTEM_DATE_INVALID:
                        errorMessage = "Device Date seems to be invalid.";
                        break;
                    case ERROR_SDK_VERSION_INCOMPATIBLE:
                        errorMessage = "SDK version not compatible";
                        break;
                    case ERROR_SERVICE_INTERNAL:
                    case ERROR_SERVICE_UNAVAILABLE:
                        errorMessage = "service unavailable";
                        break;
                }
            }
            return errorMessage;
        }

        /**
         * This method converts the id of an <code>InFlight.Error</code> into its respective <code>InFlight.Error</code>.
         *
         * @param errorId Int
         * @return InFlight.Error
         */

        public static InFlight.Error getInFlightErrorById(int errorId) {

            return InFlight.Error.values()[errorId];
        }

        public final int getErrorId() {

            return this.ordinal();
        }

    }

	private static final String sdkVersionName = Utils.getSdkVersionName();

    static {
    	HttpAuthConnection connection = HttpAuthConnection.getInstance();
    }
    
	public static String getSDKVersion() {
        StringBuilder version = new StringBuilder(sdkVersionName);
        version.insert(0, "");
        version.insert(0, "SDK Version: ");
        return version.toString();
    }

    public boolean checkCompatibility(Context context, String requestingPackageName, String SDKVersionString, IInFlightCallback callback){
    	HttpAuthConnection connection = HttpAuthConnection.getInstance();
    	connection.init(context);

        //Return false if callback is null
        if(callback == null){
            return false;
        }

        // 1. Check the platform version Check
        boolean isSupportedVersion = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN);
        if(!isSupportedVersion){
            callback.onInitServiceFailed(requestingPackageName, Error.ERROR_SYSTEM_VERSION_NOT_SUPPORTED);
            return false;
        }

        /*
         * 2. Check for valid time and Check for in-Seatback or not
         * 
         * if not "in-seatback" then check for system Timestamp
         */
        boolean isValidTime = (ServiceUtil.isOnSeatback(context) || (System.currentTimeMillis() >= Utils.getSdkBuildTimestamp()));
        if(!isValidTime){
            callback.onInitServiceFailed(requestingPackageName, Error.ERROR_SYSTEM_DATE_INVALID);
            return false;
        }

        // 3. SDK compatibility check
        if(!"".trim().equalsIgnoreCase(SDKVersionString.trim())){
            callback.onInitServiceFailed(requestingPackageName, Error.ERROR_SDK_VERSION_INCOMPATIBLE);
            return false;
        }

        return true;
    }

	public void setAppId(Context context, String appId) {
		Log.v(TAG, "setAppId()");
		HttpAuthConnection connection = HttpAuthConnection.getInstance();
		context = context.getApplicationContext();
		connection.setAirlineKey(context, appId);
	}

	/**
	 * Constructs a user agent string for HTTP request headers.
	 * <p>
	 * Constructed user agent string will be in the following format: <br/>
	 * Dalvik/<version_number> (Linux; U; Android <version_number>;
	 * <device_model> Build/<build_id>) InFlight/<SDK_version>
	 * <app_label>/<app_version_name>
	 */
	public static String getUserAgentString() {
		return getUserAgentString(null);
	}

	/**
	 * Constructs a user agent string for HTTP request headers.
	 * <p>
	 * Constructed user agent string will be in the following format: <br/>
	 * Dalvik/<version_number> (Linux; U; Android <version_number>;
	 * <device_model> Build/<build_id>) InFlight/<SDK_version>
	 * <app_label>/<app_version_name>
	 */
	public static String getUserAgentString(Context appContext) {
		StringBuilder userAgent = new StringBuilder(128);
		userAgent.append("Dalvik/");
		userAgent.append(System.getProperty("java.vm.version")); // such as 1.1.0
		userAgent.append(" (Linux; U; Android ");

		String version = Build.VERSION.RELEASE; // such as 1.0
		userAgent.append(version.length() > 0 ? version : "1.0");

		// add the model for the release build
		if ("".equals(Build.VERSION.CODENAME)) {
			String model = Build.MODEL;
			if (model.length() > 0) {
				userAgent.append("; ");
				userAgent.append(model);
			}
		}
		String id = Build.ID; // "MASTER" or "M4-rc20"
		if (id.length() > 0) {
			userAgent.append(" Build/");
			userAgent.append(id);
		}
		userAgent.append(") ").append("InFlight/").append(getSDKVersion());
		if (null != appContext) {
			PACKAGE_NAME = getAppLabel(appContext);
		}

		if (null != appContext) {
			appVersionName = getAppVersionName(appContext);
		}

		userAgent.append(" ").append(PACKAGE_NAME).append("/")
				.append(appVersionName);
		return userAgent.toString();
	}

	/**
	 * Gets the application's version name from the context.
	 */
	private static String getAppVersionName(Context context) {

		String versionName = "Invalid App Version";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Lookup and set the package label
	 */
	private static String getAppLabel(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String appLabel = "Unknown";
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = packageManager.getApplicationInfo(context
					.getApplicationInfo().packageName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
		}
		if (applicationInfo != null) {
			appLabel = (String) packageManager.getApplicationLabel(applicationInfo);
		}
		return appLabel;
	}

}
