/*
 * Binds the citi_ad_banner_view layout by holding final references to its three text views and two
 * linear layouts, and offers static factories that either inflate the layout or attach to a view
 * already inflated from it. Every factory resolves R.layout.citi_ad_banner_view through
 * DataBindingUtil or ViewDataBinding.bind, then casts the result to this abstract type. Overloads
 * without a component argument fall back to DataBindingUtil's default component.
 */
package com.aa.android.ui.american.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.ui.american.R;
import com.aa.android.widget.textview.AATextView;

public abstract class CitiAdBannerViewBinding extends ViewDataBinding {
    @NonNull
    public final AATextView citiAdBodyText;

    @NonNull
    public final AATextView citiAdFooterText;

    @NonNull
    public final AATextView citiAdHeaderText;

    @NonNull
    public final LinearLayout citiAdMainContainer;

    @NonNull
    public final LinearLayout citiAdTextContainer;

    /**
     * Subclasses pass in views already found in the inflated hierarchy. The fields are final, so
     * each view reference stays fixed for the life of the binding.
     */
    protected CitiAdBannerViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AATextView citiAdBodyText2, AATextView citiAdFooterText2, AATextView citiAdHeaderText2, LinearLayout citiAdMainContainer2, LinearLayout citiAdTextContainer2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.citiAdBodyText = citiAdBodyText2;
        this.citiAdFooterText = citiAdFooterText2;
        this.citiAdHeaderText = citiAdHeaderText2;
        this.citiAdMainContainer = citiAdMainContainer2;
        this.citiAdTextContainer = citiAdTextContainer2;
    }

    @NonNull
    public static CitiAdBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CitiAdBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only while this layout id is mapped to a subclass of this type. Otherwise
        // it fails with a ClassCastException.
        return (CitiAdBannerViewBinding) DataBindingUtil.inflate(inflater, R.layout.citi_ad_banner_view, root, attachToRoot, component);
    }

    @NonNull
    public static CitiAdBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CitiAdBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so LayoutInflater ignores the layout_* attributes of the layout's
        // root, and the caller must attach the returned root view itself.
        return (CitiAdBannerViewBinding) DataBindingUtil.inflate(inflater, R.layout.citi_ad_banner_view, null, false, component);
    }

    public static CitiAdBannerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CitiAdBannerViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of a citi_ad_banner_view hierarchy carrying that layout's tag,
        // because the lookup is keyed on the layout id.
        return (CitiAdBannerViewBinding) bind(component, view, R.layout.citi_ad_banner_view);
    }
}
