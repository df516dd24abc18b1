/*
 * Exposes typed, final references to the 27 views of the add-payment layout, such as the card
 * number, expiry, address fields and done button, and declares no bindable variables. The static
 * inflate methods inflate R.layout.fragment_add_payment through DataBindingUtil, and the bind
 * methods wrap a view that is already inflated. Both routes end in the module mapper, which builds
 * FragmentAddPaymentBindingImpl only when the root view carries the expected tag.
 */
package com.aa.android.purchases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.purchases.R;
import com.aa.android.widget.AAEditTextClearable;
import com.aa.android.widget.textview.AAEditText;
import com.aa.android.widget.textview.AATextView;

public abstract class FragmentAddPaymentBinding extends ViewDataBinding {
    @NonNull
    public final AATextView addressLabel;
    @NonNull
    public final AAEditTextClearable ccAddress1;
    @NonNull
    public final AAEditTextClearable ccAddress2;
    @NonNull
    public final AAEditTextClearable ccAddressCity;
    @NonNull
    public final Spinner ccAddressStateSpinner;
    @NonNull
    public final AAEditTextClearable ccAddressZip;
    @NonNull
    public final TableLayout ccDetailsLayout;
    @NonNull
    public final AAEditTextClearable ccExpiry;
    @NonNull
    public final ImageView ccExpiryValidation;
    @NonNull
    public final AAEditTextClearable ccName;
    @NonNull
    public final AAEditTextClearable ccNickname;
    @NonNull
    public final TableRow ccNicknameRow;
    @NonNull
    public final AAEditTextClearable ccNumber;
    @NonNull
    public final AATextView ccNumberCountDown;
    @NonNull
    public final AAEditText ccNumberMasked;
    @NonNull
    public final ImageView ccNumberValidation;
    @NonNull
    public final CheckBox ccStoreToAaProfileCheckbox;
    @NonNull
    public final ImageView creditCardType;
    @NonNull
    public final Button doneButton;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final AATextView nameAsItAppears;
    @NonNull
    public final TableRow saveCardTableRow;
    @NonNull
    public final ImageView scanCardButton;
    @NonNull
    public final AATextView scanCardLabel;
    @NonNull
    public final TableRow scanTableRow;
    @NonNull
    public final ScrollView scrollLayout;
    @NonNull
    public final AATextView termsText;

    /**
     * Parameters follow field names in alphabetical order, not layout order. The subclass passes
     * views by position, so any change here needs the same change to its casts. It passes 0 as
     * _localFieldCount because this layout observes no fields.
     */
    protected FragmentAddPaymentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AATextView addressLabel, AAEditTextClearable ccAddress1, AAEditTextClearable ccAddress2, AAEditTextClearable ccAddressCity, Spinner ccAddressStateSpinner, AAEditTextClearable ccAddressZip, TableLayout ccDetailsLayout, AAEditTextClearable ccExpiry, ImageView ccExpiryValidation, AAEditTextClearable ccName, AAEditTextClearable ccNickname, TableRow ccNicknameRow, AAEditTextClearable ccNumber, AATextView ccNumberCountDown, AAEditText ccNumberMasked, ImageView ccNumberValidation, CheckBox ccStoreToAaProfileCheckbox, ImageView creditCardType, Button doneButton, LinearLayout mainLayout, AATextView nameAsItAppears, TableRow saveCardTableRow, ImageView scanCardButton, AATextView scanCardLabel, TableRow scanTableRow, ScrollView scrollLayout, AATextView termsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressLabel = addressLabel;
        this.ccAddress1 = ccAddress1;
        this.ccAddress2 = ccAddress2;
        this.ccAddressCity = ccAddressCity;
        this.ccAddressStateSpinner = ccAddressStateSpinner;
        this.ccAddressZip = ccAddressZip;
        this.ccDetailsLayout = ccDetailsLayout;
        this.ccExpiry = ccExpiry;
        this.ccExpiryValidation = ccExpiryValidation;
        this.ccName = ccName;
        this.ccNickname = ccNickname;
        this.ccNicknameRow = ccNicknameRow;
        this.ccNumber = ccNumber;
        this.ccNumberCountDown = ccNumberCountDown;
        this.ccNumberMasked = ccNumberMasked;
        this.ccNumberValidation = ccNumberValidation;
        this.ccStoreToAaProfileCheckbox = ccStoreToAaProfileCheckbox;
        this.creditCardType = creditCardType;
        this.doneButton = doneButton;
        this.mainLayout = mainLayout;
        this.nameAsItAppears = nameAsItAppears;
        this.saveCardTableRow = saveCardTableRow;
        this.scanCardButton = scanCardButton;
        this.scanCardLabel = scanCardLabel;
        this.scanTableRow = scanTableRow;
        this.scrollLayout = scrollLayout;
        this.termsText = termsText;
    }

    /**
     * Uses the process-wide default DataBindingComponent, which may be null when none has been
     * set.
     */
    @NonNull
    public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds because the mapper returns FragmentAddPaymentBindingImpl for this layout
        // id. If the inflated root's tag does not match, the mapper throws instead.
        return (FragmentAddPaymentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_add_payment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAddPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent, LayoutInflater does not apply the root element's layout_*
        // attributes, so the caller must supply layout params when adding the view.
        return (FragmentAddPaymentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_add_payment, null, false, component);
    }

    /**
     * Wraps a view inflated elsewhere, for example by setContentView, using the default component.
     */
    public static FragmentAddPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAddPaymentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Delegates to ViewDataBinding.bind with this layout id. The view must carry the tag
        // "layout/fragment_add_payment_0" or the mapper throws.
        return (FragmentAddPaymentBinding) bind(component, view, R.layout.fragment_add_payment);
    }
}
