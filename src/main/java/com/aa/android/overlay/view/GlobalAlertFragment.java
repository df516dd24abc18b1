/*
 * Builds the base overlay for global alerts: it wraps a subclass's alert view in a scrollable
 * frame with a hide button, and reports creation and destruction to the host's options object. The
 * host activity is checked for GlobalAlertFragmentListener when the fragment attaches, and the
 * listener reference is held only between onAttach and onDetach. Subclasses supply only the alert
 * body, through onCreateAlertContentView.
 */
package com.aa.android.overlay.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.aa.android.R;
import com.aa.android.model.reservation.FlightData;

/**
 * An overlay that shows a global alert above the activity's content. The host activity implements
 * {@link GlobalAlertFragmentListener}; its options are told when the alert is created and
 * destroyed (e.g. to tint the status bar and toolbar in the alert's colours).
 */
public abstract class GlobalAlertFragment extends OverlayFragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached;
     * refreshData checks for that.
     */
    private GlobalAlertFragmentListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time with a named message instead of failing on a later cast.
        if (!(activity instanceof GlobalAlertFragmentListener)) {
            throw new ClassCastException(activity.getClass().getSimpleName() + " must implement " + GlobalAlertFragmentListener.class.getSimpleName());
        }
        mListener = (GlobalAlertFragmentListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after the host's onCreate has finished, so
        // onGlobalAlertFragmentCreated can act on the activity's views.
        getOptions().onGlobalAlertFragmentCreated(this);
    }

    @Override
    public final View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_global_alert, container, false);
        ScrollView scrollView = view.findViewById(R.id.alert_content);
        scrollView.addView(onCreateAlertContentView(inflater, scrollView, savedInstanceState));
        // The hide button only calls setVisible(false); it does not remove the fragment.
        view.findViewById(R.id.hide_button).setOnClickListener(v -> setVisible(false));
        return view;
    }

    @Override
    public void onDestroy() {
        // Options are told before super.onDestroy, while the fragment still has its state.
        getOptions().onGlobalAlertFragmentDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected GlobalAlertFragmentListener getListener() {
        return mListener;
    }

    @Override
    protected GlobalAlertFragmentOptions getOptions() {
        // Narrows the base options to this type; an options object of another type would throw
        // ClassCastException here.
        return (GlobalAlertFragmentOptions) super.getOptions();
    }

    /**
     * Does nothing once detached.
     */
    public void refreshData() {
        // Copies the field to a local so the null check and the call use the same reference.
        GlobalAlertFragmentListener listener = mListener;
        if (listener != null) {
            listener.refreshData();
        }
    }

    protected abstract View onCreateAlertContentView(LayoutInflater inflater, ScrollView container, Bundle savedInstanceState);

    public interface GlobalAlertFragmentListener extends OverlayFragmentListener {
        @NonNull
        @Override
        GlobalAlertFragmentOptions getOverlayFragmentOptions();

        void setFlightContext(@NonNull FlightData flightData);

        void refreshData();
    }

    public interface GlobalAlertFragmentOptions extends OverlayFragmentOptions {
        void onGlobalAlertFragmentCreated(GlobalAlertFragment fragment);

        void onGlobalAlertFragmentDestroyed(GlobalAlertFragment fragment);
    }

    /**
     * Overrides only narrow the return type, so chained calls keep Builder<T>.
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
        public Builder<T> setStatusBarColorId(@ColorRes int statusBarColorId) {
            return (Builder<T>) super.setStatusBarColorId(statusBarColorId);
        }

        @Override
        public Builder<T> setArgs(Bundle args) {
            return (Builder<T>) super.setArgs(args);
        }

        @Override
        public Builder<T> withBlurrr(int rootId) {
            return (Builder<T>) super.withBlurrr(rootId);
        }
    }
}
