/*
 * Base activity that takes the ORMLite database helper in onCreate and releases it in onDestroy.
 * Subclasses read it through getDatabaseHelper after calling super.onCreate. It is null before
 * onCreate and after onDestroy.
 */
package com.aa.android.boardingpass.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.aa.android.database.AADatabaseHelper;
import com.aa.android.ui.american.view.AmericanActivity;

public class BoardingPassBaseActivity extends AmericanActivity {

    private static final String TAG = BoardingPassBaseActivity.class.getSimpleName();

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private AADatabaseHelper mDatabaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDatabaseHelper = AADatabaseHelper.getHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //releasing orm lite helper
        mDatabaseHelper = null;
        // Pairs with getHelper in onCreate, so every created activity releases the helper once.
        AADatabaseHelper.releaseHelper();
    }

    @Nullable
    public AADatabaseHelper getDatabaseHelper() {
        return mDatabaseHelper;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


}
