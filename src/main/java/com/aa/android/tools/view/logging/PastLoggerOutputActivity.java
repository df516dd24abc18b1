/*
 * Shows one stored log entry, looked up by the "ID" extra, as HTML in a scrolling text view, with
 * its tag as the title and its formatted date as the subtitle. Copy, save and email all use the
 * displayed text, which keeps the styling and drops the markup tags. Files follow the same rules
 * as the MWS screen: an email write keeps mFilePath so onDestroy deletes the file, while a
 * successful save clears mFilePath and sets mSavedByUser.
 */
package com.aa.android.tools.view.logging;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.util.logging.LoggingDataModel;
import com.aa.android.tools.R;
import com.aa.android.tools.databinding.ActivityLoggeroutputBinding;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class PastLoggerOutputActivity extends AppCompatActivity {

    private static final String TAG = LoggerOutputActivity.class.getSimpleName();
    String mTime;
    LoggingDataModel mData;
    int mID;
    String mTag;
    private ActivityLoggeroutputBinding mBinding;
    private File mFilePath;
    private boolean mSavedByUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_loggeroutput, null, false);
        setContentView(mBinding.getRoot());

        Bundle extras = getIntent().getExtras();
        // Falls back to row 1 when the intent carries no "ID".
        mID = extras.getInt("ID", 1);
        mData = new LoggingDataModel(mID).getLogByColumnId();

        mTag = mData.getTag();
        // The pattern gives time to the second; this string becomes the subtitle and part of the
        // file name, "<tag>_<time>.txt".
        mTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", mData.getDate()).toString();

        initToolbar();

        mBinding.loggingOutput.setMovementMethod(new ScrollingMovementMethod());
        // fromHtml turns the markup into styled text; getText() later returns that text without
        // tags, and both copy and write use it.
        mBinding.loggingOutput.setText(Html.fromHtml(mData.getLogString()));
    }

    private void initToolbar() {
        mBinding.loggingToolbar.setTitle(mTag);
        mBinding.loggingToolbar.setSubtitle(mTime);
        setSupportActionBar(mBinding.loggingToolbar);

        mBinding.loggingToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mBinding.loggingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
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
        // The history item is always removed, since this screen is itself opened from the history
        // list.
        menu.removeItem(R.id.action_history);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_email) {
            sendEmail();
            return true;
        }
        if (id == R.id.action_copy) {
            copyToClipboard();
            return true;
        }
        if (id == R.id.action_save) {
            writeLogsToFile(false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void copyToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip is labelled with the log's tag and holds the rendered text, not the stored
        // HTML.
        ClipData clip = ClipData.newPlainText(mTag, mBinding.loggingOutput.getText().toString());
        clipboard.setPrimaryClip(clip);
        DebugLog.toastLong(this, "Copied to Clipboard");
    }

    private void sendEmail() {
        // The file is written with the email flag so mFilePath survives for the attachment and
        // onDestroy deletes the file later, unless the user saved the same file.
        if (!writeLogsToFile(true)) return;
        final Intent intent = new Intent(this, RecorderActivity.class);
        intent.putExtra("LOGGER_CLIENT", true);
        intent.putExtra("EMAIL_BODY", "Please,find " + mTag + " -Logging file attached.\n\n Br. AA mobile team");
        intent.putExtra("FILE_URL", mFilePath.toString());
        startActivity(intent);
    }

    /**
     * With false the path is cleared and a toast reports the result; with true the path stays set
     * for the attachment and cleanup. Any exception counts as failure.
     */
    private boolean writeLogsToFile(boolean isAcceessForEmail) {
        boolean result = false;
        try {
            File direct = new File(Environment.getExternalStorageDirectory(), "AA Logger");
            if (!direct.exists()) {
                direct.mkdirs();
            }
            result = write(direct);

        }
        catch (Exception exception) {
            exception.printStackTrace();
        }

        if (!isAcceessForEmail) {
            this.mFilePath = null;
            if (result) {
                mSavedByUser = true;
                DebugLog.toastLong(this, "New file: " + mTag + "_" + this.mTime + ".txt" + " in folder " + "AA Logger");
            } else {
                DebugLog.toastLong(this, "Error, file not saved !");
            }
        }
        return result;
    }

    /**
     * The file name is built from tag and time, so saving the same entry again overwrites the same
     * file.
     */
    private boolean write(File direct) {
        FileWriter fw = null;
        String filename = "";
        boolean result = false;

        try {
            filename = mTag + "_" + mTime + ".txt";
            final File temp = new File(direct, filename);
            // Set before the writer opens, so onDestroy can still find a file that was only partly
            // written.
            this.mFilePath = temp;
            fw = new FileWriter(temp);
            fw.append(mBinding.loggingOutput.getText().toString());
            fw.flush();
            fw.close();
            result = true;
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage());
        } finally {
            AAFileUtils.safelyCloseStream(fw);
        }
        return result;
    }

    @Override
    protected void onDestroy() {

        // delete the file written for the e-mail attachment
        if (mFilePath != null && !mSavedByUser) {
            File fl = new File(mFilePath.getPath());
            fl.delete();
        }

        super.onDestroy();
    }
}
