/*
 * Frames subclass-supplied alert content inside a scrolling overlay with a hide button and an
 * "alert" options-menu item that shows the overlay. The host activity must implement
 * GlobalAlertFragmentListener, which is checked in onAttach and used for refreshData. The options
 * object returned by getOptions is told when the fragment is created and destroyed. When the
 * action bar overlays the window, the content is padded down by the action bar height. The Builder
 * only narrows the return types of the inherited setters so that calls can be chained.
 */
package com.aa.android.view.fragments.alert;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aa.android.R;
import com.aa.android.util.AAUtils;
import com.aa.android.view.fragments.overlay.OverlayFragment;

public abstract class GlobalAlertFragment extends OverlayFragment {
    private static final String TAG = GlobalAlertFragment.class.getSimpleName();

    private GlobalAlertFragmentListener mListener;
    /**
     * Stays 0 unless the action bar is drawn in overlay mode, in which case it holds the action
     * bar size used as top padding.
     */
    private int mTopOffset;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement the listener fails here at attach time
            // rather than at first use.
            mListener = (GlobalAlertFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getSimpleName() + " must implement " + OverlayFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so that refreshData becomes a no-op while the fragment has no
        // activity.
        mListener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without this call onCreateOptionsMenu would not be invoked, and the alert menu item
        // would not appear.
        setHasOptionsMenu(true);

        GlobalAlertFragmentOptions options = getOptions();
        // getOptions casts the inherited options, so options of any other type throw
        // ClassCastException here.
        options.onGlobalAlertFragmentCreated(this);
    }

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_global_alert, container, false);

        ScrollView scrollView = ButterKnife.findById(view, R.id.alert_content);

        View alertContent = onCreateAlertContentView(inflater, scrollView, savedInstanceState);
        scrollView.addView(alertContent);

        Activity activity = getActivity();
        // The offset is set only when an action bar exists and the window has the overlay feature,
        // so in that case the content starts below the bar instead of under it.
        if (getSupportActionBar() != null && activity.getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
            mTopOffset = AAUtils.getActionBarSize(activity);
        }

        if (mTopOffset > 0) {
            view.setPadding(view.getPaddingLeft(), mTopOffset, view.getPaddingRight(), view.getPaddingBottom());
        }

        return view;
    }

    @Override
    public void onDestroy() {
        GlobalAlertFragmentOptions options = getOptions();
        // The options are notified before super.onDestroy runs, while the fragment is still in its
        // pre-destroy state.
        options.onGlobalAlertFragmentDestroyed(this);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.alert, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.alert:
                showIfNotVisible();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected GlobalAlertFragmentListener getListener() {
        return mListener;
    }

    @Override
    protected GlobalAlertFragmentOptions getOptions() {
        return (GlobalAlertFragmentOptions)super.getOptions();
    }

    public void refreshData() {
        // Copies the field once, so the null check and the call both use the same reference.
        GlobalAlertFragmentListener listener = mListener;
        if (listener != null) {
            listener.refreshData();
        }
    }

    @OnClick(R.id.hide_button)
    protected void onHideClick(View v) {
        hide();
    }

    protected abstract View onCreateAlertContentView(LayoutInflater inflater, ScrollView container, Bundle savedInstanceState);

    public interface GlobalAlertFragmentListener extends OverlayFragmentListener {
        @NonNull
        GlobalAlertFragmentOptions getOverlayFragmentOptions();

        void refreshData();
    }

    public interface GlobalAlertFragmentOptions extends OverlayFragmentOptions {
        void onGlobalAlertFragmentCreated(GlobalAlertFragment fragment);

        void onGlobalAlertFragmentDestroyed(GlobalAlertFragment fragment);
    }

    /**
     * Each override returns the same builder cast to Builder<T>, so a chained call does not fall
     * back to the parent builder type.
     */
    public static class Builder<T extends GlobalAlertFragment> extends OverlayFragment.Builder<T> {

        public Builder(@NonNull Class<T> fragmentClazz) {
            super(fragmentClazz);
        }

        @Override
        public Builder<T> setBackgroundColorId(int alpha, @ColorRes int backgroundColorId) {
            return (Builder<T>) super.setBackgroundColorId(alpha, backgroundColorId);
        }

        @Override
        public Builder<T> setStatusBarColorId(@ColorRes int serverErrorOverlayFragmentStatusBarColor) {
            return (Builder<T>) super.setStatusBarColorId(serverErrorOverlayFragmentStatusBarColor);
        }

        @Override
        public Builder<T> setArgs(Bundle args) {
            return (Builder<T>) super.setArgs(args);
        }

        @Override
        public Builder<T> withBlurrr(int radius) {
            return (Builder<T>) super.withBlurrr(radius);
        }
    }
}
