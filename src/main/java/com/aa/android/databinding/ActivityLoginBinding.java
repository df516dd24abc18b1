/*
 * Holds typed, non-null references to the widgets of the login screen layout
 * R.layout.activity_login, along with static factories that create the layout or attach to one
 * already on screen. The abstract class only stores the widgets, and a concrete subclass finds
 * them in the view tree and hands them to the protected constructor. Callers go through inflate or
 * bind, which pass the layout id to DataBindingUtil or ViewDataBinding.bind and cast the result to
 * this type. Any overload without a DataBindingComponent uses
 * DataBindingUtil.getDefaultComponent().
 */
package com.aa.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aa.android.R;
import com.aa.android.widget.AAEditTextClearable;
import com.aa.android.widget.textview.AAButton;
import com.aa.android.widget.textview.AATextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and set once in the constructor, so each reference stays fixed for the life
 * of the binding. The layout holds two sets of login inputs: AAEditTextClearable fields with
 * AATextView headers, and TextInputLayout with TextInputEditText pairs. A ComposeView sits beside
 * them.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton continueAsGuestButton;
    @NonNull
    public final FloatingActionButton homeButtonSignup;
    @NonNull
    public final AAEditTextClearable lastname;
    @NonNull
    public final AATextView lastnameHeader;
    @NonNull
    public final ScrollView loginBackground;
    @NonNull
    public final AAButton loginButton;
    @NonNull
    public final LinearLayout loginOptionsMenu;
    @NonNull
    public final CardView loginWindow;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final FrameLayout maintenanceContent;
    @NonNull
    public final AAEditTextClearable password;
    @NonNull
    public final AATextView passwordHeader;
    @NonNull
    public final AATextView privacyPolicyLink;
    @NonNull
    public final AATextView resetPasswordLink;
    @NonNull
    public final SwitchCompat stayLoggedIn;
    @NonNull
    public final AAEditTextClearable username;
    @NonNull
    public final AATextView usernameHeader;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final TextInputLayout usernameLayout;
    @NonNull
    public final TextInputEditText usernameField;
    @NonNull
    public final TextInputLayout lastnameLayout;
    @NonNull
    public final TextInputEditText lastnameField;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final TextInputEditText passwordField;
    @NonNull
    public final ComposeView loginComposeView;

    /**
     * The widget parameters follow the order of the field declarations, and the subclass must cast
     * its array slots in that same order. If two parameters of the same type are swapped, the
     * wrong view lands in a field without any error.
     */
    protected ActivityLoginBinding(final DataBindingComponent _bindingComponent, final View _root,
            final int _localFieldCount, final FloatingActionButton continueAsGuestButton,
            final FloatingActionButton homeButtonSignup, final AAEditTextClearable lastname,
            final AATextView lastnameHeader, final ScrollView loginBackground, final AAButton loginButton,
            final LinearLayout loginOptionsMenu, final CardView loginWindow, final ImageView logo,
            final FrameLayout maintenanceContent, final AAEditTextClearable password,
            final AATextView passwordHeader, final AATextView privacyPolicyLink,
            final AATextView resetPasswordLink, final SwitchCompat stayLoggedIn,
            final AAEditTextClearable username, final AATextView usernameHeader,
            final LinearLayout contentContainer, final TextInputLayout usernameLayout,
            final TextInputEditText usernameField, final TextInputLayout lastnameLayout,
            final TextInputEditText lastnameField, final TextInputLayout passwordLayout,
            final TextInputEditText passwordField, final ComposeView loginComposeView) {
        // The superclass stores the component, the root and the count of observed local fields
        // before any widget field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.continueAsGuestButton = continueAsGuestButton;
        this.homeButtonSignup = homeButtonSignup;
        this.lastname = lastname;
        this.lastnameHeader = lastnameHeader;
        this.loginBackground = loginBackground;
        this.loginButton = loginButton;
        this.loginOptionsMenu = loginOptionsMenu;
        this.loginWindow = loginWindow;
        this.logo = logo;
        this.maintenanceContent = maintenanceContent;
        this.password = password;
        this.passwordHeader = passwordHeader;
        this.privacyPolicyLink = privacyPolicyLink;
        this.resetPasswordLink = resetPasswordLink;
        this.stayLoggedIn = stayLoggedIn;
        this.username = username;
        this.usernameHeader = usernameHeader;
        this.contentContainer = contentContainer;
        this.usernameLayout = usernameLayout;
        this.usernameField = usernameField;
        this.lastnameLayout = lastnameLayout;
        this.lastnameField = lastnameField;
        this.passwordLayout = passwordLayout;
        this.passwordField = passwordField;
        this.loginComposeView = loginComposeView;
    }

    /**
     * When attachToRoot is true and root is not null, the inflated tree is added to root. When
     * root is null, nothing is attached.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id. The cast fails with
        // ClassCastException if that id does not resolve to an ActivityLoginBinding.
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login,
                root, attachToRoot, bindingComponent);
    }

    /**
     * Works the same as passing a null parent and attachToRoot false, so the caller must add the
     * returned root view, for example with setContentView.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final DataBindingComponent bindingComponent) {
        // With a null parent and false, the new tree stays detached.
        return (ActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login,
                null, false, bindingComponent);
    }

    /**
     * The view must be the root of an activity_login layout that has already been inflated. The
     * layout id passed along selects the binding class.
     */
    public static ActivityLoginBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull final View view,
            @Nullable final DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding) bind(bindingComponent, view, R.layout.activity_login);
    }
}
