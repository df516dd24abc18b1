/*
 * Base fragment that requires its host activity to implement AAFragmentListener and routes link,
 * app-string, spicy-manager and dialog requests through that listener. onCreate reads an optional
 * tag and title from the arguments, and onResume applies the title to the activity. A database
 * helper is taken in onCreate and released in onDestroy. The fragment is registered on the default
 * EventBus from onStart to onStop. getSpicy needs onAttach to have run, and getSupportActionBar
 * returns null until onActivityCreated has run.
 */
package com.aa.android.view.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aa.android.Objects;
import com.aa.android.eventbus.Events;
import com.aa.android.model.AAError;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.appconfig.AppStrings;
import com.aa.android.model.appconfig.MobileLinks;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.database.AADatabaseHelper;
import com.aa.android.util.DebugLog;

import de.greenrobot.event.EventBus;

public class AAFragment extends Fragment implements AppStrings.Keys {
    private static final String TAG = AAFragment.class.getSimpleName();
    /**
     * Set only from the "com.aa.android.frag_tag" argument, so it stays null when that key is
     * absent.
     */
    private String mFragmentTag;
    /**
     * Holds either a String argument or the text of a string resource id passed under
     * "com.aa.android.title".
     */
    private String mTitle;

    private AAFragmentListener mFragmentListener;
    private ActionBar mActionBar;
    private AADatabaseHelper mDatabaseHelper;

    /**
     * Every delegating helper below calls through this interface, so the host activity supplies
     * all links, strings and dialogs.
     */
    public interface AAFragmentListener {
        MobileLinkHolder getMobileLinkHolder(final MobileLink key);

        MobileLinks getMobileLinks();

        AppStrings getAppStrings();

        String getAppString(final String key);
    
        String getMobileLink(final String key);

        AASpicyManager getSpicy();

        void showDialog(final AAError error);

        void showDialog(final String title, final String message);

        void showDialog(final MwsIconType type, final String title, final String message);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here at attach time, with a
            // message that names the activity, rather than later at first use.
            mFragmentListener = (AAFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement AAFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read before onResume, because onResume uses mTitle.
        setAttributes(getArguments());
        // This is paired with releaseHelper in onDestroy, so each created fragment takes one
        // helper and gives one back.
        mDatabaseHelper = AADatabaseHelper.getHelper();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set the screen title from the title argument, so that
        // subclasses don't each have to do this themselves
        if (!Objects.isNullOrEmpty(mTitle)) {
            // An empty or missing title leaves the activity's current title unchanged.
            getActivity().setTitle(mTitle);
        }
    }

    private void setAttributes(Bundle originalBundle) {
        if (originalBundle != null) {
            if (originalBundle.containsKey("com.aa.android.frag_tag")) {
                mFragmentTag = originalBundle.getString("com.aa.android.frag_tag");
            }
            if (originalBundle.containsKey("com.aa.android.title")) {
                Object val = originalBundle.get("com.aa.android.title");
                if (val instanceof String) {
                    mTitle = (String) val;
                } else {
                    // A non-String value is treated as a resource id; for example, an Integer
                    // R.string id resolves to that string's text.
                    mTitle = getString((Integer) val);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.d(TAG, "--Flow: onCreateView for:" + getClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be an AppCompatActivity; the cached action bar may itself be null if the
        // activity has none.
        mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With greenrobot EventBus, register looks for onEvent methods, and the base onEvent below
        // gives every subclass at least one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop means events are delivered only while the fragment is
        // started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field lets getDatabaseHelper take a fresh helper if it is called after
        // destroy.
        mDatabaseHelper = null;
        //Release helper because we're done with this Fragment.
        AADatabaseHelper.releaseHelper();
    }

    @Nullable
    public AADatabaseHelper getDatabaseHelper() {
        // The helper is taken lazily when the field was cleared or never set.
        if (mDatabaseHelper == null) {
            mDatabaseHelper = AADatabaseHelper.getHelper();
        }
        return mDatabaseHelper;
    }

    public AAFragmentListener getFragmentListener() {
        return mFragmentListener;
    }

    protected ActionBar getSupportActionBar() {
        return mActionBar;
    }

    public AAUser getCurrentUser() {
        return AAUser.getCurrentUser();
    }

    public AASpicyManager getSpicy() {
        // Before onAttach there is no listener to ask, so this fails loudly instead of returning
        // null.
        if (mFragmentListener == null) {
            throw new IllegalStateException("must wait until the activity has attached to get spice manager");
        } else {
            return mFragmentListener.getSpicy();
        }
    }
    
    protected String getMobileLink(final String key) {
        // Like the other lookup helpers here, this returns null until the fragment is attached.
        return (mFragmentListener != null) ? mFragmentListener.getMobileLink(key) : null;
    }

    protected MobileLinkHolder getMobileLinkHolder(final MobileLink link) {
        return (mFragmentListener != null) ? mFragmentListener.getMobileLinkHolder(link) : null;
    }

    protected boolean startMobileLinkActivity(final MobileLink link) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        final MobileLinkHolder holder = getMobileLinkHolder(link);
        boolean retValue = false;

        // An activity starts only when a holder exists and setData accepts the intent, and the
        // return value reports whether that happened.
        if (holder != null && holder.setData(intent)) {
            startActivity(intent);
            retValue = true;
        }
        return retValue;
    }

    protected MobileLinks getMobileLinks() {
        return (mFragmentListener != null) ? mFragmentListener.getMobileLinks() : null;
    }

    protected AppStrings getAppStrings() {
        return (mFragmentListener != null) ? mFragmentListener.getAppStrings() : null;
    }

    protected String getAppString(final String key) {
        // When detached, the value falls back to AppStrings.getDefault using the current activity.
        return (mFragmentListener != null) ? mFragmentListener.getAppString(key) : AppStrings.getDefault(getActivity(), key);
    }

    protected void showDialog(final AAError error) {
        // When no listener is attached, the dialog request is dropped silently; the other two
        // overloads do the same.
        if (mFragmentListener != null) {
            mFragmentListener.showDialog(error);
        }
    }

    protected void showDialog(final String title, final String message) {
        if (mFragmentListener != null) {
            mFragmentListener.showDialog(title, message);
        }
    }

    protected void showDialog(final MwsIconType type, final String title, final String message) {
        if (mFragmentListener != null) {
            mFragmentListener.showDialog(type, title, message);
        }
    }

    @Nullable
    public String getFragmentTag() {
        return mFragmentTag;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Catch-all subscriber that only logs each Events instance it receives.
     */
    public void onEvent(Events events) {
        DebugLog.d(TAG, "event: %s", events);
    }
}
