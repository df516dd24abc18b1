/*
 * Shows stored request/response log records in a card list and lets the user email, copy or save
 * them as text. onCreate reads a comma-separated id string from the intent into the static mRRids
 * and opens a static DAO. The background loader reads both statics to query each id.
 * onLoadFinished installs the adapter on the result, or closes the activity when nothing was
 * found. Save and email both write the same begin/end-framed text to MWS_<time>.txt in an AA
 * Logger folder on external storage; email keeps the path in mFilePath so the file can be attached
 * and later deleted in onDestroy.
 */
package com.aa.android.view.logging.mws;

import android.app.LoaderManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.RequestResponse;
import com.aa.android.network.database.AADatabaseHelper;
import com.aa.android.util.AAUtils;
import com.aa.android.util.DebugLog;
import com.aa.android.view.logging.PastLoggerInfoActivity;
import com.aa.android.view.logging.RecorderActivity;
import com.j256.ormlite.android.apptools.BaseOrmLiteLoader;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MwsLoggerOutputActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List<RequestResponse>> {

    private static String TAG       = MwsLoggerOutputActivity.class.getSimpleName();
    /**
     * Static so the static nested loader can reach it; it must be set in onCreate before
     * initLoader, and each new instance overwrites it.
     */
    static String[] mRRids;
    AADatabaseHelper     mDbHelper;
    /**
     * Static for the same reason as mRRids; it is assigned just before the loader is started.
     */
    private static Dao<RequestResponse, Integer>  mDao;
    private List<RequestResponse>                 mRRdata;

    String mTime;
    private boolean mIsPast;

    private RecyclerView  mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private File mFilePath;
    private boolean mIsSaved;
    @Bind(R.id.activity_mws_loggeroutput_toolbar)   Toolbar mToolbar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mws_loggeroutput);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // mTime is both the toolbar subtitle and part of the file name; for example, a missing
        // value gives MWS_NA.txt.
        mTime = extras.getString("time", "NA");
        mIsPast = extras.getBoolean("PAST", false);
        // RR_ids must be present; for example, "12,15,x" yields three entries, and the loader logs
        // the parse error for "x" and skips it.
        mRRids = extras.getString("RR_ids").split(",");


        initToolbar();

        mDbHelper = AADatabaseHelper.getHelper();
        try {
            mDao = mDbHelper.getDao(RequestResponse.class);
            // Loader id 100 is used only here; initLoader reuses an existing loader with that id
            // instead of creating a new one.
            getLoaderManager().initLoader(100, null, this);

        } catch (SQLException sE) {
            DebugLog.e(TAG, "::onCreate() - SQLException: " + sE.getMessage());
            // On this failure path the helper is released here; on success the release happens in
            // onLoadFinished.
            AADatabaseHelper.releaseHelper();
            finish();
        }
    }


    @Override
    public Loader<List<RequestResponse>> onCreateLoader(int id, Bundle args) {
        return new RequestResponseLoader(getApplicationContext(), mDao);
    }

    @Override
    public void onLoadFinished(Loader<List<RequestResponse>> loader, List<RequestResponse> mRRdata) {

        AADatabaseHelper.releaseHelper();
        // An empty result, where every id failed or had no record, closes the screen.
        if (mRRdata.size() == 0) {
            finish();

        } else {
            // The parameter has the same name as the field, so "this." is needed to store the
            // result.
            this.mRRdata = mRRdata;
            mRecyclerView = (RecyclerView) findViewById(R.id.activity_mws_loggeroutput_recyclerview);
            //to improve performance
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mAdapter = new MwsDataCustomAdapter(this.mRRdata);
            mRecyclerView.setAdapter(mAdapter);
        }
    }


    @Override
    public void onLoaderReset(Loader<List<RequestResponse>> loader) {
        // Only the activity's reference is replaced; an adapter already created keeps the loaded
        // list.
        mRRdata = Collections.emptyList();
    }

    private void initToolbar() {

        if (!mIsPast) {
            mToolbar.setTitle("Active MWS RequestResponse Logger");
        } else {
            mToolbar.setTitle("Past MWS RequestResponse Logger");
        }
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.logoutput_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // History is not offered when viewing a past log
        if (mIsPast)    menu.removeItem(R.id.action_history);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isOK = true;
        switch (item.getItemId()) {


            case R.id.action_email:
                sendEmail();    break;

            case R.id.action_copy:
                copyToClipboard();  break;

            case R.id.action_save:
                // A plain save: writeLogsToFile clears mFilePath afterwards, so onDestroy keeps
                // this file.
                writeLogsToFile(false); break;

            case R.id.action_history:
                this.showAllHistory();  break;

            default:
                isOK = super.onOptionsItemSelected(item);
                break;
        }

        return isOK;
    }

    private void sendEmail() {

        // With isEmail true, mFilePath still names the written file, and its path is handed to
        // RecorderActivity; nothing is started if writing failed.
        boolean logsFile = writeLogsToFile(true);
        if (logsFile) {
            Intent intent = new Intent(this, RecorderActivity.class);
            intent.putExtra("LOGGER_CLIENT", true);
            intent.putExtra("EMAIL_BODY", "Please, find MWS RequestResponse file attached.\n Br. AA mobile team");
            intent.putExtra("FILE_URL", mFilePath.toString());
            startActivity(intent);
        }
    }

    // Copies all loaded logs to the clipboard.
    private void copyToClipboard() {

        // Each record is framed by begin/end markers, the same text that write() puts in the file.
        String mwsLogs = "";
        for(RequestResponse rr : mRRdata) {
            mwsLogs += "--- begin ---\n";
            mwsLogs += rr.toLogString();
            mwsLogs += "\n--- end ---\n\n";
        }

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("MWS", mwsLogs);
        clipboard.setPrimaryClip(clip);

        DebugLog.toastLong(this, "Copied to Clipboard");
    }

    private boolean writeLogsToFile(boolean isEmail) {

        boolean isOK = false;
        try {
            File rootFolder     = Environment.getExternalStorageDirectory();
            File targetFolder   = new File(rootFolder, "AA Logger");    // folder in the external storage root

            if (!targetFolder.exists()) {
                // The result of mkdirs is not checked; if the folder cannot be made, opening the
                // file in write fails and the method returns false.
                targetFolder.mkdirs();
            }

            isOK = this.write(targetFolder);

        } catch (Exception e) {
            isOK = false;
            e.printStackTrace();
        }

        // for email, leave the file come back via mFilePath to be sent
        if (!isEmail) {
            mFilePath = null;
            if (isOK) {
                // Marks that the user kept a file, so onDestroy will not delete a file at the same
                // path made later for email.
                mIsSaved = true;
                DebugLog.toastLong(this, "New file: MWS_" + mTime + ".txt in folder AA Logger");
            } else {
                DebugLog.toastLong(this, "Error, file not saved !");
            }
        }

        return isOK;
    }

    private boolean write(File root) {

        boolean isOK = true;
        String mwsLogs = "";

        for (RequestResponse rr : mRRdata) {
            mwsLogs += "--- begin ---\n";
            mwsLogs += rr.toLogString();
            mwsLogs += "\n--- end ---\n\n";
        }

        FileWriter fileWriter = null;
        try {
            // Set before the file is opened, so even a failed email write leaves the path here;
            // mTime is the same on every call, so repeated saves overwrite one file.
            mFilePath = new File(root, "MWS_" + mTime + ".txt");
            fileWriter = new FileWriter(mFilePath);

            fileWriter.append(mwsLogs);

            fileWriter.flush();
            fileWriter.close();

        } catch (IOException e) {
            isOK = false;

        } finally {
            // Also closes the writer when append or flush throws.
            AAUtils.safelyCloseStream(fileWriter);
        }

        return isOK;
    }

    private void showAllHistory() {
        Intent intent = new Intent(this, PastLoggerInfoActivity.class);
        intent.putExtra("tag", "MWS");
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {

        // Set only after sendEmail wrote, or tried to write, a file. That file is removed here,
        // unless the user saved the same file before.
        if (mFilePath != null && !mIsSaved) {
            new File(mFilePath.getPath()).delete();
        }
        super.onDestroy();
    }




    private static class RequestResponseLoader extends BaseOrmLiteLoader<RequestResponse, Integer> {

        private RequestResponseLoader(Context context, Dao<RequestResponse, Integer> dao) {
            super(context, dao);

        }

        @Override
        public List<RequestResponse> loadInBackground() {

            List<RequestResponse> rrList = new ArrayList<RequestResponse>();
            // Runs on a worker thread and reads the static ids and DAO set up in onCreate.
            for (String rrId : mRRids) {
                try {
                    // Each id has its own try, so a non-numeric id or a query error skips only
                    // that entry; an id with no record returns null and is also skipped.
                    RequestResponse rr = mDao.queryForId(Integer.parseInt(rrId));
                    if (rr != null) {
                        rrList.add(rr);
                    }

                } catch (Exception e) {
                    DebugLog.e(TAG, "::loadInBackground() - ERR: No RR item found for ID: " + e.toString());
                }
            }

            return rrList;
        }
    }
}
