/*
 * Activity base offering a dialog for editing the MWS endpoint URL. The dialog prefills the
 * current endpoint, shows the original one and offers two buttons. Either button passes the old
 * URL and the trimmed new URL to afterSettingMWSEndpoint, the second also flagging no pinning,
 * then calls the finishedSettingMWSEndpoint hook before dismissing.
 */
package com.aa.android.tools.view;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.network.MwsConfig;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.tools.R;
import com.aa.android.util.ToolsUtils;

import java.util.Arrays;

public class ToolsActivity extends AmericanActivity {

    private static final String TAG = ToolsActivity.class.getSimpleName();

    protected void showQaSiloEditDialog() {
        // A finishing activity gets no dialog, only a debug log line.
        if (!isFinishing()) {
            final String mwsUrl = MwsConfig.getEndpoint(this);
            LayoutInflater inflater = getLayoutInflater();
            final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.qa_edit_mws_url_dialog, null);

            TextView message = (TextView) layout.findViewById(R.id.message);
            message.setText(String.format("Edit Qa Silo below if needed.\nOriginal url:\n%s", MwsConfig.getOriginalEndpoint(this)));

            final EditText input = (EditText) layout.findViewById(R.id.input);
            input.setText(mwsUrl);

            getDialogs().show(MwsIconType.NONE, "Set Mws Endpoint", "", layout, true, Arrays.asList(getString(android.R.string.ok), getString(R.string.ok_without_pinning)), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The index follows the order of the label list: 0 for OK, 1 for OK without
                    // pinning; any other index only dismisses the dialog.
                    if (which == 0) {
                        afterSettingMWSEndpoint(mwsUrl, input.getText().toString().trim(), false);
                        finishedSettingMWSEndpoint();
                    } else if (which == 1) {
                        afterSettingMWSEndpoint(mwsUrl, input.getText().toString().trim(), true);
                        finishedSettingMWSEndpoint();
                    }
                    dialog.dismiss();
                }

            });
        } else {
            DebugLog.d(TAG, "Unable to launch QA silo dialog.  Activity is finishing.");
        }
    }

    /**
     * Subclasses may override this; by default it delegates to the tools bridge.
     */
    protected void afterSettingMWSEndpoint(String originalUrl, String newUrl, boolean withoutPinning) {
        ToolsUtils.get().getToolsBridge().defaultAfterSettingMWSEndpoint(originalUrl, newUrl, withoutPinning);
    }
    /**
     * Empty hook for subclasses, called after either button's endpoint update.
     */
    public void finishedSettingMWSEndpoint() {

    }

}
