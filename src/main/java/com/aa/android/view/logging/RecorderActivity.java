/*
 * Lets the user send an e-mail to an address typed into a form, in one of two modes chosen by the
 * LOGGER_CLIENT intent extra. In logger mode the labels and title change, and the body, subject
 * and attachment path come from extras set by PastLoggerOutputActivity. Otherwise the body is
 * built from a list of RequestResponse items passed under DATA_LIST_NAME. AAUtils.sendEmail does
 * the sending.
 */
package com.aa.android.view.logging;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.model.RequestResponse;
import com.aa.android.util.AAUtils;
import com.aa.android.view.AActivity;

import java.util.ArrayList;

public class RecorderActivity extends AActivity {
    private static final String TAG = RecorderActivity.class.getSimpleName();

    /**
     * Intent extra key for the parcelable list of RequestResponse items used in recorder mode.
     */
    public static final String DATA_LIST_NAME = "listofrequestresponseitems";

    private boolean mIsClientLogger;

    @Bind(R.id.rr_email)
    EditText mEdit;

    @Bind(R.id.rr_client_name)
    TextView mClientName;

    @Bind(R.id.rr_textView)
    TextView mRecorderText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recorder);

        ButterKnife.bind(this);

        // Needs extras on the intent; without the flag the screen stays in recorder mode.
        mIsClientLogger = getIntent().getExtras().getBoolean("LOGGER_CLIENT", false);

        if(mIsClientLogger){
            mClientName.setText(R.string.qa_logging);
            mRecorderText.setText(R.string.logger);
            setTitle(R.string.qa_logging);
        }
    }

    @OnClick(R.id.button)
    public void onSubmitClick() {
        Bundle extras = getIntent().getExtras();
        // Recorder mode keeps this empty path and the fixed subject.
        String fileUrl = "";
        String subject = "QA Recorder";

        String body;
        if (mIsClientLogger){
            body = extras.getString("EMAIL_BODY");
            subject=getString(R.string.qa_logging);
            fileUrl=extras.getString("FILE_URL");
        }else{
            ArrayList<RequestResponse> rrItemList = extras.getParcelableArrayList(DATA_LIST_NAME);
            body = RequestResponse.toLogString(rrItemList);
        }
        AAUtils.sendEmail(this, mEdit.getText().toString(), subject, body.toString(), fileUrl);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.recorder, menu);
        return true;
    }

    @Override
    protected boolean canRefresh() {
        // Tells AActivity this screen has nothing to refresh.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
