/*
 * Login screen for account holders, with a way to continue as a guest. The user's username, last
 * name and password are validated, sent to the view model, and the activity observes the
 * authentication response it publishes. On success, or when the user continues as a guest, the
 * content slides off screen and the home screen opens. On failure, the password is cleared and an
 * error dialog is chosen by failure reason. An idling counter for tests is raised when a login or
 * guest flow starts and lowered when it ends. In production builds, FLAG_SECURE is set on the
 * window in onResume and cleared in finish.
 */
package com.aa.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.AApplication;
import com.aa.android.R;
import com.aa.android.aabase.common.CommonUtils;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.testing.AACountingIdlingResource;
import com.aa.android.aabase.util.AAShareUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.authentication.UserManager;
import com.aa.android.databinding.ActivityLoginBinding;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.LogType;
import com.aa.android.event.Screen;
import com.aa.android.event.UserActionType;
import com.aa.android.feature.notifications.AAFeatureNotificationsPreferenceCenter;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.model.push.PushRegistration;
import com.aa.android.nav.NavUtils;
import com.aa.android.notifications.airship.analytics.AirshipManager;
import com.aa.android.overlay.view.MaintenanceOutageFragment;
import com.aa.android.overlay.view.OverlayFragment;
import com.aa.android.preferencecenter.view.PreferenceCenterViewModel;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.BackgroundManager;
import com.aa.android.util.AAGuiUtils;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.JobIntentServiceHelper;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.util.TextWatcherUtilKt;
import com.aa.android.util.ViewUtils;
import com.aa.android.util.intent.Extras;
import com.aa.android.util.intent.IntentFactory;
import com.aa.android.util.target.AATargetAdobe;
import com.aa.android.viewmodel.AAdvantageAccountLoginViewModel;
import com.aa.android.widget.multimessage.view.MultiMessageDialogUtilsKt;
import com.aa.authentication2.AuthenticationFailureReason;
import com.aa.authentication2.AuthenticationResponse;
import com.aa.authentication2.model.StoredCredentials;
import com.aa.authentication2.model.UserLoginInfo;
import com.aa.data2.entity.notification.preferencecenter.PreferenceCenterOptions;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.regex.Pattern;

import javax.inject.Inject;

import org.jetbrains.annotations.TestOnly;

/**
 * Implements the overlay listener so the maintenance overlay can remove itself through
 * dismissOverlayFragment, and supplies fragment injection through supportFragmentInjector.
 */
public class AAdvantageAccountLoginActivity extends AmericanActivity implements OverlayFragment.OverlayFragmentListener, HasSupportFragmentInjector, Injectable {
    /**
     * Intent int extra read by animateViews: ANIMATION_TYPE_FADE_IN picks the staged fade-and-fall
     * entrance, and any other value, including the default ANIMATION_TYPE_FROM_BOTTOM, slides the
     * whole container up.
     */
    public static final String EXTRA_ANIMATION_TYPE = "extraAnimationType";
    public static final int ANIMATION_TYPE_FADE_IN = 0;
    public static final int ANIMATION_TYPE_FROM_BOTTOM = 1;
    private static final String TAG = AAdvantageAccountLoginActivity.class.getSimpleName();
    private static final Pattern PHONE_NUMBER_PATTERN = Pattern.compile("\\d-\\d{3}-\\d{3}-\\d{4}");
    /**
     * Request code put in the enrollment extras; onActivityResult closes this screen only when a
     * result for this code comes back as RESULT_OK.
     */
    private static final int ENROLL_FROM_LOGIN = 9374;

    /**
     * Injected by Dagger and handed out by supportFragmentInjector to fragments hosted here.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    /**
     * Set in onCreate by inflating the layout, so views can only be touched after that point.
     */
    protected ActivityLoginBinding mBinding;
    /**
     * Obtained in onCreate from the injected viewModelFactory; survives configuration changes
     * through ViewModelProvider.
     */
    protected AAdvantageAccountLoginViewModel mViewModel;
    PreferenceCenterViewModel mPreferenceCenterViewModel;
    /**
     * Loaded from a string resource at the start of onCreate; dialed or shown by
     * handleDialAttempt.
     */
    private String customerServicePhoneNumber;

