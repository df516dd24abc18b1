/*
 * Declares the view handles and the bindable view-model slot for the add-lap-infant layout, and
 * leaves setViewModel to a subclass that renders the views. Callers get an instance through
 * inflate or bind. The overloads without a component supply DataBindingUtil's default component
 * and delegate to the deprecated overloads, which pass the layout resource to ViewDataBinding's
 * inflateInternal or bind. The view fields are final and set once in the constructor, so the views
 * stay fixed for the object's lifetime, while mViewModel changes through setViewModel.
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.ssr.SSRAddLapInfantViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SsrAddLapInfantBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addLapInfantLayout;

    @NonNull
    public final AppCompatTextView cardDescription;

    @NonNull
    public final AppCompatTextView cardTitle;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final ImageView dobErrorIcon;

    @NonNull
    public final TextInputEditText dobField;

    @NonNull
    public final TextInputLayout dobLayout;

    @NonNull
    public final AppCompatTextView dobTitle;

    @NonNull
    public final ImageView firstNameErrorIcon;

    @NonNull
    public final TextInputEditText firstNameField;

    @NonNull
    public final TextInputLayout firstNameLayout;

    @NonNull
    public final AppCompatTextView firstNameTitle;

    @NonNull
    public final AppCompatTextView footer;

    @NonNull
    public final CardView formCard;

    @NonNull
    public final AppCompatTextView infantInfoTitle;

    @NonNull
    public final CardView infoCard;

    @NonNull
    public final ImageView lastNameErrorIcon;

    @NonNull
    public final TextInputEditText lastNameField;

    @NonNull
    public final TextInputLayout lastNameLayout;

    @NonNull
    public final AppCompatTextView lastNameTitle;

    @NonNull
    public final AppCompatTextView passengerName;

    @NonNull
    public final AppCompatTextView url;

    @Bindable
    protected SSRAddLapInfantViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * view arguments are stored without checks, in the same order as the fields, so passing them
     * in a different order would attach views to the wrong names.
     */
    protected SsrAddLapInfantBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout addLapInfantLayout, AppCompatTextView cardDescription,
            AppCompatTextView cardTitle, Button continueButton, ImageView dobErrorIcon,
            TextInputEditText dobField, TextInputLayout dobLayout, AppCompatTextView dobTitle,
            ImageView firstNameErrorIcon, TextInputEditText firstNameField,
            TextInputLayout firstNameLayout, AppCompatTextView firstNameTitle,
            AppCompatTextView footer, CardView formCard, AppCompatTextView infantInfoTitle,
            CardView infoCard, ImageView lastNameErrorIcon, TextInputEditText lastNameField,
            TextInputLayout lastNameLayout, AppCompatTextView lastNameTitle,
            AppCompatTextView passengerName, AppCompatTextView url) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addLapInfantLayout = addLapInfantLayout;
        this.cardDescription = cardDescription;
        this.cardTitle = cardTitle;
        this.continueButton = continueButton;
        this.dobErrorIcon = dobErrorIcon;
        this.dobField = dobField;
        this.dobLayout = dobLayout;
        this.dobTitle = dobTitle;
        this.firstNameErrorIcon = firstNameErrorIcon;
        this.firstNameField = firstNameField;
        this.firstNameLayout = firstNameLayout;
        this.firstNameTitle = firstNameTitle;
        this.footer = footer;
        this.formCard = formCard;
        this.infantInfoTitle = infantInfoTitle;
        this.infoCard = infoCard;
        this.lastNameErrorIcon = lastNameErrorIcon;
        this.lastNameField = lastNameField;
        this.lastNameLayout = lastNameLayout;
        this.lastNameTitle = lastNameTitle;
        this.passengerName = passengerName;
        this.url = url;
    }

    /**
     * The implementing subclass stores the model and schedules a rebind. A null model is allowed
     * and leaves every text bound from it null after the next pass.
     */
    public abstract void setViewModel(@Nullable SSRAddLapInfantViewModel viewModel);

    @Nullable
    public SSRAddLapInfantViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SsrAddLapInfantBinding inflate(@NonNull LayoutInflater inflater) {
        // This chains through the deprecated two-argument overload, which inflates with no parent
        // and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SsrAddLapInfantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SsrAddLapInfantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.ssr_add_lap_infant and returns the binding for it.
        // When attachToRoot is true, the inflated view is also added to root.
        return ViewDataBinding.<SsrAddLapInfantBinding>inflateInternal(inflater, R.layout.ssr_add_lap_infant, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SsrAddLapInfantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SsrAddLapInfantBinding>inflateInternal(inflater, R.layout.ssr_add_lap_infant, null, false, component);
    }

    public static SsrAddLapInfantBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SsrAddLapInfantBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind building the binding for this layout id, which is the subclass
        // that implements setViewModel.
        return (SsrAddLapInfantBinding)bind(component, view, R.layout.ssr_add_lap_infant);
    }
}
