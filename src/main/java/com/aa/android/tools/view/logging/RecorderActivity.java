/*
 * Email screen with two modes, chosen by the "LOGGER_CLIENT" extra. In logger-client mode the body
 * and attachment path come from the "EMAIL_BODY" and "FILE_URL" extras, and the subject and labels
 * come from string resources. Otherwise the body is built from a RequestResponse list stored under
 * DATA_LIST_NAME, the subject is "QA Recorder", and there is no attachment. The button sends to
 * the address typed in the rrEmail field through AAShareUtils.sendEmail.
 */
package com.aa.android.tools.view.logging;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.aa.android.aabase.util.AAShareUtils;
import com.aa.android.model.util.RequestResponse;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.tools.R;
import com.aa.android.tools.databinding.ActivityRecorderBinding;

import java.io.File;
import java.util.Collections;

public class RecorderActivity extends AmericanActivity {

    /**
     * Extra key for the parcelable RequestResponse list used in recorder mode.
     */
    public static final String DATA_LIST_NAME = "listofrequestresponseitems";

    private static final String TAG = RecorderActivity.class.getSimpleName();
    private ActivityRecorderBinding mBinding;
    private boolean mIsClientLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_recorder, null, false);
        setContentView(mBinding.getRoot());

        // The flag is read when the button is clicked, which is after onCreate has set
        // mIsClientLogger below.
        mBinding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = getIntent().getExtras();
                // filPath stays empty in recorder mode, which selects the empty attachment list
                // below.
                String emailBody, subject = "QA Recorder", filPath = "";
                if (mIsClientLogger) {
                    emailBody = bundle.getString("EMAIL_BODY");
                    subject = getString(R.string.qa_logging);
                    // FILE_URL holds a file path from File.toString(), which is turned into a file
                    // Uri for the attachment.
                    filPath = bundle.getString("FILE_URL");
                } else {
                    emailBody = RequestResponse.toLogString(bundle.getParcelableArrayList(DATA_LIST_NAME));
                }

                AAShareUtils.sendEmail(mBinding.rrEmail.getText().toString(), subject, emailBody,
                        filPath.isEmpty() ? Collections.<Uri>emptyList() : Collections.singletonList(Uri.fromFile(new File(filPath))));
            }
        });

        // With no "LOGGER_CLIENT" extra, the screen stays in recorder mode with its default
        // labels.
        mIsClientLogger = getIntent().getExtras().getBoolean("LOGGER_CLIENT", false);
        if (mIsClientLogger) {
            mBinding.rrClientName.setText(R.string.qa_logging);
            mBinding.rrTextView.setText(R.string.logger);
            setTitle(R.string.qa_logging);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.recorder, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
