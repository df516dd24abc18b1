package com.aa.android.upgrades.view;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Helpers for hosting a Fragment under a tag and attaching or detaching it through fragment
 * transactions.
 */
public final class FragmentHelper {

    public static final class FragmentData<T extends Fragment> {
        protected final Class<T> mClass;
        protected final String mTitle;
        protected final String mTag;
        protected final Bundle mArgs;

        /**
         * Creates a new FragmentData
         *
         * @param title      The title of the Tab
         * @param fragmentClass The Fragment to hold in the Tab
         * @param args       An optional set of arguments used to initialize the Fragment
         */
        public FragmentData(String title, Class<T> fragmentClass, Bundle args) {
            // The tag defaults to the title. Two entries with the same title therefore share a tag
            // and resolve to the same fragment.
            this(title, title, fragmentClass, args);
        }

        /**
         * Creates a new FragmentData
         *
         * @param title      The title of the Tab
         * @param tag        An identifier for the Tab
         * @param fragmentClass The Fragment to hold in the Tab
         * @param args       An optional set of arguments used to initialize the Fragment
         */
        public FragmentData(String title, String tag, Class<T> fragmentClass, Bundle args) {
            mTitle = title;
            mTag = tag;
            mClass = fragmentClass;
            mArgs = args;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getTag() {
            return mTag;
        }

        public Class<T> getClazz() {
            return mClass;
        }

        public Bundle getArgs() {
            return mArgs;
        }

        /**
         * The holder looks up any fragment already registered under this data's tag when it is
         * created.
         */
        public FragmentHolder<T> createHolder(FragmentActivity activity) {
            return new FragmentHolder<T>(activity, this);
        }
    }

    /**
     * Holds one fragment identified by its tag. The fragment is created at most once per holder
     * and is then attached or detached.
     */
    public static class FragmentHolder<T extends Fragment> {
        protected final FragmentData<T> mFragmentData;
        protected final FragmentActivity mActivity;
        protected Fragment mFragment;

        public FragmentHolder(FragmentActivity activity, String title, Class<T> clazz) {
            this(activity, title, clazz, null);
        }

        public FragmentHolder(FragmentActivity activity, String title, Class<T> clazz, Bundle args) {
            this(activity, new FragmentData<T>(title, clazz, args));
        }

        public FragmentHolder(FragmentActivity activity, String title, String tag, Class<T> clazz, Bundle args) {
            this(activity, new FragmentData<T>(title, tag, clazz, args));
        }

        protected FragmentHolder(FragmentActivity activity, FragmentData<T> fragmentData) {
            mActivity = activity;
            mFragmentData = fragmentData;
            // Reuses a fragment the manager already has under this tag, so a second one is never
            // added beside it. This only finds fragments whose add transaction has already
            // executed.
            mFragment = mActivity.getSupportFragmentManager().findFragmentByTag(mFragmentData.mTag);
        }

        /**
         * The commit is asynchronous, so the fragment is not findable by tag until the transaction
         * runs.
         */
        public void attachToActivity(int id) {
            final FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
            attachFragment(ft, id);
            ft.commit();
        }

        public void attachFragment(FragmentTransaction ft, int id) {
            // A new fragment is created only when none is held and a real container id is given.
            // An id of 0 never creates one; it only re-attaches the held fragment.
            if (mFragment == null && id != 0) {
                // Fragment.instantiate needs a public no-argument constructor on the class. The
                // args may be null.
                mFragment = Fragment.instantiate(mActivity, mFragmentData.mClass.getName(), mFragmentData.mArgs);
                ft.add(id, mFragment, mFragmentData.mTag);
            } else if (mFragment != null) {
                ft.attach(mFragment);
            }

        }

        public void detachFragmentFromActivity() {
            detach(mFragment, mActivity);
        }

        /**
         * Adds the detach to the caller's transaction. The caller must commit it.
         */
        public void detachFragment(FragmentTransaction ft) {
            if (mFragment != null) {
                ft.detach(mFragment);
            }
        }

        /**
         * Does nothing for a null fragment. Otherwise it detaches the fragment in its own
         * transaction and commits it.
         */
        public static void detach(Fragment fragment, FragmentActivity activity) {
            if (fragment != null) {
                final FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                ft.detach(fragment);
                ft.commit();
            }
        }

