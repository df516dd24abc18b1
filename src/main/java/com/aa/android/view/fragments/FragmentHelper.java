/*
 * Manages support-library fragments described by a title, a tag, a class and optional arguments,
 * and swaps them in and out with action bar tabs. FragmentData holds the fixed description.
 * FragmentHolder binds it to an activity, looks up any fragment already registered under the tag,
 * and adds, attaches or detaches that fragment inside fragment transactions. DefaultTabListener is
 * a holder that answers action bar tab events by running its own transaction, and lets an optional
 * TabListener delegate add work to that same transaction before it is committed. The tag is the
 * key that ties a holder to its fragment, so two holders with the same tag in one activity would
 * find the same fragment.
 */
package com.aa.android.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

public final class FragmentHelper {
    /**
     * Mirrors the action bar tab callbacks so a delegate can add its own changes to the
     * transaction that DefaultTabListener commits.
     */
    public static interface TabListener {

        void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft);

        void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft);

        void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft);
    }

    /**
     * Immutable description of one fragment; createHolder turns it into a FragmentHolder bound to
     * an activity.
     */
    public final static class FragmentData<T extends Fragment> {
        protected final String mTitle;
        protected final String mTag;
        protected final Class<T> mClass;
        protected final Bundle mArgs;

        public FragmentData(final String title, final Class<T> clazz, final Bundle args) {
            // With no separate tag the title doubles as the fragment tag, so titles must differ
            // for the fragments to be told apart.
            this(title, title, clazz, args);
        }

        public FragmentData(final String title, final String tag, final Class<T> clazz, final Bundle args) {
            mTitle = title;
            mTag = tag;
            mClass = clazz;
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

        public FragmentHolder<T> createHolder(FragmentActivity activity) {
            return new FragmentHolder<T>(activity, this);
        }
    }

    public static class FragmentHolder<T extends Fragment> {
        protected final FragmentActivity mActivity;
        protected final FragmentData<T> mFragmentData;
        /**
         * Null until a fragment is found by tag or created by attachFragment with a non-zero
         * container.
         */
        protected Fragment mFragment;

        public FragmentHolder(final FragmentActivity activity, final String title, final Class<T> clazz) {
            this(activity, title, clazz, null);
        }

        public FragmentHolder(final FragmentActivity activity, final String title, final Class<T> clazz, final Bundle args) {
            this(activity, new FragmentData<T>(title, clazz, args));
        }

        public FragmentHolder(final FragmentActivity activity, final String title, final String tag, final Class<T> clazz, final Bundle args) {
            this(activity, new FragmentData<T>(title, tag, clazz, args));
        }

        protected FragmentHolder(final FragmentActivity activity, final FragmentData<T> fragmentData) {
            mActivity = activity;
            mFragmentData = fragmentData;
            // Picks up a fragment already registered under the tag, so a recreated activity reuses
            // it rather than adding a second copy.
            mFragment = mActivity.getSupportFragmentManager().findFragmentByTag(mFragmentData.mTag);
        }

        public void attachToActivity(final int containerViewId) {
            final FragmentManager fm = mActivity.getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            attachFragment(ft, containerViewId);
            // Commits at once; to combine this with other changes, call attachFragment on a shared
            // transaction instead.
            ft.commit();
        }

        /**
         * There are three cases. With no fragment and a non-zero container, it creates one from
         * the class name and arguments and adds it under the tag. An existing fragment is
         * re-attached. With no fragment and container 0 it does nothing, so attachFragment(ft, 0)
         * on a fresh holder leaves ft unchanged.
         */
        public void attachFragment(final FragmentTransaction transaction, final int containerViewId) {
            if (mFragment == null && containerViewId != 0) {
                mFragment = Fragment.instantiate(mActivity, mFragmentData.mClass.getName(), mFragmentData.mArgs);
                transaction.add(containerViewId, mFragment, mFragmentData.mTag);
            } else if (mFragment != null) {
                transaction.attach(mFragment);
            }
        }

        public void detachFragmentFromActivity() {
            detach(mFragment, mActivity);
        }

        public void detachFragment(final FragmentTransaction transaction) {
            if (mFragment != null) {
                transaction.detach(mFragment);
            }
        }

        /**
         * No-op for a null fragment; otherwise it runs and commits a separate transaction that
         * only detaches it.
         */
        public static void detach(final Fragment fragment, final FragmentActivity activity) {
            if (fragment != null) {
                final FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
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

        /**
         * The new listener takes the same activity and data but repeats the tag lookup in its
         * constructor rather than copying this holder's fragment reference.
         */
        public DefaultTabListener<T> createTabListener(TabListener delegate) {
            return new DefaultTabListener<>(this, delegate);
        }
    }

    /**
     * Ignores the transaction the action bar passes in and builds its own in each callback. It
     * sets a fade transition for select and unselect, and commits only after the delegate has run.
     */
    public static class DefaultTabListener<T extends Fragment> extends FragmentHolder<T> implements ActionBar.TabListener {
        /**
         * Optional; null means tab events only attach or detach the fragment.
         */
        private final TabListener mListener;

        public DefaultTabListener(final FragmentActivity activity,
                                  final String title, final Class<T> clazz,
                                  final TabListener tabListener) {
            super(activity, title, clazz, null);
            mListener = tabListener;
        }

        public DefaultTabListener(final FragmentActivity activity,
                                  final String title, final String tag,
                                  final Class<T> clazz, final TabListener tabListener) {
            this(activity, title, tag, clazz, null, tabListener);
        }

        public DefaultTabListener(final FragmentActivity activity,
                                  final String title, final String tag,
                                  final Class<T> clazz, final Bundle args,
                                  final TabListener tabListener) {
            super(activity, title, tag, clazz, args);
            mListener = tabListener;
        }

        public DefaultTabListener(final FragmentActivity activity,
                                  final FragmentData<T> fragmentData, TabListener delegate) {
            super(activity, fragmentData);
            mListener = delegate;
        }

        protected DefaultTabListener(final FragmentHolder<T> holder, TabListener delegate) {
            super(holder.mActivity, holder.mFragmentData);
            mListener = delegate;
        }

        @Override
        public void onTabSelected(final ActionBar.Tab tab, final FragmentTransaction noOpTransaction) {
            final FragmentManager fm = mActivity.getSupportFragmentManager();
            final FragmentTransaction transaction = fm.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Container 0 means that a tab whose fragment was never added and is not found by tag
            // gets nothing attached; only an existing fragment is re-attached.
            attachFragment(transaction, 0);
            // The delegate runs before the commit, so any changes it makes to the transaction go
            // through together with the attach.
            if (mListener != null) {
                mListener.onTabSelected(tab, transaction);
            }
            transaction.commit();
        }

        @Override
        public void onTabUnselected(final ActionBar.Tab tab, final FragmentTransaction noOpTransaction) {
            final FragmentManager fm = mActivity.getSupportFragmentManager();
            final FragmentTransaction transaction = fm.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Detaching rather than removing keeps the fragment in the manager, so the next
            // selection can re-attach it.
            detachFragment(transaction);
            if (mListener != null) {
                mListener.onTabUnselected(tab, transaction);
            }
            transaction.commit();
        }

        @Override
        public void onTabReselected(final ActionBar.Tab tab, FragmentTransaction noOpTransaction) {
            final FragmentManager fm = mActivity.getSupportFragmentManager();
            final FragmentTransaction transaction = fm.beginTransaction();
            // Reselecting changes nothing here; the transaction exists only so the delegate has
            // one to use, and it is committed even if empty.
            if (mListener != null) {
                mListener.onTabReselected(tab, transaction);
            }
            transaction.commit();
        }

    }
}
