/*
 * Declares the typed view fields of the full teaser layout and holds a TeaserContentModel that a
 * subclass renders through the abstract setTeaserModel. Every inflate and bind overload goes
 * through DataBindingUtil with R.layout.instantupsell_full_teaser_view, and overloads without a
 * component use DataBindingUtil.getDefaultComponent(). Each result is cast to this type, which
 * assumes that layout maps to it.
 */
package com.aa.android.instantupsell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.instantupsell.R;
import com.aa.android.instantupsell.model.TeaserContentModel;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;
import com.aa.android.widget.textview.AutoMinimizeTextView;

public abstract class InstantupsellFullTeaserViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final CardView fullTeaserContentLayout;
    @NonNull
    public final AAButton fullTeaserContinueButton;
    @NonNull
    public final CardView fullTeaserHeader;
    @NonNull
    public final AAButton fullTeaserNoThanksButton;
    @NonNull
    public final AutoMinimizeTextView iuLowestPrice;
    @NonNull
    public final AATextView iuTeaserCabin;
    @NonNull
    public final RecyclerView iuTeaserFooterRecyclerview;
    @NonNull
    public final ImageView iuTeaserImg;
    @NonNull
    public final AATextView iuTeaserPerson;
    @NonNull
    public final RecyclerView iuTeaserRecyclerview;
    @NonNull
    public final AATextView sliderTitle;
    @NonNull
    public final RelativeLayout teaserButtonsLayout;
    @Bindable
    protected TeaserContentModel mTeaserModel;

    /**
     * Stores the thirteen views the subclass passes in. Several parameters share a type (two
     * CardViews, two AAButtons, two ImageViews, two RecyclerViews, three AATextViews), so the
     * subclass must pass them in this exact order; a swap still compiles but wires the wrong view
     * to a field.
     */
    protected InstantupsellFullTeaserViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView closeButton
            , CardView fullTeaserContentLayout
            , AAButton fullTeaserContinueButton
            , CardView fullTeaserHeader
            , AAButton fullTeaserNoThanksButton
            , AutoMinimizeTextView iuLowestPrice
            , AATextView iuTeaserCabin
            , RecyclerView iuTeaserFooterRecyclerview
            , ImageView iuTeaserImg
            , AATextView iuTeaserPerson
            , RecyclerView iuTeaserRecyclerview
            , AATextView sliderTitle
            , RelativeLayout teaserButtonsLayout
    ) {
        // localFieldCount goes to ViewDataBinding unchanged and sets how many observable fields
        // the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.fullTeaserContentLayout = fullTeaserContentLayout;
        this.fullTeaserContinueButton = fullTeaserContinueButton;
        this.fullTeaserHeader = fullTeaserHeader;
        this.fullTeaserNoThanksButton = fullTeaserNoThanksButton;
        this.iuLowestPrice = iuLowestPrice;
        this.iuTeaserCabin = iuTeaserCabin;
        this.iuTeaserFooterRecyclerview = iuTeaserFooterRecyclerview;
        this.iuTeaserImg = iuTeaserImg;
        this.iuTeaserPerson = iuTeaserPerson;
        this.iuTeaserRecyclerview = iuTeaserRecyclerview;
        this.sliderTitle = sliderTitle;
        this.teaserButtonsLayout = teaserButtonsLayout;
    }

    @NonNull
    public static InstantupsellFullTeaserViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the model last stored by the subclass's setter, or null if none was set.
     */
    public
    @Nullable
    TeaserContentModel getTeaserModel() {
        return mTeaserModel;
    }

    /**
     * The subclass stores the model and schedules the views to be refreshed from it.
     */
    public abstract void setTeaserModel(@Nullable TeaserContentModel TeaserModel);

    @NonNull
    public static InstantupsellFullTeaserViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; the binding wraps the
        // inflated layout either way.
        return (InstantupsellFullTeaserViewBinding) DataBindingUtil.inflate(inflater, R.layout.instantupsell_full_teaser_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static InstantupsellFullTeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InstantupsellFullTeaserViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and false create the view detached, so it gets no layout params from a
        // parent.
        return (InstantupsellFullTeaserViewBinding) DataBindingUtil.inflate(inflater, R.layout.instantupsell_full_teaser_view, null, false, bindingComponent);
    }

    public static InstantupsellFullTeaserViewBinding bind(@NonNull View view) {
        // Wraps an already-inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static InstantupsellFullTeaserViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from this layout; the cast assumes the view came from
        // R.layout.instantupsell_full_teaser_view.
        return (InstantupsellFullTeaserViewBinding) bind(bindingComponent, view, R.layout.instantupsell_full_teaser_view);
    }
}