        public Fragment getFragment() {
            return mFragment;
        }

        public String getTitle() {
            return mFragmentData.mTitle;
        }

        public String getTag() {
            return mFragmentData.mTag;
        }

        public Class<T> getClazz() {
            return mFragmentData.mClass;
        }

        public Bundle getArgs() {
            return mFragmentData.getArgs();
        }

        public DefaultTabListener<T> createTabListener(TabListener l) {
            return new DefaultTabListener<T>(this, l);
        }
    }

    /**
     * Mirrors ActionBar.TabListener, but is called with the transaction this helper opened, before
     * it is committed. Operations added in a callback are committed together with the attach or
     * detach.
     */
    public interface TabListener {
        void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft);

        void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft);

        void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft);
    }

    /**
     * A holder that attaches its fragment when its action bar tab is selected and detaches it when
     * the tab is unselected.
     */
    public static class DefaultTabListener<T extends Fragment> extends FragmentHolder<T> implements ActionBar.TabListener {
        private final TabListener mListener;

        /**
         * Constructor used each time a new tab is created.
         *
         * @param activity The host Activity, used to instantiate the fragment
         * @param title    The title of the tab
         * @param clz      The fragment's Class, used to instantiate the fragment
         */
        public DefaultTabListener(FragmentActivity activity, String title, Class<T> clz, TabListener listener) {
            super(activity, title, clz, null);
            mListener = listener;
        }

        /**
         * Constructor used each time a new tab is created.
         *
         * @param activity The host Activity, used to instantiate the fragment
         * @param title    The title of the tab
         * @param tag      The identifier tag for the fragment
         * @param clz      The fragment's Class, used to instantiate the fragment
         */
        public DefaultTabListener(FragmentActivity activity, String title, String tag, Class<T> clz, TabListener listener) {
            this(activity, title, tag, clz, null, listener);
        }

        /**
         * Constructor used each time a new tab is created.
         *
         * @param activity The host Activity, used to instantiate the fragment
         * @param title    The title of the tab
         * @param tag      The identifier tag for the fragment
         * @param args     The arguments used to instantiate the fragment
         * @param clz      The fragment's Class, used to instantiate the fragment
         */
        public DefaultTabListener(FragmentActivity activity, String title, String tag, Class<T> clz, Bundle args,
                                  TabListener listener) {
            super(activity, title, tag, clz, args);
            mListener = listener;
        }

        /**
         * Constructor used each time a new tab is created.
         *
         * @param activity     The host Activity, used to instantiate the fragment
         * @param fragmentData The FragmentData used to instantiate the fragment
         */
        public DefaultTabListener(FragmentActivity activity, FragmentData<T> fragmentData, TabListener listener) {
            super(activity, fragmentData);
            mListener = listener;
        }

        /**
         * Shares only the activity and data with the given holder. The fragment is looked up again
         * by tag, so it is found only if it is already in the manager.
         */
        protected DefaultTabListener(FragmentHolder<T> fragmentHolder, TabListener listener) {
            super(fragmentHolder.mActivity, fragmentHolder.mFragmentData);
            mListener = listener;
        }

        /**
         * The supplied transaction is replaced with a new one, and this method always commits it.
         * Passing 0 means selection never creates the fragment, so it must have been added earlier
         * with a real container id.
         */
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            ft = mActivity.getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            attachFragment(ft, 0);
            if (mListener != null) {
                mListener.onTabSelected(tab, ft);
            }
            ft.commit();
        }

        /**
         * Detaching keeps the fragment instance in the manager and tears down only its view, so
         * selecting the tab again restores it.
         */
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            ft = mActivity.getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            detachFragment(ft);
            if (mListener != null) {
                mListener.onTabUnselected(tab, ft);
            }
            ft.commit();
        }

        /**
         * Leaves the fragment untouched. It still opens and commits a transaction so the
         * listener's operations take effect.
         */
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
            ft = mActivity.getSupportFragmentManager().beginTransaction();
            if (mListener != null) {
                mListener.onTabReselected(tab, ft);
            }
            ft.commit();
        }

    }
}
