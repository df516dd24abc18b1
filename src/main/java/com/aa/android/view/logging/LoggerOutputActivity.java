/*
 * Shows the live output of one logger, chosen by the "tag" extra, and lets the user copy it, save
 * it, email it or browse past runs. onCreate registers this activity as the application's observer
 * for that tag, and onNewLogData then appends each new HTML fragment to the scrolling text view;
 * onDestroy unregisters it. Saving and emailing both go through writeLogsToFile, which records the
 * written file in mFilePath. Only the email path keeps that path, so onDestroy deletes just the
 * emailed copy.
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
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.util.AAUtils;
import com.aa.android.util.DebugLog;
import com.aa.android.util.logging.ILoggerOutputObserver;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LoggerOutputActivity extends AppCompatActivity implements ILoggerOutputObserver {
	private static final String TAG = LoggerOutputActivity.class.getSimpleName();
	@Bind(R.id.logging_output)
	TextView mLogOutput;
	@Bind(R.id.logging_toolbar)
	Toolbar mToolbar;
	private File mFilePath;
	String mTag, mTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loggeroutput);
		ButterKnife.bind(this);
		Bundle extras = getIntent().getExtras();
		// Missing extras fall back to "NA", which then appears in the title and in any saved file
		// name.
		mTag = extras.getString("tag", "NA");
		mTime = extras.getString("time", "NA");
		// Cleared in onDestroy, so output keeps coming while another screen is on top.
		((AApplication) getApplication()).setLoggerObserver(mTag,this);
		initToolbar();
		mLogOutput.setMovementMethod(new ScrollingMovementMethod());

	}

	private void initToolbar() {
		mToolbar.setTitle("Active Logger: " + mTag);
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
		outState.putString("tag", mTag);
		outState.putString("time", mTime);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onNewLogData(final String aLogString) {
		// runOnUiThread runs the passed object's run method on the UI thread, and that method
		// delegates to the Runnable, so the text view is only changed there whichever thread
		// delivers the log data.
		runOnUiThread(new Thread(new Runnable() {
			@Override
			public void run() {
				// Html.fromHtml turns the markup in each fragment into styled text, and append
				// keeps earlier output, so the view builds up the whole session.
				mLogOutput.append(Html.fromHtml(aLogString));
			}
		}));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.logoutput_toolbar_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The four menu actions report the event as handled, and any other item is passed to the
		// superclass, whose result is returned.
		boolean isItemPressed = true;
		switch (item.getItemId()) {
			case R.id.action_email:
				sendEmail();
				break;
			case R.id.action_copy:
				copyToClipboard();
				break;
			case R.id.action_save:
				writeLogsToFile(false);
				break;
			case R.id.action_history:
				showAllHistory();
				break;
			default:
				isItemPressed = super.onOptionsItemSelected(item);
				break;
		}

		return isItemPressed;
	}

	/**
	 * Copies Logger output to clipBoard
	 */
	private void copyToClipboard() {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// The tag becomes the clip label, and the clip text is what the view currently holds,
		// without styling.
		ClipData clip = ClipData.newPlainText(mTag, mLogOutput.getText().toString());
		clipboard.setPrimaryClip(clip);
		DebugLog.toastLong(this, "Copied to Clipboard");
	}

	/**
	 * Writes Logs to File and sends them by email
	 */
	private void sendEmail() {

		// Email only proceeds when the file was written, because RecorderActivity receives
		// mFilePath, set by write, as FILE_URL.
		if (writeLogsToFile(true)) {
			Intent i = new Intent(this, RecorderActivity.class);
			i.putExtra("LOGGER_CLIENT", true);
			i.putExtra("EMAIL_BODY", "Please, find " + mTag + " -Logging file attached.\n Br. AA mobile team");
			i.putExtra("FILE_URL", mFilePath.toString());
			startActivity(i);
		}
	}


	/**
	 * Writes Log information to file.
	 */
	private boolean writeLogsToFile(boolean aIsEmail) {
		boolean isSuccess = false;
		try {
			// Files go to "AA Logger" on external storage, or to its "Email" subfolder for copies
			// made for sending; for example, tag HTTP and time 12-00 give "AA
			// Logger/Email/HTTP_12-00.txt".
			File root = new File(Environment.getExternalStorageDirectory(), "AA Logger");
			if (aIsEmail) {
				root = new File(root, "Email");
			}
			if (!root.exists()) {
				root.mkdirs();
			}
			isSuccess = write(root);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A plain save is meant to stay, so its path is dropped here and onDestroy will not delete
		// it; only plain saves show a toast.
		if (!aIsEmail) {
			mFilePath = null;
			if (isSuccess) {
				DebugLog.toastLong(this, "New file: " + mTag + "_" + mTime + ".txt in folder AA Logger");
			} else {
				DebugLog.toastLong(this, "Error, file not saved !");
			}
		}
		return isSuccess;
	}

	private boolean write(File root) {
		FileWriter writer = null;
		String sBody;
		boolean isSuccess = true;

		try {
			// The path is stored before the writer is opened, so it names the target file even
			// when writing then fails.
			mFilePath = new File(root, mTag + "_" + mTime + ".txt");
			writer = new FileWriter(mFilePath);
			sBody = mLogOutput.getText().toString();
			writer.append(sBody);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			isSuccess = false;
			DebugLog.e(TAG, e.getMessage());
		} finally {
			// On every exit path the writer is also handed to AAUtils.safelyCloseStream; it is
			// still null if the FileWriter constructor threw.
			AAUtils.safelyCloseStream(writer);
		}
		return isSuccess;
	}

	private void showAllHistory() {
		Intent intent = new Intent(this, PastLoggerInfoActivity.class);
		// Passing the tag makes the history screen load past runs of this same logger.
		intent.putExtra("tag", mTag);
		startActivity(intent);
	}

	/**
	 * Deletes temporary file when activity is destroyed
	 */
	@Override
	protected void onDestroy() {
		((AApplication) getApplication()).setLoggerObserver(mTag, null);
		// mFilePath is non-null only if an email export set it and no later plain save cleared it,
		// so saved files survive.
		if (mFilePath != null) {
			new File(mFilePath.getPath()).delete();
		}
		super.onDestroy();
	}

}
