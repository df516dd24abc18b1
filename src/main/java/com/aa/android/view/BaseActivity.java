/*
 * Gives every activity that extends it a shared setup: mobile links and app strings, the
 * theme-driven toolbar and drawer layout, background request and analytics lifecycles, and error
 * dialogs. In onCreate, any activity other than SplashActivity looks for the links and strings in
 * this order: the API memory cache, the saved instance state, the launching intent's extras, and
 * finally a loader. startActivity copies both objects into the extras of any intent aimed at
 * another BaseActivity, so the next screen can usually skip the loader. setContentView reads three
 * boolean theme attributes and may wrap the layout in a navigation drawer with a toolbar-backed
 * action bar. A shared AlertDialog is reused by the showDialog overloads, while multi-error chains
 * open a new dialog for each error.
 */
package com.aa.android.view;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.AApplication;
import com.aa.android.Objects;
import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.GlobalData;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.appconfig.AppStrings;
import com.aa.android.model.appconfig.MobileLinks;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.appconfig.MobileLinksApi;
import com.aa.android.network.api.appconfig.StringsApi;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.store.StoreLoaderCallbacks2;
import com.aa.android.util.AAUtils;
import com.aa.android.util.AAnalytics;
import com.aa.android.util.DebugLog;
import com.aa.android.util.Reachability;
import com.aa.android.util.ReturnValueRunnable;
import com.aa.android.view.fragments.AAFragment;
import com.aa.android.view.fragments.MoreMenuFragment;
import com.aa.android.view.widget.textview.AATextView;
import com.octo.android.robospice.SpiceManager;

import java.util.List;

/**
 * Base Activity class which other activities should extend.
 */
public abstract class BaseActivity extends AppCompatActivity implements AppStrings.Keys, AAFragment.AAFragmentListener, MoreMenuFragment.OnMenuOptionSelectedListener {
    /**
     * Log tag for every DebugLog call in this class, including the loader callbacks.
     */
    private static final String TAG = BaseActivity.class.getSimpleName();
    /***
     * A key for saving the state of MobileLinks in the saved instance state and extras.
     */
    public static final String MOBILE_LINKS_KEY = "com.aa.android.AASpicyActivity.MOBILE_LINKS";
    /**
     * The same key is used for intent extras in startActivity and for the saved state in
     * onSaveInstanceState, like MOBILE_LINKS_KEY.
     */
    public static final String APP_STRINGS_KEY = "com.aa.android.AASpicyActivity.APP_STRINGS";
    /**
     * Loader ids for the activity's framework LoaderManager. They must stay distinct so the links
     * loader and the strings loader do not share one loader.
     */
    public static final int MOBILE_LINKS_LOADER = 1000;
    public static final int APP_STRINGS_LOADER = 9999;

    /**
     * Started in onStart and asked to stop in onStop. It is returned by both getSpiceManager and
     * getSpicy.
     */
    protected final AASpicyManager mSpicy = new AASpicyManager();
    /**
     * A single dialog shared by the four- and five-argument showDialog overloads. It is created on
     * first use, and each call rewrites its text and buttons.
     */
    private AlertDialog errorDialog2;
    /**
     * Non-null only when the theme enables the drawer menu. isMoreMenuOpen, onKeyDown and the back
     * handling rely on this null check.
     */
    private DrawerLayout mDrawerLayout;
    /**
     * Non-null only when the drawer is applied and an action bar exists. Every use is guarded, so
     * activities without it skip syncing, configuration forwarding and up-indicator changes.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    private Toolbar mToolbar;
    /**
     * Either field can stay null until its loader succeeds; a failed load leaves it null. The
     * getters below then return null or fall back to defaults.
     */
    private MobileLinks mMobileLinks;
    private AppStrings mAppStrings;

