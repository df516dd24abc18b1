/*
 * Dialog that shows a permission rationale from string resources. When the user taps OK it
 * requests the given permissions with the given request code through the fragment's own
 * requestPermissions, so the result comes back to this fragment. newInstance packs the arguments
 * into a Bundle and onCreateDialog reads them back.
 */
package com.aa.android.view.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.aa.android.config.R;

public class PermissionRationaleDialogFragment extends DialogFragment {
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String PERMISSION_NAMES = "permission_names";
    private static final String PERMISSION_REQUEST_CODE = "permission_request_code";

    /**
     * The arguments go into a Bundle so they survive recreation of the fragment. Create instances
     * through this method, because onCreateDialog reads getArguments without a null check.
     */
    public static PermissionRationaleDialogFragment newInstance(@StringRes int title,
                                                                @StringRes int message,
                                                                String[] permissionNames,
                                                                int requestCode) {
        PermissionRationaleDialogFragment fragment = new PermissionRationaleDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(TITLE, title);
        arguments.putInt(MESSAGE, message);
        arguments.putStringArray(PERMISSION_NAMES, permissionNames);
        arguments.putInt(PERMISSION_REQUEST_CODE, requestCode);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int title = getArguments().getInt(TITLE);
        int message = getArguments().getInt(MESSAGE);
        String[] permissions = getArguments().getStringArray(PERMISSION_NAMES);
        int requestCode = getArguments().getInt(PERMISSION_REQUEST_CODE);
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null or empty array, OK only closes the dialog and no permission
                        // request is made.
                        if (permissions != null && permissions.length > 0) {
                            // Calling the fragment's requestPermissions, not the activity's,
                            // delivers the result to this fragment's onRequestPermissionsResult
                            // with requestCode.
                            requestPermissions(permissions, requestCode);
                        }
                    }
                })
                .create();
    }
}
