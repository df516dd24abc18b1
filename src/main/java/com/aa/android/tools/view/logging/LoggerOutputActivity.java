/*
 * Shows live output for one logger tag and lets the user copy, save, email or browse the history
 * of that output. onCreate registers this activity with ToolsUtils as the observer for the tag,
 * and onDestroy clears the registration. Each onNewLogData call appends an HTML-formatted chunk to
 * the output view on the UI thread. Saving and emailing both go through writeLogsToFile and then
 * write, which records the written file in mFilePath. After an email export mFilePath stays set,
 * so onDestroy deletes that copy. A plain save clears it, so the saved file is kept.
 */
package com.aa.android.tools.view.logging;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.tools.R;
import com.aa.android.tools.databinding.ActivityLoggeroutputBinding;
import com.aa.android.tools.listeners.ILoggerOutputObserver;
import com.aa.android.util.ToolsUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LoggerOutputActivity extends  AmericanActivity implements ILoggerOutputObserver {

    private final static String TAG = LoggerOutputActivity.class.getSimpleName();
    private ActivityLoggeroutputBinding mBinding;
    String mTag;
    String mTime;
    /**
     * Last written file. It is non-null only after an email export, and that file is deleted in
     * onDestroy.
     */
    private File mFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_loggeroutput, null, false);
        setContentView(mBinding.getRoot());
        Bundle extras = getIntent().getExtras();
        // The "NA" defaults apply only to missing keys. The intent itself must carry extras, or
        // this call fails on null.
        mTag = extras.getString("tag", "NA");
        mTime = extras.getString("time", "NA");
        // Registration happens here and is cleared in onDestroy, so output keeps coming while
        // another screen is on top.
        ToolsUtils.get().setLoggerObserver(mTag, this);
        initToolbar();
        // Lets the TextView scroll as appended output grows past its height.
        mBinding.loggingOutput.setMovementMethod(new ScrollingMovementMethod());
    }

    private void initToolbar() {
        mBinding.loggingToolbar.setTitle("Active Logger: " + mTag);
        mBinding.loggingToolbar.setSubtitle(mTime);
        setSupportActionBar(mBinding.loggingToolbar);
        mBinding.loggingToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mBinding.loggingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores tag and time under the same keys the launching intent uses.
        outState.putString("tag", mTag);
        outState.putString("time", mTime);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNewLogData(final String aLogString) {
        // The Thread object serves only as a Runnable. runOnUiThread runs its run() on the UI
        // thread, and no separate thread is started.
        runOnUiThread(new Thread(new Runnable() {

            @Override
            public void run() {
                // Each chunk is parsed as HTML. Appending keeps all earlier output, so the view
                // holds the whole session.
                mBinding.loggingOutput.append(Html.fromHtml(aLogString));
            }
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.logoutput_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each handled menu item returns true to consume the event; anything else falls through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_email) {
            sendEmail();
            return true;
        }
        if (itemId == R.id.action_copy) {
            copyToClipboard();
            return true;
        }
        if (itemId == R.id.action_save) {
            writeLogsToFile(false);
            return true;
        }
        if (itemId == R.id.action_history) {
            showAllHistory();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void copyToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // toString() drops HTML styling, so only plain text is copied, labelled with the tag.
        ClipData clip = ClipData.newPlainText(mTag, mBinding.loggingOutput.getText().toString());
        clipboard.setPrimaryClip(clip);
        DebugLog.toastLong(this, "Copied to Clipboard");
    }

    private void sendEmail() {
        // If the file could not be written, no email screen is opened.
        if(!writeLogsToFile(true)) return;

        Intent intent = new Intent(this, RecorderActivity.class);
        intent.putExtra("LOGGER_CLIENT", true);
        intent.putExtra("EMAIL_BODY", "Please, find " + mTag + " -Logging file attached.\n Br. AA mobile team");
        // mFilePath was set by write() during the writeLogsToFile call above.
        intent.putExtra("FILE_URL", mFilePath.toString());
        startActivity(intent);
    }

    private boolean writeLogsToFile(boolean aForEmail) {
        boolean result = false;
        try {
            // Plain saves go to "AA Logger" under the external storage root, and email copies go
            // to its "Email" subfolder, so the two sets of files stay apart.
            File sdCard = new File(Environment.getExternalStorageDirectory(), "AA Logger");
            if (aForEmail) {
                sdCard = new File(sdCard, "Email");
            }
            if (!sdCard.exists()) {
                // The mkdirs result is not checked. If the folder is still missing, FileWriter
                // throws, and write returns false.
                sdCard.mkdirs();
            }
            result = write(sdCard);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only plain saves show a toast and clear mFilePath. Clearing it keeps onDestroy from
        // deleting the user's saved file.
        if(!aForEmail) {
            mFilePath = null;
            if (result) {
                DebugLog.toastLong(this, "New file: " + mTag + "_" + mTime + ".txt in folder AA Logger");
            }
            else {
                DebugLog.toastLong(this, "Error, file not saved !");
            }
        }
        return result;
    }

    private boolean write(File aFolder) {
        FileWriter writer = null;
        try {
            // For tag "Net" and time T the name is "Net_T.txt". When opened from
            // LoggerInfoActivity, mTime includes its "Start Time: " prefix, and that prefix
            // becomes part of the name. FileWriter without an append flag replaces any existing
            // file with that name.
            mFilePath = new File(aFolder, mTag + "_" + mTime + ".txt");
            writer = new FileWriter(mFilePath);
            writer.append(mBinding.loggingOutput.getText().toString());
            writer.flush();
            writer.close();
            return true;
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage());
        } finally {
            // Runs on both paths. After success the writer is already closed; after an IOException
            // this releases it.
            AAFileUtils.safelyCloseStream(writer);
        }
        return false;
    }

    private void showAllHistory() {
        // Opens the history screen for the same tag.
        Intent intent = new Intent(this, PastLoggerInfoActivity.class);
        intent.putExtra("tag", mTag);
        startActivity(intent);

    }



    @Override
    protected void onDestroy() {
        // Unregistering first stops ToolsUtils from delivering output to a destroyed view.
        ToolsUtils.get().setLoggerObserver(mTag, null);
        // Set only after an email export, so only that copy is removed.
        if(mFilePath != null) {
            File file = new File(mFilePath.getPath());
            file.delete();
        }
        super.onDestroy();
    }
}
