/*
 * Abstract binding for a single notification list row. It exposes the root, title, time, two
 * message lines, the unread indicator and a bottom divider. It also holds two bindable variables:
 * the NCNotification shown and a CurrentTimeLiveData used to format the time text. The static
 * factories inflate or bind R.layout.notificationcenter_list_item, using
 * DataBindingUtil.getDefaultComponent() when no component is given. Subclasses implement both
 * setters and store into the protected fields that the getters return.
 */
package com.aa.android.notificationcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.aabase.util.livedata.CurrentTimeLiveData;
import com.aa.android.notificationcenter.R;
import com.aa.android.notificationcenter.model.NCNotification;

public abstract class NotificationcenterListItemBinding extends ViewDataBinding {

    @NonNull
    public final View notificationBottomDivider;

    @NonNull
    public final ImageView notificationIndicator;

    @NonNull
    public final AppCompatTextView notificationMessageLine1;

    @NonNull
    public final AppCompatTextView notificationMessageLine2;

    @NonNull
    public final ConstraintLayout notificationRoot;

    @NonNull
    public final AppCompatTextView notificationTime;

    @NonNull
    public final AppCompatTextView notificationTitle;


    /**
     * Source of the current time passed to the notification's timestamp formatting; null until
     * setCurrentTime runs.
     */
    @Bindable
    protected CurrentTimeLiveData mCurrentTime;

    /**
     * The row's data; null until setNotification runs, and getNotification returns null before
     * then.
     */
    @Bindable
    protected NCNotification mNotification;

    /**
     * The subclass supplies each view from its mapped layout array; the order of the parameters
     * must match the casts there.
     */
    protected NotificationcenterListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View notificationBottomDivider, ImageView notificationIndicator,
            AppCompatTextView notificationMessageLine1, AppCompatTextView notificationMessageLine2,
            ConstraintLayout notificationRoot, AppCompatTextView notificationTime,
            AppCompatTextView notificationTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationBottomDivider = notificationBottomDivider;
        this.notificationIndicator = notificationIndicator;
        this.notificationMessageLine1 = notificationMessageLine1;
        this.notificationMessageLine2 = notificationMessageLine2;
        this.notificationRoot = notificationRoot;
        this.notificationTime = notificationTime;
        this.notificationTitle = notificationTitle;
    }

    public abstract void setCurrentTime(@Nullable CurrentTimeLiveData currentTime);

    @Nullable
    public CurrentTimeLiveData getCurrentTime() {
        return mCurrentTime;
    }

    public abstract void setNotification(@Nullable NCNotification notification);

    @Nullable
    public NCNotification getNotification() {
        return mNotification;
    }

    @NonNull
    public static NotificationcenterListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationcenterListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the row is added to root or root only supplies layout
        // parameters, as in a list adapter that passes false.
        return ViewDataBinding.<NotificationcenterListItemBinding>inflateInternal(inflater, R.layout.notificationcenter_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationcenterListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationcenterListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the row has no layout parameters from a container.
        return ViewDataBinding.<NotificationcenterListItemBinding>inflateInternal(inflater, R.layout.notificationcenter_list_item, null, false, component);
    }

    public static NotificationcenterListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationcenterListItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must come from notificationcenter_list_item, or the cast to this binding type
        // fails.
        return (NotificationcenterListItemBinding)bind(component, view, R.layout.notificationcenter_list_item);
    }
}
