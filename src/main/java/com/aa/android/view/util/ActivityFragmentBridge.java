package com.aa.android.view.util;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.aa.android.view.AActivity;

import java.lang.ref.WeakReference;

/**
 * This class can be used to transparently manage the nitty-gritty details of accessing an activity through fragments.
 */
public abstract class ActivityFragmentBridge {

    /**
     * Both references are held weakly so this bridge never keeps the activity or fragment alive.
     * <p>
     * We keep the fragment for when we have to access methods that should be run against it rather than the activity,
     * such as when we call startActivityForResult().
     */
    protected WeakReference<AActivity> mActivity = new WeakReference<>(null);
    protected WeakReference<Fragment> mFragment = new WeakReference<>(null);


    // Bridges via a fragment; the activity is taken from the fragment.
    public ActivityFragmentBridge(Fragment fragment) throws ClassCastException {
        // Throws ClassCastException when the fragment's activity is not an AActivity.
        setFragment(fragment);
    }

    // Bridges via an activity only. Fragment stays null.
    public ActivityFragmentBridge(AActivity activity) {
        setActivity(activity);
    }

    /**
     * Implemented by each bridge to handle a result from an activity it started.
     */
    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * The fragment is tried first so the result comes back to the fragment rather than the
     * activity. If both references have been cleared, nothing is started.
     */
    protected void startActivityForResult(Intent i, int requestCode) {
        if (getFragment() != null) {
            getFragment().startActivityForResult(i, requestCode);
        } else if (getActivity() != null) {
            getActivity().startActivityForResult(i, requestCode);
        }
    }

    /**
     * Same order as startActivityForResult: fragment first, then activity, otherwise a silent
     * no-op.
     */
    protected void startActivity(Intent i) {
        if (getFragment() != null) {
            getFragment().startActivity(i);
        } else if (getActivity() != null) {
            getActivity().startActivity(i);
        }
    }

    ///// Getters and Setters /////

    public AActivity getActivity() {
        return mActivity.get();
    }

    public void setActivity(AActivity activity) {
        this.mActivity = new WeakReference<>(activity);
    }

    public Fragment getFragment() {
        return mFragment.get();
    }

    public void setFragment(Fragment fragment) {
        // The fragment is stored before the cast, so it stays set even when the cast throws.
        this.mFragment = new WeakReference<>(fragment);
        // Fails with a ClassCastException if the fragment's parent is not an AActivity.
        try {
            // An unattached fragment returns a null activity; casting null does not throw, so the
            // activity reference is simply cleared.
            setActivity((AActivity) fragment.getActivity());
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.getClass().getSimpleName() + "'s parent activity must be an instance of AActivity");
        }
    }
}