    private String infoMessage;
    /**
     * Overwritten by animateViews with the intent extra, defaulting to ANIMATION_TYPE_FROM_BOTTOM.
     */
    private int animationType = 1;
    /**
     * onCreate already sets the background image, so onResume skips reloading it on the first
     * resume and flips this flag to false.
     */
    private boolean firstResume = true;
    /**
     * Gives overlay fragments the maintenanceContent container as their parent; the size and
     * visibility callbacks are ignored.
     */
    private final OverlayFragment.OverlayFragmentOptions mOverlayFragmentOptions = new OverlayFragment.OverlayFragmentOptions() {
        @Override
        public ViewGroup getParentLayout() {
            return mBinding.maintenanceContent;
        }

        @Override
        public void onFragmentHasSize() { }

        @Override
        public void onVisibilityChanged(OverlayFragment fragment, boolean visible) { }
    };

    /**
     * Slides the content container down by the full screen height, e.g. translationY 0 to 1920 on
     * a 1920-pixel-tall screen over 450 ms. When it ends, it opens HomeActivity, finishes this
     * screen and lowers the idling counter that onLoginClick or onContinueAsGuestClick raised.
     */
    final void animateOut() {
        int s = ViewUtils.getScreenMetrics(this).heightPixels;

        ObjectAnimator animation = ObjectAnimator.ofFloat(mBinding.contentContainer, "translationY", 0, s);
        // A tension of 1.05 gives only a slight overshoot past the end value.
        animation.setInterpolator(new OvershootInterpolator(1.05f));
        animation.setDuration(450);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Intent intent = new Intent(AAdvantageAccountLoginActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
                AACountingIdlingResource.decrease();
            }
        });

        animation.start();
    }

    /**
     * Runs the entrance animation chosen by the intent extra. Views are first moved off screen by
     * the screen height, then animated back to translationY 0.
     */
    private void animateViews() {
        animationType = getIntent().getIntExtra(EXTRA_ANIMATION_TYPE, ANIMATION_TYPE_FROM_BOTTOM);

        int s = ViewUtils.getScreenMetrics(this).heightPixels;

        // Fade-in mode: the four content views start one screen height below, and the logo starts
        // fully transparent.
        if (animationType == ANIMATION_TYPE_FADE_IN) {
            mBinding.loginWindow.setTranslationY(s);
            mBinding.loginOptionsMenu.setTranslationY(s);
            mBinding.privacyPolicyLink.setTranslationY(s);
            mBinding.resetPasswordLink.setTranslationY(s);
            mBinding.logo.setAlpha(0);

            ObjectAnimator fallInCardsAnimation = ObjectAnimator.ofFloat(mBinding.loginWindow, "translationY", 0);
            ObjectAnimator fallInLoginMenuAnimation = ObjectAnimator.ofFloat(mBinding.loginOptionsMenu, "translationY", 0);
            ObjectAnimator fallInPrivacyPolicy = ObjectAnimator.ofFloat(mBinding.privacyPolicyLink, "translationY", 0);
            ObjectAnimator fallInResetPassword = ObjectAnimator.ofFloat(mBinding.resetPasswordLink, "translationY", 0);
            ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(mBinding.logo, "alpha", 0, 1);

            AnimatorSet animation = new AnimatorSet();
            // The with() calls attach to fallInCards, so all four views start falling together
            // only after the logo fade finishes. The whole set waits 300 ms before starting.
            animation.play(fallInCardsAnimation).after(fadeInAnimation).with(fallInLoginMenuAnimation).with(fallInResetPassword).with(fallInPrivacyPolicy);
            animation.setInterpolator(new OvershootInterpolator(1.05f));
            animation.setStartDelay(300);

            animation.start();
        } else {
            // Any non-fade value moves just the container, which slides up over 400 ms.
            mBinding.contentContainer.setTranslationY(s);

            ObjectAnimator userCardAnimation = ObjectAnimator.ofFloat(mBinding.contentContainer, "translationY", 0);
            userCardAnimation.setInterpolator(new OvershootInterpolator(1.05f));
            userCardAnimation.setDuration(400);

            userCardAnimation.start();
        }
    }

    /**
     * Runs each field's validator with the flag true and reports whether all three passed.
     */
    private boolean formValid() {
        // Validate every field so that all errors are shown at once
        boolean usernameValid = TextWatcherUtilKt.validateField(mBinding.usernameField, mBinding.usernameLayout, true);
        boolean lastnameValid = TextWatcherUtilKt.validateField(mBinding.lastnameField, mBinding.lastnameLayout, true);
        boolean passwordValid = TextWatcherUtilKt.validateField(mBinding.passwordField, mBinding.passwordLayout, true);
        // Combining only after all three calls have already run, so a failed username cannot stop
        // the last name and password from being checked.
        return usernameValid && lastnameValid && passwordValid;
    }

    /**
     * Dials the customer service number if the device can dial; otherwise shows an error dialog
     * with the resource message followed directly by the number.
     */
    private void handleDialAttempt() {
        if (AAShareUtils.canDialNumber(customerServicePhoneNumber)) {
            AAShareUtils.dialNumber(customerServicePhoneNumber);
        } else {
            getDialogs().show("Error", getString(R.string.msg_use_phone_to_call) + customerServicePhoneNumber);
        }
    }

    /**
     * Sets the window's soft input state to hidden, and also closes any open keyboard using the
     * login window's token. The token is null before the view is attached, and then only the mode
     * change applies.
     */
    private void hideKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder token = mBinding.loginWindow.getApplicationWindowToken();
        if (token != null && imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Observer target for the reset-password initialisation; only a true value opens the reset
     * page.
     */
    private void onInitResetPasswordResult(Boolean success) {
        if (success) {
            navigateResetPassword();
        }
    }

    /**
     * Builds login info only when the username input is visible. Username and last name are
     * trimmed, while the password is passed exactly as typed.
     */
    private void login() {
        if (mBinding.usernameLayout.getVisibility() == View.VISIBLE) {
            UserLoginInfo userLoginInfo = new UserLoginInfo(mBinding.usernameField.getText().toString().trim(), mBinding.lastnameField.getText().toString().trim(), mBinding.passwordField.getText().toString(), mBinding.stayLoggedIn.isChecked());
            login(userLoginInfo);
        }
    }

    /**
     * Forwards a non-empty "reason" string extra to the view model as the failure reason. It runs
     * at the end of onCreate, after mViewModel exists.
     */
    private void parseExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String reason = bundle.getString("reason");
            if (!TextUtils.isEmpty(reason)) {
                mViewModel.setFailureReason(reason);
            }
        }
    }

    /**
     * Wires every click, editor and text-change handler; called once from onCreate after the
     * binding is inflated.
     */
    private void setupListeners() {
        //On Enter Listener, start the login process if enter key is pressed
        mBinding.passwordField.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The GO action on the password keyboard takes the same path as the login
                        // button. Returning true consumes it, and other actions return false so
                        // the default handling still happens.
                        switch (actionId) {
                            case EditorInfo.IME_ACTION_GO:
                                onLoginClick();
                                return true;
                            default:
                                return false;
                        }
                    }
                });

        // Tracks the enroll click, then starts enrollment by action, passing a from-login flag and
        // ENROLL_FROM_LOGIN as the request code in the extras.
        mBinding.homeButtonSignup.setOnClickListener(v -> {
            EventUtils.trackEvent(new Event.UserAction(UserActionType.ENROLL_CLICKED, null));
            Bundle extras = new Bundle();
            extras.putBoolean("com.aa.android.enrollFromLogin", true);
            extras.putInt("com.aa.android.request_code", ENROLL_FROM_LOGIN);
            NavUtils.startActivity("com.aa.android.action.aadvantage_enroll", extras);
        });

        mBinding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick();
            }
        });

        mBinding.continueAsGuestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinueAsGuestClick();
            }
        });

        mBinding.privacyPolicyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileLinksManager.startMobileLinkActivity(AAdvantageAccountLoginActivity.this, MobileLink.PRIVACY_POLICY, true, getString(R.string.privacy_policy));
            }
        });

        mBinding.resetPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateResetPassword();
            }
        });

        // Each field is revalidated after every edit with the flag false, unlike the true that
        // formValid uses on submit.
        mBinding.usernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TextWatcherUtilKt.validateField(mBinding.usernameField, mBinding.usernameLayout, false);
            }
        });

        mBinding.lastnameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TextWatcherUtilKt.validateField(mBinding.lastnameField, mBinding.lastnameLayout, false);
            }
        });

        mBinding.passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TextWatcherUtilKt.validateField(mBinding.passwordField, mBinding.passwordLayout, false);
            }
        });
    }

    /**
     * Shows a modal with reset-account, customer-service and close buttons. Positive opens the
     * reset page, neutral tries to dial support, and close only dismisses. When the activity is
     * finishing, it logs instead of showing the dialog.
     */
    final void showDialogForFailureOrLockedAccount(final String title,
                                                     final String errorMessage) {
        if (!isFinishing()) {
            getDialogs().showModalDialog(this, title, errorMessage, R.string.aadvantage_reset_account,
                    R.string.aadvantage_customer_service, R.string.close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    navigateResetPassword();
                                    break;
                                case DialogInterface.BUTTON_NEUTRAL:
                                    handleDialAttempt();
                                    break;
                            }
                        }
                    });
        } else {
            DebugLog.d(TAG, "Unable to launch QA silo dialog. Activity is finishing.");
        }
    }

    /**
     * Executes the removal immediately, so the overlay is gone before this method returns instead
     * of waiting for the next frame.
     */
    @Override
    public void dismissOverlayFragment(OverlayFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();

        fm.beginTransaction().remove(fragment).commit();
        fm.executePendingTransactions();
    }

    /**
     * Clears the FLAG_SECURE that onResume adds in production before the activity closes.
     */
    @Override
    public void finish() {
        Window window = getWindow();
        if (window != null && CommonUtils.isProduction()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.finish();
    }

    /**
     * Opens the reset-password URL from the mobile links in a viewer with ACTION_VIEW and tracks
     * the event. It does nothing if the link holder or its URL is null.
     */
    public void navigateResetPassword() {
        MobileLinkHolder link = MobileLinksManager.getMobileLinkHolder(MobileLink.RESET_PASSWORD);
        if (link != null) {
            String url = link.getStringValue();
            if (url != null) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                EventUtils.trackEvent(new Event.UserAction(UserActionType.RESET_PASSWORD, null));
                startActivity(intent);
            }
        }
    }

    /**
     * Tells the view model about the guest choice and records the guest property as true. When the
     * preference-center feature is on, it observes the options and updates the subscription state
     * with the flags false and true. It then raises the idling counter, which animateOut lowers
     * when the slide ends.
     */
    public void onContinueAsGuestClick() {
        mViewModel.onContinueAsGuestClick();
        if (AAFeatureNotificationsPreferenceCenter.isEnabled()) {
            mPreferenceCenterViewModel.gatherPreferenceCenterOptions().observe((this), data -> updateGuestSubscriptionState(data));
        }
        BusinessUtils.get().setContinueAsGuestSelectedProperty(this, true);
        AACountingIdlingResource.increase();
        animateOut();
    }

    /**
     * The background and phone number are set before super.onCreate. The rest runs in order: view
     * models, binding, keyboard, prefill, listeners, response observer, entrance animation,
     * maintenance overlay, error listener, reset-password observer and intent extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        BackgroundManager.setupBackgroundImage(getWindow());
        customerServicePhoneNumber = getString(R.string.login_service_error_number);
        super.onCreate(savedInstanceState);

        mViewModel = new ViewModelProvider(this, viewModelFactory).get(AAdvantageAccountLoginViewModel.class);
        mPreferenceCenterViewModel = new ViewModelProvider(this, viewModelFactory).get(PreferenceCenterViewModel.class);

        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_login, null, false);
        setContentView(mBinding.getRoot());
        hideKeyboard();
        // Gives the logo the transition name "SplashLogo" for a shared-element transition with
        // that name.
        mBinding.logo.setTransitionName("SplashLogo");
        // Prefills only the username and last name from the last stored credentials; the password
        // is never prefilled.
        StoredCredentials credentials = AApplication.getApplication().getApplicationComponent().authenticationManager().getLastUserCredentials();
        if (credentials != null) {
            mBinding.usernameField.setText(credentials.getLoginId());
            mBinding.lastnameField.setText(credentials.getLastName());
        }
        setupListeners();

        // Handles each response published by the view model after login(UserLoginInfo) calls
        // mViewModel.login.
        mViewModel.getAuthenticationResponse().observe(this, new Observer<AuthenticationResponse>() {
            @Override
            public void onChanged(AuthenticationResponse authenticationResponse) {
                // Dismisses the dialog returned by showSpinner for the logging-in message before
                // the response is handled; a null return is skipped.
                Dialog spinner = getDialogs().showSpinner(com.aa.android.R.string.aadvantage_logging_in);
                if (spinner != null) {
                    spinner.dismiss();
                }

                // On success, the named user's notifications are subscribed when that user is
                // logged in and the feature is on. Then the successful login is sent, travel
                // credit is updated, the guest flag is cleared, a push sync is queued, login
                // targets are loaded, and animateOut lowers the idling counter.
                if (authenticationResponse instanceof AuthenticationResponse.Success) {
                    if (AirshipManager.INSTANCE.isNamedUserLoggedInUser() && AAFeatureNotificationsPreferenceCenter.isEnabled()) {
                        mPreferenceCenterViewModel.gatherPreferenceCenterOptions().observe((AAdvantageAccountLoginActivity.this), data -> mPreferenceCenterViewModel.changeSubscriptionState(true, data, false));
                    }
                    mViewModel.sendSuccessfulLogin();
                    mViewModel.updateTravelCreditOnUserLogin();
                    BusinessUtils.get().setContinueAsGuestSelectedProperty(AAdvantageAccountLoginActivity.this, false);
                    //After login is complete, sync push registration data.
                    JobIntentServiceHelper.enqueueWork(AAdvantageAccountLoginActivity.this, IntentFactory.fromAction("com.aa.android.action.sync_push", new Extras().new ExtraPush(PushRegistration.Type.AADVANTAGE)));
                    AATargetAdobe.getInstance().loadLoginTargets();
                    animateOut();
                } else if (authenticationResponse instanceof AuthenticationResponse.Failure) {
                    AuthenticationResponse.Failure failure = ((AuthenticationResponse.Failure)authenticationResponse);
                    AuthenticationFailureReason failureReason = failure.getFailureReason();
                    EventUtils.trackEvent(new Event.Log(LogType.LOGIN_FAIL, mViewModel.getLoginFailureEventContextData(failureReason)));
                    mBinding.passwordField.setText("");
                    switch (failureReason) {
                        case INVALID_CREDENTIALS: {
                            getDialogs().show(getString(R.string.login_dialog_error_title), getString(R.string.invalid_login_error_message));
                            break;
                        }
                        // A locked account shows no dialog here; it records "account_locked" as
                        // the failure reason, the same setter parseExtras uses for the "reason"
                        // extra.
                        case LOCKED_ACCOUNT: {
                            mViewModel.setFailureReason("account_locked");
                            break;
                        }
                        case USER_DISABLED: {
                            showDialogForFailureOrLockedAccount(
                                    getString(R.string.user_disabled_title),
                                    getString(R.string.user_disabled_body));
                            break;
                        }
                        // Any reason not listed above falls back to the generic server error
                        // dialog.
                        default: {
                            handleError();
                            break;
                        }
                    }
                    // Lowers the idling counter for failures; a success lowers it later, when
                    // animateOut ends.
                    AACountingIdlingResource.decrease();
                }
            }
        });

        animateViews();

        FragmentManager fm = getSupportFragmentManager();

        // Adds the maintenance outage fragment into maintenance_content and executes it at once,
        // so it is attached before onCreate continues.
        fm.beginTransaction().add(R.id.maintenance_content, new MaintenanceOutageFragment.Builder().build(this)).commit();
        fm.executePendingTransactions();

        AAdvantageAccountLoginActivityExtsKt.setupErrorDialogListener(this);

        checkInitResetPassword();
        parseExtras();
    }

    /**
     * Consumes the first press of the menu key. Back calls onBackPressed directly, and every other
     * key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onBackPressed();
        }

        return false;
    }

    /**
     * The idling counter is raised only for a valid form, so each increase matches the decrease in
     * the failure branch or in animateOut.
     */
    public void onLoginClick() {
        if (formValid()) {
            AACountingIdlingResource.increase();
            login();
        }
    }

    /**
     * Reloads the background on later resumes, sends an already logged-in user to home, and
     * reapplies FLAG_SECURE in production.
     */
    @Override
    public void onResume() {
        super.onResume();

        //Reload the background image when coming back to this screen
        if (!firstResume) {
            BackgroundManager.setupBackgroundImage(getWindow());
        }

        firstResume = false;
        //To be certain that we are always on the right screen
        //We will check if we are logged in and if so bring us to the home screen when come back to this screen
        if(UserManager.isLoggedIn()){
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }else{
            EventUtils.trackEvent(new Event.ScreenView(Screen.LOGIN, null));
        }

        Window window = getWindow();
        if (window != null && CommonUtils.isProduction()) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Hides the keyboard, logs when keep-me-logged-in is unchecked, shows the logging-in spinner
     * and hands the info to the view model. The result arrives through the response observer
     * registered in onCreate.
     */
    private void login(UserLoginInfo userLoginInfo) {
        AAGuiUtils.hideKeyboard(mBinding.passwordField);

        if (!mBinding.stayLoggedIn.isChecked()) {
            EventUtils.trackEvent(new Event.Log(LogType.NO_KEEP_ME_LOGGED_IN, null));
        }

        getDialogs().showSpinner(R.string.aadvantage_logging_in);

        mViewModel.login(userLoginInfo);
    }

    /**
     * Guest path: applies the gathered preference options with the flags false and true, the
     * reverse of the true and false used after a successful login.
     */
    private void updateGuestSubscriptionState(PreferenceCenterOptions data) {
       mPreferenceCenterViewModel.changeSubscriptionState(false, data, true);
    }

    /**
     * Observes the view model's reset-password initialisation for the activity's lifecycle,
     * routing each value to onInitResetPasswordResult.
     */
    public void checkInitResetPassword() {
        mViewModel.getInitResetPassword().observe(this, data -> onInitResetPasswordResult(data));
    }

    @Override
    public boolean needsTranslucentStatusBar() {
        return true;
    }

    @Override
    public OverlayFragment.OverlayFragmentOptions getOverlayFragmentOptions() {
        return mOverlayFragmentOptions;
    }

    /**
     * Shows the generic error dialog with the server error message; it is the default branch for
     * unlisted failure reasons.
     */
    @TestOnly
    public void handleError() {
        MultiMessageDialogUtilsKt.createGenericError(this, getString(R.string.error), getString(R.string.server_error_message_858));
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }

    /**
     * Only a RESULT_OK for ENROLL_FROM_LOGIN closes this screen; any other request code or result
     * is ignored.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ENROLL_FROM_LOGIN) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }
}
