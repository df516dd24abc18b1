package com.aa.android.util;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.aa.android.webview.ChromeCustomTabsActivity;

import java.lang.ref.WeakReference;

/**
 * Routes activity launches and results through either a fragment or its parent activity.
 */
public abstract class ActivityFragmentBridge
{
    /**
     * Both references are weak, so the bridge never keeps a screen alive. Either getter may return
     * null once the target is collected, and every caller here checks for that.
     */
    protected WeakReference<AppCompatActivity> mActivity = new WeakReference<>(null);
    private WeakReference<Fragment> mFragment = new WeakReference<>(null);

    /**
     * Creates a new bridge where this implementation will be run in an activity
     *
     * @param activity Parent activity
     */
    public ActivityFragmentBridge(AppCompatActivity activity)
    {
        // Activity-only bridge: the fragment reference stays empty, so launches go straight to the
        // activity.
        setActivity(activity);
    }

    /**
     * Creates a new bridge where this implementation will run in a fragment
     *
     * @param fragment Parent fragment
     * @throws ClassCastException If parent of fragment is not an AppCompatActivity
     */
    public ActivityFragmentBridge(Fragment fragment) throws ClassCastException
    {
        // The activity is derived from the fragment, so callers never set both.
        setFragment(fragment);
    }

    /**
     * Proxies {@link AppCompatActivity#startActivityForResult(Intent, int)} to the given fragment if there is one.
     * Otherwise to the parent activity
     *
     * @param intent      Intent to run
     * @param requestCode Request code to use
     */
    protected void startActivityForResult(Intent intent, int requestCode)
    {
        // The fragment is tried first so that the result is delivered to the fragment rather than
        // its activity. If both references are gone, the call is silently dropped.
        if (getFragment() != null)
        {
            getFragment().startActivityForResult(intent, requestCode);
        }
        else if (getActivity() != null)
        {
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Proxies {@link AppCompatActivity#startActivity(Intent)} to the given fragment if there is one.
     * Otherwise to the parent activity
     *
     * @param intent Intent to run
     */
    protected void startActivity(Intent intent)
    {
        if (getFragment() != null)
        {
            getFragment().startActivity(intent);
        }
        else if (getActivity() != null)
        {
            getActivity().startActivity(intent);
        }
    }

    /**
     * @param url Website to launch in Chrome
     */
    protected void startChromeTabActivity(String url)
    {
        // The activity is only used as the Context for the Intent. The launch itself still goes
        // through startActivity, so it is routed through the fragment when one is set.
        AppCompatActivity activity = getActivity();
        if (activity != null)
        {
            Intent intent = new Intent(activity, ChromeCustomTabsActivity.class);
            // The URL is stored as a string extra under this fixed key. A null url is passed along
            // unchecked.
            intent.putExtra("com.aa.android.url", url);
            startActivity(intent);
        }
    }

    /**
     * Method called from the activity in question to delegate to this broker
     *
     * @param requestCode Code defined to identify start activity
     * @param resultCode  Result generated
     * @param data        Any data resulting from this
     * @return True if the activity was handled, false otherwise
     */
    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Use this to retrieve the parent activity
     *
     * @return Activity
     */
    @Nullable
    public AppCompatActivity getActivity()
    {
        return mActivity.get();
    }

    /**
     * Used to set the parent activity. Object holds a weak reference, so no need to release activities when finished
     *
     * @param activity Parent activity
     */
    public void setActivity(AppCompatActivity activity)
    {
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Use this to retrieve the parent fragment
     *
     * @return The parent fragment or null if not run from a fragment
     */
    @Nullable
    public Fragment getFragment()
    {
        return mFragment.get();
    }

    /**
     * Sets the fragement parent, if this broker was created from a fragment. Since parent activtiy is linked to fragment, method will automatically
     * set {@link #setActivity(AppCompatActivity)}
     *
     * @param fragment Fragment set as parent
     * @throws ClassCastException If parent of fragment is not an AppCompatActivity
     */
    public void setFragment(Fragment fragment)
    {
        // The fragment is stored before the activity is set. If the fragment is not attached,
        // getActivity() returns null and the activity reference becomes null without an error. A
        // null fragment throws NullPointerException here.
        mFragment = new WeakReference<>(fragment);
        try
        {
            setActivity((AppCompatActivity) fragment.getActivity());
        }
        catch (ClassCastException ex)
        {
            // The cast fails only when the attached activity is not an AppCompatActivity. The
            // exception is rethrown with the fragment's class name to show which caller is at
            // fault.
            throw new ClassCastException(fragment.getClass().getSimpleName() + "'s parent activity must be an instance of FragmentActivity");
        }
    }
}
