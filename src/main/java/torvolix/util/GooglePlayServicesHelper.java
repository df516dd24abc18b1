package torvolix.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks that Google Play services are usable and, when the user can fix a problem, offers the
 * fix. Apps can limit how often the fix dialog appears with {@link #setErrorOptions}.
 */
public class GooglePlayServicesHelper {

    public enum PlayServicesStatus {
        SUCCESS,
        ERROR_USER_RESOLUTION,
        ERROR_NO_RESOLUTION
    }

    /**
     * Decides whether the dialog offering to fix Play services may be shown now.
     */
    public interface ErrorOptions {
        boolean shouldShowErrorDialog(Context context);
    }

    private static volatile ErrorOptions errorOptions;

    protected GooglePlayServicesHelper() {
    }

    public static void setErrorOptions(ErrorOptions options) {
        errorOptions = options;
    }

    /**
     * True unless options were set and refuse it.
     */
    public static boolean shouldShowErrorDialog(Context context) {
        ErrorOptions options = errorOptions;
        return options == null || options.shouldShowErrorDialog(context);
    }

    public static PlayServicesStatus getPlayServicesStatus(Context context) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            return PlayServicesStatus.SUCCESS;
        }
        return canAttemptPlayServices(resultCode) ? PlayServicesStatus.ERROR_USER_RESOLUTION : PlayServicesStatus.ERROR_NO_RESOLUTION;
    }

    /**
     * Whether the user can resolve the given availability result.
     */
    public static boolean canAttemptPlayServices(int resultCode) {
        return GoogleApiAvailability.getInstance().isUserResolvableError(resultCode);
    }

    /**
     * Same as {@link #getPlayServicesStatus(Context)}; shows nothing.
     */
    public static PlayServicesStatus checkPlayServices(Context context) {
        return getPlayServicesStatus(context);
    }

    /**
     * Checks the status and, when the user can fix it and the dialog may be shown, shows the fix
     * dialog; its result comes back to the activity under requestCode.
     */
    public static PlayServicesStatus checkPlayServices(Activity activity, int requestCode) {
        PlayServicesStatus status = getPlayServicesStatus(activity);
        if (status == PlayServicesStatus.ERROR_USER_RESOLUTION && shouldShowErrorDialog(activity)) {
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            Dialog dialog = availability.getErrorDialog(activity, availability.isGooglePlayServicesAvailable(activity), requestCode);
            if (dialog != null) {
                dialog.show();
            }
        }
        return status;
    }
}
