/*
 * Declares the view fields and bindable variables for the card row layout
 * recycler_linear_item_card, plus static helpers that either inflate that layout or attach to an
 * existing view and return the binding. The concrete subclass fills the view fields through the
 * constructor and implements the three abstract setters. Those setters store mBackgroundColor,
 * mRthCard and mViewModel, which the getters here read back. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.aa.android.databinding;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.readytotravelhub.viewmodel.ReadyToTravelHubViewModel;
import com.aa.data2.entity.readytotravelhub.response.RtthCard;

public abstract class RecyclerLinearItemCardBinding extends ViewDataBinding {

    @Bindable
    protected ColorStateList mBackgroundColor;
    @NonNull
    public final TextView body;
    @NonNull
    public final FrameLayout cardView;

    @NonNull
    public final AppCompatTextView countdown;

    @Bindable
    protected RtthCard mRthCard;
    @NonNull
    public final TextView headline;

    @Bindable
    protected ReadyToTravelHubViewModel mViewModel;

    @NonNull
    public final ImageView readyToTravelHubCardCaret;

    @NonNull
    public final ImageView readyToTravelHubCardExpand;

    @NonNull
    public final ImageView readyToTravelHubCardImage;

    @NonNull
    public final AppCompatTextView status;

    /**
     * Stores the views that the subclass cast out of its bindings array. _localFieldCount is the
     * number of observable fields the binding watches.
     */
    protected RecyclerLinearItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView body, FrameLayout cardView, AppCompatTextView countdown, TextView headline, ImageView readyToTravelHubCardCaret, ImageView readyToTravelHubCardExpand, ImageView readyToTravelHubCardImage, AppCompatTextView status) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.cardView = cardView;
        this.countdown = countdown;
        this.headline = headline;
        this.readyToTravelHubCardCaret = readyToTravelHubCardCaret;
        this.readyToTravelHubCardExpand = readyToTravelHubCardExpand;
        this.readyToTravelHubCardImage = readyToTravelHubCardImage;
        this.status = status;
    }

    @NonNull
    public static RecyclerLinearItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerLinearItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerLinearItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching. The three-argument overload lets the
        // caller supply the parent and choose whether to attach.
        return ViewDataBinding.<RecyclerLinearItemCardBinding>inflateInternal(inflater, R.layout.recycler_linear_item_card, null, false, component);
    }

    @Deprecated
    @NonNull
    public static RecyclerLinearItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerLinearItemCardBinding>inflateInternal(inflater, R.layout.recycler_linear_item_card, root, attachToRoot, component);
    }

    public static RecyclerLinearItemCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecyclerLinearItemCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from recycler_linear_item_card, because bind
        // looks up the binding for that layout id.
        return (RecyclerLinearItemCardBinding)bind(component, view, R.layout.recycler_linear_item_card);
    }

    public abstract void setBackgroundColor(@Nullable ColorStateList backgroundColor);

    @Nullable
    public ColorStateList getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * The subclass's setters also flag the change and request a rebind, so the views update on the
     * next binding pass.
     */
    public abstract void setRthCard(@Nullable RtthCard rthCard);

    @Nullable
    public RtthCard getRthCard() {
        return mRthCard;
    }

    public abstract void setViewModel(@Nullable ReadyToTravelHubViewModel viewModel);

    @Nullable
    public ReadyToTravelHubViewModel getViewModel() {
        return mViewModel;
    }

}
