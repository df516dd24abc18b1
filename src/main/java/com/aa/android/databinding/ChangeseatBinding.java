/*
 * Declares the binding for the change-seat screen and holds references to its parts. These are
 * nested bindings for the footer, seat-details and upper-bar includes, the SeatMapLayout and
 * SeatDrawView of the seat map, two ComposeView hosts, a loading view and the main LinearLayout.
 * It declares no binding variables, so it gives typed view access only. The static inflate and
 * bind methods all use R.layout.changeseat with a given component or DataBindingUtil's default
 * one.
 */
package com.aa.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.seats.ui.SeatDrawView;
import com.aa.android.seats.ui.SeatMapLayout;
import com.aa.android.ui.american.databinding.KartFooterBinding;

public abstract class ChangeseatBinding extends ViewDataBinding {
    // views
    @NonNull
    public final KartFooterBinding changeseatKart;
    @NonNull
    public final ChangeseatSelectBinding changeseatSeatdetails;
    @NonNull
    public final SeatMapLayout changeseatSeatmaplayout;
    @NonNull
    public final SeatDrawView changeseatSeatmapview;
    @NonNull
    public final ChangeseatUpperbarBinding changeseatUpperbar;
    @NonNull
    public final ComposeView composeViewContainer;
    @NonNull
    public final ComposeView inlineErrorContainer;
    @NonNull
    public final View loadingView;
    @NonNull
    public final LinearLayout mainView;

    /**
     * Parameters are stored as passed; _localFieldCount tells ViewDataBinding how many observable
     * slots to allocate.
     */
    protected ChangeseatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , KartFooterBinding changeseatKart
        , ChangeseatSelectBinding changeseatSeatdetails
        , SeatMapLayout changeseatSeatmaplayout
        , SeatDrawView changeseatSeatmapview
        , ChangeseatUpperbarBinding changeseatUpperbar
        , ComposeView composeViewContainer
        , ComposeView inlineErrorContainer
        , View loadingView
        , LinearLayout mainView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeseatKart = changeseatKart;
        this.changeseatSeatdetails = changeseatSeatdetails;
        this.changeseatSeatmaplayout = changeseatSeatmaplayout;
        this.changeseatSeatmapview = changeseatSeatmapview;
        this.changeseatUpperbar = changeseatUpperbar;
        this.composeViewContainer = composeViewContainer;
        this.inlineErrorContainer = inlineErrorContainer;
        this.loadingView = loadingView;
        this.mainView = mainView;
    }
    @NonNull
    public static ChangeseatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChangeseatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ChangeseatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.changeseat, root, attachToRoot, component));
    }
    @NonNull
    public static ChangeseatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChangeseatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is not attached and the caller must add it to a view
        // tree.
        return ((ChangeseatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.changeseat, null, false, component));
    }
    public static ChangeseatBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChangeseatBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes view is the root of a changeseat layout.
        return (ChangeseatBinding)bind(component, view, R.layout.changeseat);
    }

}