    public SpiceManager getSpiceManager() {
        return mSpicy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "--Flow: baseActivity - onCreate: getClass()=" + getClass().getSimpleName());
        // Uses exact class equality, so only SplashActivity itself skips loading. Its subclasses
        // would still populate.
        if (!SplashActivity.class.equals(getClass())) {
            DebugLog.i(TAG, "--Populating mobile links and appstrings.");
            // Each populate call either fills its field at once or starts a loader. A subclass's
            // update hook can therefore run inside super.onCreate, before the rest of the
            // subclass's onCreate.
            populateMobileLinks(savedInstanceState);
            populateAppStrings(savedInstanceState);
        } else {
            DebugLog.i(TAG, "--Flow: SplashActivity, so don't load mobilelinks or app strings");
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Index 0 of the styleable turns on the toolbar, index 1 turns on the drawer menu, and
        // index 2 swaps in a toolbar from the content layout.
        TypedArray typedArray = obtainStyledAttributes(R.styleable.Theme_American);
        // Only the first attribute is checked for presence; the others default to false when
        // unset.
        if (!typedArray.hasValue(0)) {
            // The TypedArray is released before throwing so it is not leaked on the error path.
            typedArray.recycle();
            throw new IllegalStateException("You need to use a Theme.American theme (or descendant) with this activity.");
        }
        boolean applyToolbar = typedArray.getBoolean(0, false);
        boolean applyDrawerMenu = typedArray.getBoolean(1, false);
        boolean customToolbarReplacement = typedArray.getBoolean(2, false);
        typedArray.recycle();

        if (applyToolbar || applyDrawerMenu) {
            View container;

            if (applyDrawerMenu) {
                // The drawer layout becomes the window content. The activity's layout is inflated
                // against content_frame without being attached, so it keeps that parent's layout
                // params, and is then added by hand.
                super.setContentView(R.layout.navigation_drawer);
                FrameLayout contentContainer = ButterKnife.findById(this, R.id.content_frame);
                container = getLayoutInflater().inflate(layoutResID, contentContainer, false);
                contentContainer.addView(container);
            } else {
                super.setContentView(layoutResID);
                // In the toolbar-only case, the container is the window's content view. This means
                // R.id.toolbar must exist inside the activity's own layout.
                container = ButterKnife.findById(this, android.R.id.content);
            }

            if (applyToolbar) {
                mToolbar = ButterKnife.findById(this, R.id.toolbar);
                if (customToolbarReplacement) {
                    mToolbar.setVisibility(View.GONE);
                    // In replacement mode, the stock toolbar is hidden and the custom_toolbar
                    // found inside the activity's inflated layout becomes the support action bar.
                    mToolbar = ButterKnife.findById(container, R.id.custom_toolbar);
                }
                setSupportActionBar(mToolbar);

                // With an overlaid action bar, the content would start under the bar. A top margin
                // equal to the bar height pushes it down. The cast requires the container's params
                // to be FrameLayout.LayoutParams.
                if (getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
                    // Add action bar margins
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
                    lp.topMargin = AAUtils.getActionBarSize(this);
                    container.setLayoutParams(lp);
                }
            }

            if (applyDrawerMenu) {
                // Activities that correspond to one of the entries from the More menu should display
                // the back arrow, not the drawer.
                boolean isUsingDrawer = (this instanceof HomeActivity) || AAUtils.cameFromMoreMenu(getIntent());
                mDrawerLayout = ButterKnife.findById(this, R.id.drawer_layout);

                DrawerListener listener = new DrawerListener();
                ActionBar actionBar = getSupportActionBar();
                // Without an action bar no toggle is created, so mDrawerToggle stays null. The
                // plain listener is still attached so that opening the drawer is tracked.
                if (actionBar == null) {
                    mDrawerLayout.setDrawerListener(listener);
                } else {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeButtonEnabled(true);

                    // The toggle replaces the plain listener on the layout but forwards each event
                    // to it, so icon animation and tracking both happen.
                    mDrawerToggle = new AActionBarDrawerToggle(mDrawerLayout, listener);
                    mDrawerLayout.setDrawerListener(mDrawerToggle);

                    mDrawerToggle.setDrawerIndicatorEnabled(isUsingDrawer);
                }

                FragmentManager fm = getSupportFragmentManager();
                // Looking up the tag finds the fragment the FragmentManager restored after
                // recreation, so a second menu fragment is not added on top of it.
                MoreMenuFragment drawerFragment = (MoreMenuFragment) fm.findFragmentByTag("fragment_menu");
                if (drawerFragment == null) {
                    drawerFragment = new MoreMenuFragment();
                }

                if (!drawerFragment.isAdded()) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.navigation_drawer, drawerFragment, "fragment_menu");
                    // commit is asynchronous, so the menu fragment is attached on a later frame,
                    // not when setContentView returns.
                    ft.commit();
                }
            }
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * Runs the toggle's own indicator handling first for each drawer event, then passes the same
     * event to the DrawerListener. The open and close description resource ids are passed as 0.
     */
    private class AActionBarDrawerToggle extends ActionBarDrawerToggle {

