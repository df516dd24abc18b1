/*
 * Shows stored request/response records whose ids arrive as one comma-separated "RR_ids" extra,
 * and lets the user copy, save or email them or open the history list. onCreate stores the ids and
 * the dao in static fields, then starts loader 100. The static nested loader reads those fields,
 * queries each id in the background, and onLoadFinished hands the records to the adapter. Copy,
 * save and email all build the same begin/end-delimited text from mRRdata. A file written for
 * email stays in mFilePath so onDestroy can delete it, unless a save succeeded first.
 */
package com.aa.android.tools.view.logging;

import android.app.LoaderManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.aabase.util.AAFileUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.AADatabaseHelper;
import com.aa.android.model.util.RequestResponse;
import com.aa.android.tools.R;
import com.aa.android.tools.databinding.ActivityMwsLoggeroutputBinding;
import com.j256.ormlite.android.apptools.BaseOrmLiteLoader;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MwsLoggerOutputActivity extends AppCompatActivity  implements LoaderManager.LoaderCallbacks<List<RequestResponse>> {

    /**
     * Static so the static nested loader can read it without an outer instance; each onCreate
     * overwrites it.
     */
    static String[] mRRids;
    /**
     * Static for the same reason as mRRids; it must be assigned before initLoader, because
     * onCreateLoader and loadInBackground both use it.
     */
    private static Dao<RequestResponse, Integer> mDao;
    private static String TAG = MwsLoggerOutputActivity.class.getSimpleName();
    String mTime;
    AADatabaseHelper mDbHelper;
    private ActivityMwsLoggeroutputBinding mBinding;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * True when opened from the history list; it picks the toolbar title and hides the history
     * menu item.
     */
    private boolean mIsPast;
    private MwsDataCustomAdapter mAdapter;
    /**
     * Starts as an empty list, so copy and save produce empty text if used before the load
     * finishes.
     */
    private List<RequestResponse> mRRdata = Collections.emptyList();
    /**
     * The last file written; it stays set after an email write and is cleared after a save.
     */
    private File mFilePath;
    /**
     * Once a save succeeds, onDestroy keeps the file at mFilePath instead of deleting it.
     */
    private boolean mIsSaved;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_mws_loggeroutput, null, false);
        setContentView(mBinding.getRoot());

        final Bundle extras = getIntent().getExtras();
        // A missing "time" ends up in the subtitle and in the file name, giving "MWS_NA.txt".
        mTime = extras.getString("time", "NA");
        mIsPast = extras.getBoolean("PAST", false);
        // The caller must supply "RR_ids". Without it requestIds is null and split throws.
        String requestIds = extras.getString("RR_ids");
        // "12,15,20" yields three ids; "12,,15" yields an empty middle entry, which fails parseInt
        // in the loader and is logged and skipped.
        mRRids = requestIds.split(",");  // to get all RR objects have been sent to logger

        initToolbar();

        mBinding.recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mBinding.recyclerview.setLayoutManager(mLayoutManager);
        mBinding.recyclerview.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts on the empty list and is refilled through update() in onLoadFinished
        // and onLoaderReset.
        mAdapter = new MwsDataCustomAdapter(mRRdata);
        mBinding.recyclerview.setAdapter(mAdapter);

        //start loading data from db
        mDbHelper = AADatabaseHelper.getHelper();
        try {
            // On SQLException the helper is released and the activity closes without starting the
            // loader.
            mDao = mDbHelper.getDao(RequestResponse.class);
            // initLoader reuses an existing loader with id 100 if one is already running, rather
            // than creating a new one.
            getLoaderManager().initLoader(100, null, this);
        } catch (SQLException exception) {
            DebugLog.e(TAG, "::onCreate() - SQLException: " + exception.getMessage());
            AADatabaseHelper.releaseHelper();
            finish();
        }
    }

    @Override
    public Loader<List<RequestResponse>> onCreateLoader(int id, Bundle args) {
        return new RequestResponseLoader(getApplicationContext(), mDao);
    }

    @Override
    public void onLoadFinished(Loader<List<RequestResponse>> loader, List<RequestResponse> data) {
        // Pairs with getHelper() in onCreate; the helper is released once results arrive.
        AADatabaseHelper.releaseHelper();

        // An empty result means none of the ids resolved to a stored record, so the activity
        // closes instead of showing an empty list.
        if (data.size() == 0) {   //check RR objects have been just deleted or not
            finish();
            return;
        }
        mRRdata = data;
        mAdapter.update(mRRdata);
    }

    @Override
    public void onLoaderReset(Loader<List<RequestResponse>> loader) {
        // Drops the loader's list so the adapter no longer shows it after the loader is reset.
        mRRdata = Collections.emptyList();
        mAdapter.update(mRRdata);
    }

    private void initToolbar() {
        // Set up toolbar
        if (!mIsPast) {
            mBinding.toolbar.setTitle("Active MWS RequestResponse Logger");
        } else
            mBinding.toolbar.setTitle("Past MWS RequestResponse Logger");
        mBinding.toolbar.setSubtitle(mTime);
        setSupportActionBar(mBinding.toolbar);

        // Go back
        mBinding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logoutput_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mIsPast) // when mIsPast--> remove the history option  and pass rest
            menu.removeItem(R.id.action_history);
        // Returning true keeps the menu visible after the optional removal above.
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
        if (id == R.id.action_history) {
            showAllHistory();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void sendEmail() {
        // Writing with true leaves mFilePath set, so its path can be passed on as FILE_URL; if the
        // write fails, nothing is launched.
        if (!writeLogsToFile(true)) return;
        final Intent intent = new Intent(this, RecorderActivity.class);
        intent.putExtra("LOGGER_CLIENT", true);
        intent.putExtra("EMAIL_BODY", "Please, find MWS RequestResponse file attached.\n Br. AA mobile team");
        intent.putExtra("FILE_URL", mFilePath.toString());
        startActivity(intent);
    }

    private void copyToClipboard() {
        // Two records give "--- begin ---\n<log1>\n--- end ---\n\n--- begin ---\n<log2>\n--- end
        // ---\n\n"; with no records an empty string is copied.
        String mwsLogsForShare = "";
        for (RequestResponse rr : mRRdata) {
            mwsLogsForShare += "--- begin ---\n";
            mwsLogsForShare += rr.toLogString();
            mwsLogsForShare += "\n--- end ---\n\n";
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("MWS", mwsLogsForShare);
        clipboard.setPrimaryClip(clip);
        DebugLog.toastLong(this, "Copied to Clipboard");
    }

    /**
     * With true, the path is kept so onDestroy removes the attachment file unless the user saved
     * that file here before. With false, the file
     * is kept and the outcome is shown as a toast. Returns true only when write() finished, and
     * any exception counts as false.
     */
    private boolean writeLogsToFile(boolean isAcceessForEmail) {
        boolean result = false;
        try {
            // The result of mkdirs is not checked; if the folder cannot be created, the write
            // itself fails and write() returns false.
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
                mIsSaved = true;
                DebugLog.toastLong(this, "New file: " + "MWS" + "_" + this.mTime + ".txt" + " in folder " + "AA Logger");
            } else {
                DebugLog.toastLong(this, "Error, file not saved !");
            }
        }
        return result;
    }

    /**
     * Builds the same delimited text as copyToClipboard. The file name depends only on mTime, so
     * writing twice for one session overwrites the same file.
     */
    private boolean write(File direct) {
        FileWriter fw = null;
        String filename;
        String mwsLogsForShare = "";
        boolean result = false;

        for (RequestResponse rr : mRRdata) {
            mwsLogsForShare += "--- begin ---\n";
            mwsLogsForShare += rr.toLogString();
            mwsLogsForShare += "\n--- end ---\n\n";
        }

        try {
            filename = "MWS" + "_" + this.mTime + ".txt";
            final File temp = new File(direct, filename);
            // mFilePath is set before the writer opens, so it names the target file even when the
            // write then fails.
            this.mFilePath = temp;
            fw = new FileWriter(temp);
            fw.append(mwsLogsForShare);
            fw.flush();
            // result becomes true only after append, flush and close all complete without an
            // IOException.
            fw.close();
            result = true;
        } catch (IOException ioexception) {
        } finally {
            // Closes the writer on the failure paths, where the close above was skipped.
            AAFileUtils.safelyCloseStream(fw);
        }
        return result;
    }

    private void showAllHistory() {
        final Intent intent = new Intent(this, PastLoggerInfoActivity.class);
        //set tag name of service
        intent.putExtra("tag", "MWS");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // delete the file written for the e-mail attachment
        if (mFilePath != null && !mIsSaved) {
            // After email then save, the save clears mFilePath and sets mIsSaved, so the file on
            // disk is kept.
            File fl = new File(mFilePath.getPath());
            fl.delete();
        }

        super.onDestroy();

    }

    /**
     * Loads records for the ids in mRRids through the outer static mDao, which is the dao given to
     * its constructor when onCreateLoader ran.
     */
    private static class RequestResponseLoader extends BaseOrmLiteLoader<RequestResponse, Integer> {

        private RequestResponseLoader(Context context, Dao<RequestResponse, Integer> dao) {
            super(context, dao);
        }

        @Override
        public List<RequestResponse> loadInBackground() {
            // Queries one id at a time, in the order given; an id with no row returns null and is
            // skipped, and any exception skips only that id, so one bad id does not stop the rest.
            final List<RequestResponse> logs = new ArrayList<RequestResponse>();
            for (String id : mRRids) {
                try {
                    RequestResponse rr = mDao.queryForId(Integer.parseInt(id));
                    if (rr != null) {
                        logs.add(rr);
                    }
                } catch (Exception exception) {
                    DebugLog.e(TAG, "::loadInBackground() - ERR: No RR item found for ID: " + exception.toString());
                }
            }
            return logs;
        }
    }


}
