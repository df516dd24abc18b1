/*
 * Shows one stored log entry, looked up by the ID in the launching intent, as formatted HTML in a
 * scrolling text view, with its tag and time in the toolbar. The toolbar menu can copy the shown
 * text to the clipboard or save it as a text file in an "AA Logger" folder on external storage. It
 * can also write that file and hand its path to RecorderActivity for e-mailing. mFilePath and
 * mSavedByUser link the write path to onDestroy, which deletes a file written only for e-mail.
 */
package com.aa.android.view.logging;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.util.AAUtils;
import com.aa.android.util.DebugLog;
import com.aa.android.util.logging.LoggingDataModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class PastLoggerOutputActivity extends AppCompatActivity {
    private static final String TAG = LoggerOutputActivity.class.getSimpleName();


    @Bind(R.id.logging_output)
    TextView mLogOutput;
    @Bind(R.id.logging_toolbar)
    Toolbar mToolbar;

    LoggingDataModel mData;
    int mID;
    String mTag;
    String mTime;
    /**
     * Path of the last successful write. It is nulled again after a plain save, so only an e-mail
     * file is left here for onDestroy.
     */
    private  File mFilePath;
    /**
     * Set once a plain save succeeds, so onDestroy leaves the file alone from then on.
     */
    private boolean mSavedByUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loggeroutput);
        ButterKnife.bind(this);

        // The intent must carry extras or this throws; a missing ID falls back to 1.
        mID = getIntent().getExtras().getInt("ID", 1);
        mData = new LoggingDataModel(mID).getLogByColumnId();
        mTag = mData.getTag();

        // This string also forms the file name, so saved files are named tag_yyyy-MM-dd
        // HH:mm:ss.txt.
        mTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", mData.getDate()).toString();

        initToolbar();

        mLogOutput.setMovementMethod(new ScrollingMovementMethod());
        mLogOutput.setText(Html.fromHtml(mData.getLogString())); // display formatted log.
    }

    private void initToolbar() {
        mToolbar.setTitle(mTag);
        mToolbar.setSubtitle(mTime);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("ID", mID);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logoutput_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The shared menu resource also has a history item, which is dropped here each time the
        // menu is prepared.
        menu.removeItem(R.id.action_history);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_email:
                sendEmail();
                result = true;
                break;
            case R.id.action_copy:
                copyToClipboard();
                result = true;
                break;
            case R.id.action_save:
                writeLogsToFile(false);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void copyToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(mTag, mLogOutput.getText().toString());
        clipboard.setPrimaryClip(clip);
        DebugLog.toastLong(this, "Copied to Clipboard");
    }

    private void sendEmail() {
        // RecorderActivity is opened only when the file was written, since its attachment path
        // comes from mFilePath.
        if (writeLogsToFile(true)) {
            Intent i = new Intent(this, RecorderActivity.class);
            i.putExtra("LOGGER_CLIENT", true);
            i.putExtra("EMAIL_BODY", "Please,find " + mTag + " -Logging file attached.\n\n Br. AA mobile team");
            i.putExtra("FILE_URL", mFilePath.toString());
            startActivity(i);
        }
    }

    /**
     * With email true, no toast is shown and mFilePath is kept for sendEmail. With email false,
     * the outcome is toasted and mFilePath is cleared. Returns whether the file was written.
     */
    private boolean writeLogsToFile(boolean email) {
        boolean result = false;
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "AA Logger");
            if (!root.exists())
                root.mkdirs();
            // Any exception from creating the folder or writing ends here, not only IOException,
            // and leaves result false.
            result = write(root);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (!email) {
            mFilePath = null;
            if (result) {
                mSavedByUser = true;
                DebugLog.toastLong(this, "New file: " + mTag + "_" + mTime + ".txt in folder AA Logger");
            } else
                DebugLog.toastLong(this, "Error, file not saved !");
        }
        return result;
    }

    private boolean write(File root) {
        boolean result = true;
        FileWriter writer = null;
        try {
            // A second write with the same tag and time replaces the earlier file, because
            // FileWriter truncates it.
            File filePath = new File(root, mTag + "_" + mTime + ".txt");
            writer = new FileWriter(filePath);
            writer.append(mLogOutput.getText().toString());
            if (writer != null) {
                writer.flush();
                writer.close();
            }
            // remembered so the file can be attached to the e-mail and removed on destroy
            mFilePath = filePath;

        } catch (IOException ex) {
            result = false;
            DebugLog.e(TAG, ex.getMessage());
        } finally {
            // Closes the writer when append or flush threw before the close above was reached.
            AAUtils.safelyCloseStream(writer);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Still set only after an e-mail write, because writeLogsToFile clears it after a plain
        // save. An e-mail copy of a file the user saved has the same name and is kept.
        if (mFilePath != null && !mSavedByUser) {
            File initFile = new File(mFilePath.getPath());
            // Any failure to delete is ignored.
            initFile.delete();
        }
        super.onDestroy();
    }
}