        private final DrawerListener drawerListener;

        private AActionBarDrawerToggle(DrawerLayout layout, DrawerListener drawerListener) {
            super(BaseActivity.this, layout, 0, 0);
            this.drawerListener = drawerListener;
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            super.onDrawerSlide(drawerView, slideOffset);
            drawerListener.onDrawerSlide(drawerView, slideOffset);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            drawerListener.onDrawerOpened(drawerView);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            drawerListener.onDrawerClosed(drawerView);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            super.onDrawerStateChanged(newState);
            drawerListener.onDrawerStateChanged(newState);
        }
    }

    /**
     * Records the More menu screen in analytics each time the drawer finishes opening. Closing
     * records nothing.
     */
    private class DrawerListener extends DrawerLayout.SimpleDrawerListener {

        @Override
        public void onDrawerOpened(View drawerView) {
            AAnalytics.trackState(getApplicationContext(), R.string.screen_moreMenu, null);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }
    }

    /**
     * Replaces the drawer icon with the given drawable as the up indicator. It does nothing when
     * no toggle exists.
     */
    protected void updateToolbarUpIndicator(Drawable drawable) {
        if (mDrawerToggle != null) {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mDrawerToggle.setHomeAsUpIndicator(drawable);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mDrawerToggle != null) {
            // Runs after the layout and any restored state are in place, so the indicator matches
            // whether the drawer is currently open.
            mDrawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with shouldStop in onStop, so requests are tied to the visible part of the
        // lifecycle.
        mSpicy.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics and captive-network monitoring run only between onResume and onPause, and each
        // has a matching stop call.
        AAnalytics.start(this);
        Reachability.startCaptiveNetworkMonitoring(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AAnalytics.stop(this);
        Reachability.stopCaptiveNetworkMonitoring(getApplicationContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSpicy.shouldStop();
    }

    @Override
    public void startActivity(Intent intent) {
        // Only explicit intents carry a component. Implicit intents, and class names that cannot
        // be loaded, go out without the extras.
        ComponentName component = intent.getComponent();
        if (component != null) {
            try {
                Class<?> clasz = Class.forName(component.getClassName());
                if (clasz != null && BaseActivity.class.isAssignableFrom(clasz)) {
                    // Null fields are still written as extras. The target's getParcelableExtra
                    // then yields null, and it falls through to its own loader.
                    intent.putExtra(MOBILE_LINKS_KEY, mMobileLinks);
                    intent.putExtra(APP_STRINGS_KEY, mAppStrings);
                }
            } catch (ClassNotFoundException ign) {
                //Found no class referenced in the startActivity call.
            }
        }
        super.startActivity(intent);
    }

    /***
     * This method may be used to start an activity.  In order for this method to be used, the
     * activity must have a Mobile Link defined that starts it.
     * The mobile link holder returned by getMobileLinkHolder(link) defines the activity that should be
     * started, along with the necessary key/value pairs.
     *
     * @param mobileLink The mobile link to start.
     * @return True if the activity was able to be started.
     */
    public boolean startMobileLinkActivity(MobileLink mobileLink) {
        // getMobileLinkHolder returns null until links load, and setData can refuse. Either case
        // returns false without starting anything. The call goes through the overridden
        // startActivity, so extras are added when the intent names a BaseActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        MobileLinkHolder mobileLinkHolder = getMobileLinkHolder(mobileLink);
        boolean started = false;
        if (mobileLinkHolder != null && mobileLinkHolder.setData(intent)) {
            startActivity(intent);
            started = true;
        }
        return started;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved even when null; populate and restore then treat a null entry as
        // missing.
        outState.putParcelable(MOBILE_LINKS_KEY, mMobileLinks);
        outState.putParcelable(APP_STRINGS_KEY, mAppStrings);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate. The values read here replace whatever populateMobileLinks and
        // populateAppStrings chose. A saved null keeps the links or strings already chosen.
        MobileLinks savedLinks = savedInstanceState.getParcelable(MOBILE_LINKS_KEY);
        if (savedLinks != null) {
            mMobileLinks = savedLinks;
        }
        AppStrings savedStrings = savedInstanceState.getParcelable(APP_STRINGS_KEY);
        if (savedStrings != null) {
            mAppStrings = savedStrings;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and stops there. Only with no open drawer does the
        // normal back behaviour run.
        if (!closeMoreMenu()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The hardware menu key opens or closes the drawer only on drawer screens; other keys and
        // screens use the default handling.
        if (mDrawerLayout != null && keyCode == KeyEvent.KEYCODE_MENU) {
            toggleMoreMenu();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toggle handles the home item while its drawer indicator is enabled. Otherwise home
        // falls through to onUpPressed.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            handled = true;
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onUpPressed();
                    handled = true;
                    break;
                default:
                    handled = false;
                    break;
            }
        }
        return handled;
    }

    /**
     * Handle when the up button is pressed.
     */
    protected abstract void onUpPressed();

    @NonNull
    @Override
    public AASpicyManager getSpicy() {
        return mSpicy;
    }

    @Override
    public MobileLinks getMobileLinks() {
        return mMobileLinks;
    }

    @Override
    public String getMobileLink(String key) {
        // Returns null while links are not loaded, instead of failing.
        return mMobileLinks == null ? null : mMobileLinks.getMobileLink(key);
    }

    @Override
    public MobileLinkHolder getMobileLinkHolder(MobileLink mobileLink) {
        return mMobileLinks == null ? null : mMobileLinks.getMobileLinkHolder(mobileLink);
    }

    @Override
    public AppStrings getAppStrings() {
        return mAppStrings;
    }

    @Override
    public String getAppString(String key) {
        // Before the strings load, values come from AppStrings.getDefault, so callers still get a
        // string for the key.
        return mAppStrings == null ? AppStrings.getDefault(this, key) : mAppStrings.get(this, key);
    }

    /**
     * Called from populateMobileLinks when links are found without a loader, and again from the
     * loader on success.
     */
    public void onMobileLinksUpdate(MobileLinks mobileLinks) {
    }

    /**
     * Only the strings loader calls this. populateAppStrings does not call it when strings come
     * from cache, saved state or extras.
     */
    public void onAppStringsUpdate(AppStrings mAppStrings) {
    }

    /**
     * Get any active or inactive flight
     *
     * @return FlightData
     */
    @Override
    public FlightData getFlightData() {
        // Returns the first flight in the global list with a relevant segment index other than -1.
        // For a list of flights A, B where only B has one, B is returned. It returns null when the
        // user is logged out or has no AA data, or when no flight qualifies.
        final AAUser user = getCurrentUser();
        if (user.getAAData() != null && user.isLoggedIn()) {
            List<FlightData> list = GlobalData.getFlightData();
            if (list != null) {
                DebugLog.d(TAG, "getFlightData():List<FlightData> list size = " + list.size());
            } else {
                DebugLog.d(TAG, "getFlightData():FlightData list is null");
            }
            if (list != null && list.size() > 0) {
                for (final FlightData flightDataItem : list) {
                    if (AAUtils.mostRelevantSegmentIndex(flightDataItem) != -1) {
                        return flightDataItem;
                    }
                }
            }
        }
        return null;
    }

    @NonNull
    public AAUser getCurrentUser() {
        return AAUser.getCurrentUser();
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void showDialog(AAError error) {
        showDialog(error.getTitle(), error.getMessage());
    }

    @Override
    public void showDialog(String title, String message) {
        showDialog(MwsIconType.NONE, title, message);
    }

    @Override
    public void showDialog(MwsIconType iconType, String title, String message) {
        // When the title counts as more than one error, the chain starting at index 0 takes over.
        // The icon type and message passed in are not used on that path.
        if (AAError.ErrorMessage.getErrorTitleCount(title) > 1) {
            doMultiErrorDialog(0, title, message);
        } else {
            showDialog(iconType, title, message, null);
        }
    }

    public void showDialog(String title, String message, final DialogInterface.OnClickListener listener) {
        showDialog(MwsIconType.NONE, title, message, listener);
    }

    /**
     * Use this method to handle showing a URL in the Error dialog box.
     */
    protected void showDialog(String title, String message, final String url, String buttonTitle, String buttonTitle2) {

        // Nothing happens while the activity is finishing. Otherwise the shared dialog is filled
        // in and shown only when a URL is given and there is a title or a message. An empty title
        // or message leaves the dialog's previous value in place.
        if (!isFinishing()) {
            DebugLog.d(TAG, "Came to Show Error Dialog.....!!");
            boolean hasTitle = false;
            boolean hasMessage = false;
            boolean showDialog = false;

            if (errorDialog2 == null) {
                errorDialog2 = new AlertDialog.Builder(this).create();
            }

            if (!Objects.isNullOrEmpty(title)) {
                errorDialog2.setTitle(title);
                hasTitle = true;
            }

            if (!Objects.isNullOrEmpty(message)) {
                String mymsg = message.replace((char) 149, (char) 183);
                errorDialog2.setMessage(mymsg);
                hasMessage = true;
            }

            // The dialog is only shown when there is a URL and some text to display
            if (!Objects.isNullOrEmpty(url)) {
                showDialog = hasTitle || hasMessage;
            }

            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The URL is parsed only when the button is pressed. It opens through the
                    // overridden startActivity as an implicit view intent.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
            };

            // An empty button title falls back to the platform OK label. The same listener is
            // attached either way.
            if (Objects.isNullOrEmpty(buttonTitle)) {
                buttonTitle = getString(android.R.string.ok);
                errorDialog2.setButton(DialogInterface.BUTTON_POSITIVE, buttonTitle, listener);
            } else {
                errorDialog2.setButton(DialogInterface.BUTTON_POSITIVE, buttonTitle, listener);
            }

            DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    errorDialog2.cancel();
                }
            };

            // An empty second title falls back to the platform Cancel label. That button only
            // cancels the shared dialog.
            if (Objects.isNullOrEmpty(buttonTitle2)) {
                buttonTitle2 = getString(android.R.string.cancel);
                errorDialog2.setButton(DialogInterface.BUTTON_NEGATIVE, buttonTitle2, listener2);
            } else {
                errorDialog2.setButton(DialogInterface.BUTTON_NEGATIVE, buttonTitle2, listener2);
            }

            // When the dialog is already visible, it is not shown again. The new text and buttons
            // set above still appear on the visible dialog.
            if (showDialog && !errorDialog2.isShowing()) {
                errorDialog2.show();
                DebugLog.d(TAG, "Actually Showing Error Dialog.....!!");

            }

        }
    }

    /**
     * Fills the shared dialog with a title, a message and one OK button that runs the given
     * listener, which may be null. The dialog is shown only when it has something to show.
     */
    public void showDialog(MwsIconType iconType, String title, String message, final DialogInterface.OnClickListener listener) {

        if (!isFinishing()) {
            DebugLog.d(TAG, "Came to Show Error Dialog.....!!");
            boolean showDialog = false;

            if (errorDialog2 == null) {
                errorDialog2 = new AlertDialog.Builder(this).create();
            }

            // When a custom title with an icon is used, showDialog is not set here. A call with an
            // icon and a title but an empty message therefore shows nothing.
            if (iconType != MwsIconType.NONE) {
                Context context = AApplication.getAppContext();
                AATextView dialogTitle = (AATextView) LayoutInflater.from(context).inflate(R.layout.custom_dialog_title, null);

                Drawable iconDrawable = iconType.getDrawable(context);
                DebugLog.d(TAG, "iconDrawable: %s", iconDrawable);
                if (iconDrawable != null) {
                    dialogTitle.setCompoundDrawablesWithIntrinsicBounds(iconType.getDrawable(context), null, null, null);
                    // Ten density-independent pixels are converted to pixels; for example, a
                    // display density of 2.0 gives 20 px between the icon and the text.
                    dialogTitle.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
                }
                dialogTitle.setText(title);

                errorDialog2.setCustomTitle(dialogTitle);
            } else if (!Objects.isNullOrEmpty(title)) {
                errorDialog2.setTitle(title);
                showDialog = true;
            }

            if (!Objects.isNullOrEmpty(message)) {
                String mymsg = message.replace((char) 149, (char) 183);
                errorDialog2.setMessage(mymsg);
                showDialog = true;
            }

            String buttonTitle = getString(android.R.string.ok);
            errorDialog2.setButton(DialogInterface.BUTTON_POSITIVE, buttonTitle, listener);

            if (showDialog && !errorDialog2.isShowing()) {
                errorDialog2.show();
                DebugLog.d(TAG, "Actually Showing Error Dialog.....!!");

            }

        }
    }

    /***************************************************************************
     * START: Multiple Errors Handling methods
     **************************************************************************/

    private void doMultiErrorDialog(final int index, final String reservationConfirmationNumber, final String segmentFID) {
        // Shows the error at this index, and the OK button moves on to the next one. With a count
        // of 3, dialogs for indexes 0, 1 and 2 appear one after another, and index 3 stops the
        // chain. Backing out of a dialog skips its runnable and ends the chain.
        DebugLog.d(TAG, "Hit doMultiErrorDialog for index " + index);
        if (index < AAError.ErrorMessage.getErrorTitleCount(reservationConfirmationNumber)) {
            showPseudoModalDialog(AAError.ErrorMessage.getErrorTitleAtIndex(getBaseContext(), index), AAError.ErrorMessage.getErrorMessageAtIndex(getBaseContext(), index), new Runnable() {
                public void run() {
                    DebugLog.d(TAG, "calling doNextMulti for index " + index + " from doMultiErrorDialog.");
                    doNextMulti(index, AAError.ErrorMessage.getErrorTitle(), AAError.ErrorMessage.getErrorMessage());
                }
            });
        }
    }

    private void doNextMulti(final int index, final String reservationConfirmationNumber, final String segmentFID) {
        DebugLog.d(TAG, "Hit doNextMulti for index " + index);
        // The next index is one more than the one just shown; doMultiErrorDialog's bound check
        // ends the recursion.
        final int index2 = index + 1;

        DebugLog.d(TAG, "calling doMultiErrorDialog from doNextMulti for index " + index2);
        doMultiErrorDialog(index2, reservationConfirmationNumber, segmentFID);
    }

    /**
     * Builds a new dialog on each call rather than reusing errorDialog2, so chained errors do not
     * overwrite one another. The runnable runs only when OK is pressed.
     */
    public void showPseudoModalDialog(String title, String message, final Runnable runnableAfterLogin) {
        DebugLog.d(TAG, "Hit showPseudoModalDialog");
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);

            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (runnableAfterLogin != null) {
                        DebugLog.d(TAG, "calling runnable from showPseudoModalDialog when button hit.");
                        runnableAfterLogin.run();
                    }
                }
            });

            builder.show();
        }
    }

    // Long tap on the view opens an input dialog whose value fills the text to edit.
    public void associateTextAndText(TextView aaTextView, final TextView textToEdit, final Context appContext, final Context activityContext) {
        aaTextView.setOnLongClickListener(new View.OnLongClickListener() {

            public boolean onLongClick(View v) {
                // The runnable is tied to the text view being edited. The dialog's OK button gives
                // it the typed value and then runs it.
                ReturnValueRunnable runableToSetEditText = new ReturnValueRunnable(textToEdit);
                showPseudoModalInputDialog(runableToSetEditText, "Enter Date", "Enter the date that should fill the edit box", appContext, activityContext);
                return true;
            }
        });
    }

    public void showPseudoModalInputDialog(final ReturnValueRunnable runnableAfterLogin, String title, String message,
                                           Context appContext, Context activityContext) {
        // The dialog is built on the activity context and the input view is inflated through the
        // app context. Because setCancelable is false, only the two buttons close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);

        // for input
        LayoutInflater factory = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // R.id.root is passed only to supply layout params; the view is not attached there and is
        // placed in the dialog by setView.
        final View textEntryView = factory.inflate(R.layout.edittext_in_the_clear, (ViewGroup) findViewById(R.id.root), false);
        final EditText input = ButterKnife.findById(textEntryView, R.id.input);
        builder.setView(textEntryView);
        // for input

        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (runnableAfterLogin != null) {
                            // The text is read when OK is pressed, not when the dialog opens.
                            // Cancel closes the dialog without touching the target.
                            String tempString = input.getText().toString();
                            runnableAfterLogin.setValueForEditText(tempString);
                            runnableAfterLogin.run();
                        }
                    }
                });

        builder.show();
    }

    /*************************************************************************** END ****************************************************************************
     */


    protected AlertDialog getErrorDialog2() {
        return errorDialog2;
    }

    protected boolean isMoreMenuOpen() {
        // False whenever no drawer exists, so callers can check it on any screen.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    /**
     * On a screen without a drawer, the open branch would run against a null layout. Callers such
     * as onKeyDown check for the drawer first.
     */
    protected void toggleMoreMenu() {
        if (isMoreMenuOpen()) {
            mDrawerLayout.closeDrawers();
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public boolean closeMoreMenu() {
        // Returns true only when it actually closed an open drawer. onBackPressed relies on this
        // to decide whether to continue with the normal back.
        boolean handled = false;
        if (isMoreMenuOpen()) {
            mDrawerLayout.closeDrawers();
            handled = true;
        }
        return handled;
    }

    private void populateMobileLinks(Bundle savedInstanceState) {
        // The memory cache wins over everything else. Saved state is used only when the cache is
        // empty and the bundle has the key.
        mMobileLinks = MobileLinksApi.getFromMemCache();

        if (mMobileLinks == null &&
                savedInstanceState != null &&
                savedInstanceState.containsKey(MOBILE_LINKS_KEY)) {
            mMobileLinks = savedInstanceState.getParcelable(MOBILE_LINKS_KEY);
        } else if (mMobileLinks == null) {
            mMobileLinks = getIntent().getParcelableExtra(MOBILE_LINKS_KEY);
        }

        if (mMobileLinks == null) {
            // Starting the loader with a fixed id lets the LoaderManager hand back an existing
            // loader for this id instead of creating a second one.
            getLoaderManager().initLoader(MOBILE_LINKS_LOADER, null, new MobileLinksCallbacks());
        } else {
            // Links found without a loader are announced at once, so subclasses see them before
            // the loader path would run.
            onMobileLinksUpdate(mMobileLinks);
        }

        DebugLog.d(TAG, "mobile links: %s", mMobileLinks);
    }

    private void populateAppStrings(Bundle savedInstanceState) {
        mAppStrings = StringsApi.getFromMemCache();

        if (mAppStrings == null &&
                savedInstanceState != null &&
                savedInstanceState.containsKey(APP_STRINGS_KEY)) {
            mAppStrings = savedInstanceState.getParcelable(APP_STRINGS_KEY);
        } else if (mAppStrings == null) {
            mAppStrings = getIntent().getParcelableExtra(APP_STRINGS_KEY);
        }

        if (mAppStrings == null) {
            // Unlike the links path, strings found without a loader trigger no update hook.
            getLoaderManager().initLoader(APP_STRINGS_LOADER, null, new AppStringsCallbacks());
        }

        DebugLog.d(TAG, "app strings: %s", mAppStrings);
    }

    /**
     * Loads links through a store bound to the application context. A success replaces the field
     * and notifies the hook, while a null result or a failure leaves the field unchanged.
     */
    private class MobileLinksCallbacks extends StoreLoaderCallbacks2<MobileLinks> {
        private MobileLinksCallbacks() {
            super(BaseActivity.this.getApplicationContext(), MobileLinksApi.create().withStore(BaseActivity.this.getApplicationContext()));
        }

        @Override
        public void onLoadSuccess(@Nullable MobileLinks mobileLinks) {
            DebugLog.d(TAG, "mobile links success: %s", mobileLinks);
            if (mobileLinks != null) {
                mMobileLinks = mobileLinks;
                onMobileLinksUpdate(mobileLinks);
            }
        }

        @Override
        public void onLoadFailure(@NonNull AAErrorException e) {
            // Failure is only logged. The links stay null, so getMobileLink and
            // getMobileLinkHolder keep returning null.
            DebugLog.e(TAG, "mobile links failure", e);
        }
    }

    private class AppStringsCallbacks extends StoreLoaderCallbacks2<AppStrings> {
        private AppStringsCallbacks() {
            super(BaseActivity.this.getApplicationContext(), StringsApi.create().withStore(BaseActivity.this.getApplicationContext()));
        }

        @Override
        public void onLoadSuccess(@Nullable AppStrings mobileLinks) {
            DebugLog.d(TAG, "app strings success: %s", mobileLinks);
            if (mobileLinks != null) {
                mAppStrings = mobileLinks;
                onAppStringsUpdate(mobileLinks);
            }
        }

        @Override
        public void onLoadFailure(@NonNull AAErrorException e) {
            // Failure is only logged, and getAppString keeps using the defaults from
            // AppStrings.getDefault.
            DebugLog.e(TAG, "app strings failure", e);
        }
    }
}
