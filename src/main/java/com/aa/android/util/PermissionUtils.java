/*
 * Checks and requests Android runtime permissions and turns request results into feedback for the
 * user. areAllPermissionsGranted reads a result pair and can show a snackbar that links to the
 * app's settings page. The location flow stores a pending event in ConfigUtils and asks for fine
 * location when it is needed. It then replays that event once either the direct check or
 * onRequestPermissionsResult sees the permission granted.
 */
package com.aa.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.config.R;
import com.aa.android.model.enums.AppPermission;
import com.aa.android.view.fragments.PermissionRationaleDialogFragment;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

    private static final String TAG = PermissionUtils.class.getSimpleName();

    private PermissionUtils() {

    }

    /**
     * Returns true only when no permission is denied, with grantResults matched to permissions by
     * index. For example, {CAMERA, ACCESS_FINE_LOCATION} with {GRANTED, DENIED} collects only
     * ACCESS_FINE_LOCATION, shows the singular message and returns false.
     */
    public static boolean areAllPermissionsGranted(
            @NonNull final Activity activity,
            @NonNull String[] permissions,
            @NonNull int[] grantResults,
            boolean showSnackbarOnDenial) {
        boolean result = false;
        List<String> deniedPermissions = new ArrayList<>();

        //Collect the denied permissions
        if(grantResults.length > 0) {
            for(int i = 0; i <= grantResults.length - 1; i++) {
                if(grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
        } else {
            //No results, so treat every permission as denied
            deniedPermissions = Arrays.asList(permissions);
        }

        if(showSnackbarOnDenial && deniedPermissions.size() > 0) {
            // One denial picks the singular format string and more pick the plural; both get the
            // comma-joined friendly names. The action opens this package's application details
            // settings so the user can change the grant.
            Snackbar snackbar =
                    Snackbar.make(activity.findViewById(android.R.id.content),
                            activity.getString(deniedPermissions.size() == 1 ?
                                            R.string.permission_denied_general_format :
                                            R.string.permissions_denied_general_format,
                                    toFriendlyPermissionsName(deniedPermissions)),
                            Snackbar.LENGTH_LONG)
                            .setAction(R.string.permission_change, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", activity.getPackageName(), null));
                                    activity.startActivity(intent);
                                }
                            });
            // The action text and the message text are both set to white; the message view is
            // found by the material library's snackbar_text id.
            snackbar.setActionTextColor(Color.WHITE);
            View view = snackbar.getView();
            TextView tv = view.findViewById(com.google.android.material.R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        }

        // When both arrays are empty nothing counts as denied, so the result is true.
        if(deniedPermissions.size() == 0) {
            result = true;
        }

        return result;
    }

    /**
     * Stops at the first permission that is not granted and never requests anything. With no
     * arguments it returns true.
     */
    public static boolean hasAllRequiredPermissions(@NonNull Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check if the app has been granted the requested permission, and request it if not.
     *
     * @param activity of the context in which to set permission result listener to.
     * @param permission being requested. See list of String constants within Manifest.permission
     * @param requestCode the unique app ID the permission/prompt exchange will be tied together with.
     * @return {@code true} if the permission is already granted, {@code false} if it was requested.
     */
    public static boolean hasPermission(@NonNull Activity activity, @NonNull String permission, int requestCode) {

        int permissionCheck = ActivityCompat.checkSelfPermission(activity, permission);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // HAS PERMISSION
            return true;
        } else {
            // DOESN'T HAVE PERMISSION
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            // The answer comes later in the activity's onRequestPermissionsResult under
            // requestCode, so false means the request is pending, not that it was denied.
            return false;
        }

    }

    /**
     * Puts ", " only before the second and later names taken from AppPermission, so two
     * permissions give "first, second" and an empty list gives an empty string.
     */
    private static String toFriendlyPermissionsName(List<String> permissions) {
        StringBuilder builder = new StringBuilder();
        for(String permission : permissions) {
            if(builder.length() > 0) {
                builder.append(", ");
                builder.append(AppPermission.fromManifestPermissionString(permission));
            } else {
                builder.append(AppPermission.fromManifestPermissionString(permission));
            }
        }

        return builder.toString();
    }

    /**
     * Every path stores the event and bundle before any check, because
     * continueAfterLocationPermissionGranted reads them back from ConfigUtils.
     */
    public static void checkForLocationPermission(final FragmentActivity activity, String lastActivityEvent, Bundle bundle) {
        // Below Android M permissions are granted at install time, so the stored event is started
        // at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ConfigUtils.setTerminalMapsEventInfo(lastActivityEvent, bundle);
            continueAfterLocationPermissionGranted(activity);
            return;
        }
        ConfigUtils.setTerminalMapsEventInfo(lastActivityEvent, bundle);

        // The rationale dialog and the direct request are both given request code 101, but
        // onRequestPermissionsResult here matches results by permission name, not by that code.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            continueAfterLocationPermissionGranted(activity);
        } else {
            //the permission is not GRANTED
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                //the user has denied the permission before, so explain why it is needed

                PermissionRationaleDialogFragment d = PermissionRationaleDialogFragment
                        .newInstance(R.string.permission_location_terminal_maps_title,
                                R.string.permission_location_terminal_maps_explanation,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                101);
                d.show(activity.getSupportFragmentManager(), "permissionDialogRationale");

            } else {
                // ASK
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        101);
            }
        }
    }

    protected static void continueAfterLocationPermissionDenied() {

    }

    protected static void continueAfterLocationPermissionGranted(FragmentActivity activity) {
        // Reads the event saved by checkForLocationPermission; if no event name was saved, nothing
        // starts.
        Pair<String, Bundle> eventInfo = ConfigUtils.getTerminalMapsEventInfo();
        if (eventInfo.first != null) {
            EventsUtils.get().startActivity(eventInfo.first, eventInfo.second);
        }
    }

    /**
     * Looks only at the first permission, ignoring case, and ignores requestCode. A null or empty
     * array leaves permission null, which fails the comparison and returns early. A denial shows
     * the settings snackbar through areAllPermissionsGranted.
     */
    public static void onRequestPermissionsResult(final AppCompatActivity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        String permission = null;
        if (permissions != null && permissions.length > 0) {
            permission = permissions[0];
        }
        if (!Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permission)) {
            return;
        }

        boolean requestPermissionResult = PermissionUtils.areAllPermissionsGranted(activity, permissions, grantResults, true);
        if (requestPermissionResult) {
            continueAfterLocationPermissionGranted(activity);
        } else {
            DebugLog.d(TAG, "Access Fine Location Permission denied");
            continueAfterLocationPermissionDenied();
        }
    }
}
