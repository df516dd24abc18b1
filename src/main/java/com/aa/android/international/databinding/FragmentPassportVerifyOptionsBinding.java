/*
 * Declares the views and the variable of the passport verification options layout. The views are
 * three cards built from the same included card layout (camera scan, manual edit and NFC), a
 * Compose host for a modal alert, and a passenger name text view. The variable is a bindable
 * PassportStatusViewModel. Subclasses supply the setter and the update logic. Every static inflate
 * and bind method resolves to the fragment_passport_verify_options layout and casts the result to
 * this type.
 */
package com.aa.android.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.international.R;
import com.aa.android.international.viewModel.PassportStatusViewModel;

public abstract class FragmentPassportVerifyOptionsBinding extends ViewDataBinding {

    @NonNull
    public final PassportEditMethodItemCardBinding cameraScanCardView;

    @NonNull
    public final PassportEditMethodItemCardBinding manualEditCardView;

    @NonNull
    public final ComposeView modalAlert;

    @NonNull
    public final PassportEditMethodItemCardBinding nfcCardView;

    @NonNull
    public final AppCompatTextView passengerName;

    /**
     * getPassportStatusViewModel reads this field. Only the subclass setter writes it, so it stays
     * null until a model is set.
     */
    @Bindable
    protected PassportStatusViewModel mPassportStatusViewModel;

    protected FragmentPassportVerifyOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   PassportEditMethodItemCardBinding cameraScanCardView,
                                                   PassportEditMethodItemCardBinding manualEditCardView,
                                                   ComposeView modalAlert,
                                                   PassportEditMethodItemCardBinding nfcCardView,
                                                   AppCompatTextView passengerName) {
        // _localFieldCount tells the base class how many observed values the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraScanCardView = cameraScanCardView;
        this.manualEditCardView = manualEditCardView;
        this.modalAlert = modalAlert;
        this.nfcCardView = nfcCardView;
        this.passengerName = passengerName;
    }

    public abstract void setPassportStatusViewModel(@Nullable PassportStatusViewModel passportStatusViewModel);

    @Nullable
    public PassportStatusViewModel getPassportStatusViewModel() {
        return mPassportStatusViewModel;
    }

    @NonNull
    public static FragmentPassportVerifyOptionsBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root,
                                                               boolean attachToRoot) {
        // The overloads without a component fall back to DataBindingUtil's default component. This
        // one passes root and attachToRoot unchanged to inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPassportVerifyOptionsBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root,
                                                               boolean attachToRoot,
                                                               @Nullable Object component) {
        return (FragmentPassportVerifyOptionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_passport_verify_options, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPassportVerifyOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPassportVerifyOptionsBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        // This inflates with no parent and never attaches, so the caller must add the returned
        // root view itself.
        return (FragmentPassportVerifyOptionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_passport_verify_options, null, false, component);
    }

    public static FragmentPassportVerifyOptionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPassportVerifyOptionsBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        // This binds a view that is already inflated instead of inflating one. The cast fails if
        // the binding found for the view is not of this type.
        return (FragmentPassportVerifyOptionsBinding) bind(component, view, R.layout.fragment_passport_verify_options);
    }
}
