/*
 * Base activity that wraps each screen's layout in a frame chosen by the Theme.American
 * attributes: an action view with pull-to-refresh and bottom feature actions, a navigation drawer,
 * a plain toolbar, or the bare view. setContentView picks the frame and fills the protected view
 * fields that subclasses use. onResume then adds inset and layout listeners to the coordinator and
 * hands the actions menu built in onCreate to FeatureActionsManager. Decommission checks run at
 * creation and when a sticky "ForceCacheInterceptor" string arrives on the EventBus, which is
 * registered in onStart and unregistered in onDestroy. Each started activity receives this class
 * name as an extra, so it can test its origin with cameFromActivity.
 */
package com.aa.android.ui.american.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.event.EventUtils;
import com.aa.android.feature.platform.AAFeatureDecommissionStatusV2;
import com.aa.android.listener.ActionItemListener;
import com.aa.android.model.FeatureActionMenu;
import com.aa.android.ui.american.R;
import com.aa.android.ui.american.decommission.viewmodel.DecommissionViewModel;
import com.aa.android.util.ActivityRefreshListener;
import com.aa.android.util.EventBusOwner;
import com.aa.android.ui.american.util.ThemesUtils;
import com.aa.android.util.ToolbarOwner;
import com.aa.android.util.DialogProviderOwner;
import com.aa.android.util.FeatureActionsManager;
import com.aa.android.util.StandardVisualsOwner;
import com.aa.android.widget.AACoordinatorLayout;
import com.aa.android.widget.DialogProvider;
import com.aa.android.widget.FeatureActionsView;
import com.aa.data2.decommission.entity.DecommissionV2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Base Activity hosting common functionality
 * - FeatureActions bottom navigation
 * - pull-to-refresh.
 */
public class AmericanActivity extends AppCompatActivity implements ActionItemListener, FeatureActionsView.StateListener,
        FeatureActionsView.StateListenerOwner, ToolbarOwner, EventBusOwner, DialogProviderOwner,
        ActivityRefreshListener, StandardVisualsOwner {
    /**
     * Bottom feature-actions view found by id bottom_nav; it is null when the layout lacks it, and
     * it stays visible only in the action-view frame.
     */
    protected FeatureActionsView mFeatureActionsView;
    /**
     * Tint layer found only in the action-view and navigation-drawer frames, and handed to
     * FeatureActionsManager together with the actions view.
     */
    protected View mTintLayerView;
    /**
     * Filled once by onCreateActionsMenu and updated by onPrepareActionsMenu on each resume;
     * onResume casts it back to FeatureActionMenu, so any replacement must be of that type.
     */
    protected Menu mActionsMenu;
    /**
     * Holds one listener at a time; feature-actions state changes are dropped while it is null.
     */
    protected FeatureActionsView.StateListener mStateListenerDelegate = null;
    protected ViewGroup mParallaxView;
    protected Toolbar mPinnedToolbar;
    protected CollapsingToolbarLayout mCollapsingToolbar;
    protected AACoordinatorLayout mCoordinatorLayout;
    /**
     * In the action-view and drawer frames the content frame and mSwipeLayout are the same object,
     * so content_frame must be a SwipeRefreshLayout in those layouts.
     */
    protected ViewGroup mContentFrame;
    protected SwipeRefreshLayout mSwipeLayout = null;
    protected AppBarLayout mAppBarLayout;
    @Inject
    public EventUtils eventUtils;
    private final static String TAG = AmericanActivity.class.getSimpleName();
    /**
     * Fully qualified class name of the starting activity, read in onCreate; it is null when the
     * starter did not go through this class's startActivity.
     */
    private String mCameFromActivity = null;
    private Toolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    /**
     * Set from outside through setDialogs; its activity reference is cleared in onPause and
     * restored in onCreate and onResume.
     */
    private DialogProvider dialogs;
    /**
     * Created only when viewModelFactory was injected before onCreate; every decommission check is
     * skipped while it is null.
     */
    private DecommissionViewModel decommissionViewModel;
    /**
     * Kept so that each onResume can remove the previous listener before adding a new one; without
     * the removal, every resume would stack another listener on the same tree observer.
     */
    private GlobalLayoutDispatcher mPeekHeightListener;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Method to trigger a refresh upon the user dragging down;
     */
    @Override
    public void doRefresh() {

    }

    /**
     * The themes bridge sees every result first, and super runs only when the bridge does not
     * claim it.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // normally, returning the value of 'false' would behave as if we called super.onActivityResult.
        if (!ThemesUtils.getInstance().getThemesBridge().onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent that reaches an activity which is not the task root means the
        // task already exists; finishing here returns to it instead of stacking a second copy, and
        // the return skips the rest of setup.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }

        // A provider set before onCreate is attached to this activity here.
        if (dialogs != null) {
            dialogs.setActivity(this);
        }

        final MenuInflater inflater = new MenuInflater(this);
        mActionsMenu = new FeatureActionMenu();
        // Subclasses fill the menu once per creation through this hook, using a fresh
        // MenuInflater.
        onCreateActionsMenu(mActionsMenu, inflater);

        // Clears the shared feature actions until onResume publishes this activity's menu.
        FeatureActionsManager.setFeatureActions(null);

        // The key must match the one written in startActivity.
        mCameFromActivity = getIntent().getStringExtra("com.aa.android.came_from_activity");
        if (viewModelFactory != null) {
            decommissionViewModel =
                    new ViewModelProvider(this, viewModelFactory).get(DecommissionViewModel.class);
        }
        // The check needs both the feature flag and the view model; the second argument is false
        // whenever the local class name contains "SplashActivity".
        if (AAFeatureDecommissionStatusV2.isEnabled()) {
            if (decommissionViewModel != null) {
                decommissionViewModel.decommissionV2forced(
                        (decommission, forced) -> showDecommissionDialog(decommission, forced), !getLocalClassName().contains("SplashActivity"), false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean needsTranslucentStatusBar() {
        return false;
    }

    @Override
    public void onFeatureActionsViewStateChanged(@NonNull final FeatureActionsView view,
                                                 final int newState) {
        if (mStateListenerDelegate != null) {
            mStateListenerDelegate.onFeatureActionsViewStateChanged(view, newState);
        }
    }

    /**
     * Because the subscription is sticky, a matching string posted before this activity registered
     * is still delivered on registration; removing it after handling keeps activities that
     * register later from reacting to the same post. Other strings are ignored and stay sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNetworkEvent(String caller) {
        if (caller.equals("ForceCacheInterceptor") && AAFeatureDecommissionStatusV2.isEnabled() && decommissionViewModel != null) {
            decommissionViewModel.decommissionV2nonForced(
                    this::showDecommissionDialog,
                    !getLocalClassName().contains("SplashActivity"),
                    true
            );
            EventBus.getDefault().removeStickyEvent(caller);
        }
    }

    /**
     * Only the home/up item is handled; returning false for the rest lets normal menu processing
     * continue.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onUpPressed();
            return true;
        }

        return false;
    }

    /**
     * Reports every feature action item as handled; subclasses override this to act on it.
     */
    @Override
    public boolean onActionItemSelected(final MenuItem menuItem) {
        return true;
    }

    @Override
    protected void onPause() {
        // Detaches before super.onPause so the provider holds no reference to the paused activity.
        if (dialogs != null) {
            dialogs.setActivity(null);
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (dialogs != null) {
            dialogs.setActivity(this);
        }

        // Only the action-view frame sets mCoordinatorLayout, so the other frames skip inset and
        // peek-height handling.
        if (mCoordinatorLayout != null) {
            ViewCompat.setOnApplyWindowInsetsListener(
                    mCoordinatorLayout,
                    (view, windowInsets) -> {
                        // The system-bar insets become the coordinator's margins; for example, a
                        // 24 px status bar and a 48 px navigation bar give topMargin 24 and
                        // bottomMargin 48. Returning CONSUMED keeps the insets from reaching child
                        // views.
                        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        mlp.bottomMargin = insets.bottom;
                        mlp.topMargin = insets.top;
                        view.setLayoutParams(mlp);
                        return WindowInsetsCompat.CONSUMED;
                    });

            if (mPeekHeightListener != null) {
                mCoordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mPeekHeightListener);
            }
            // Kind 0 makes the dispatcher call updatePeekHeight on this activity after every
            // layout pass.
            mPeekHeightListener = new GlobalLayoutDispatcher(this, 0);
            mCoordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(mPeekHeightListener);

        }

        // The hook runs before publishing so subclasses can change items on each resume; these are
        // static manager calls, so the manager is pointed back at this activity and its views
        // every time it resumes.
        onPrepareActionsMenu(mActionsMenu);
        FeatureActionsManager.setFeatureActions((FeatureActionMenu) mActionsMenu);
        FeatureActionsManager.setFeatureActionsView(this,
                mFeatureActionsView,
                mTintLayerView,
                this);
        FeatureActionsManager.refresh();
    }

    /**
     * Gives other classes in the package, such as GlobalLayoutDispatcher, a way to reach the
     * private peek-height update.
     */
    public static void updatePeekHeight(AmericanActivity activity) {
        activity.applyFeatureActionsPeekHeight();
    }

    /**
     * Lets DecommissionDialogCallback reach the private dialog method.
     */
    public static void showDecommission(AmericanActivity activity, DecommissionV2 decommission, Boolean forced) {
        activity.showDecommissionDialog(decommission, forced);
    }

    /**
     * Forwards a dialog button index to the private handler; only index 0 has an effect.
     */
    public static void handleDecommissionClick(AmericanActivity activity,
                                               DecommissionV2 decommission,
                                               DialogInterface dialogInterface,
                                               int value) {
        activity.handleDecommissionAction(decommission, dialogInterface, value);
    }

    private void applyFeatureActionsPeekHeight(){
        // The peek height equals the marker view's top offset in pixels within its parent; a
        // marker laid out 1500 px from its parent's top gives a peek height of 1500.
        final View view = findViewById(R.id.feature_actions_view_top);
        final int top = view.getTop();
        mFeatureActionsView.setPeekHeight(top);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Called once from onCreate with the fresh FeatureActionMenu; empty by default.
     */
    public void onCreateActionsMenu(final Menu menu, final MenuInflater newInflater) {
    }

    /**
     * Called on every onResume before the menu is published; empty by default.
     */
    public void onPrepareActionsMenu(final Menu actionMenu) {
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // super dispatches the result to fragments and registered launchers. The themes bridge
        // also handles permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ThemesUtils.getInstance().getThemesBridge().onRequestPermissionsResult(this,
                requestCode,
                permissions,
                grantResults);
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    /**
     * Throws instead of returning null, so a missing injection fails with a message that names the
     * subclass.
     */
    public ViewModelProvider.Factory getViewModelFactory() throws NullPointerException {
        if (viewModelFactory != null) {
            return viewModelFactory;
        } else {
            String name = getClass().getSimpleName();
            throw new NullPointerException("Trying to access the ViewModelFactory from "
                    + TAG + " in " + name + " but it was null. Make sure "
                    + name + " implements Injectable and is provided to a Dagger in a @Module class containing a method annotated with @ContributesAndroidInjector");
        }
    }

    @Override
    public void setContentView(@LayoutRes final int layoutResID) {
        // Inflating with a null parent means the root's own layout_ attributes are not applied;
        // the view is then wrapped in the themed frame by setContentView(View).
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    private void showDecommissionDialog(DecommissionV2 decommission, Boolean forced) {
        // A dialog appears only when the caller passes forced or the data itself is forced; forced
        // false with getForce() false returns at once.
        boolean forceUpdate = decommission.getForce();

        if (!forced && !forceUpdate) {
            return;
        }
        // A forced update gets a single positive button and cannot be cancelled; otherwise there
        // are positive and negative buttons and the dialog is cancellable. Nothing is shown when
        // the content is null.
        boolean cancel = !forceUpdate;
        ArrayList<String> buttons = new ArrayList<>();
        if (decommission.getContent() != null) {
            if (forceUpdate) {
                buttons.add(decommission.getContent().getPositiveButtonText());
            } else {
                buttons.add(decommission.getContent().getPositiveButtonText());
                buttons.add(decommission.getContent().getNegativeButtonText());
            }
            dialogs.show(MwsIconType.ALERT,
                    decommission.getContent().getTitle(),
                    decommission.getContent().getMessage(),
                    null,
                    cancel,
                    buttons,
                    (dialogInterface, value) ->
                            handleDecommissionAction(decommission, dialogInterface, value));
        }
    }

    private void handleDecommissionAction(DecommissionV2 decommission,
                                          DialogInterface dialogInterface,
                                          int value) {
        // The first button opens the store listing
        if (value == 0) {
            // Index 0 is the positive button in both button lists; any other index does nothing
            // here.
            sendAppStore(decommission.getContent().getStoreUrl());
        }
    }

    private void sendAppStore(String storeUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(storeUrl));
        // The intent is pinned to one package, so no chooser appears. If that package cannot
        // handle it, nothing opens.
        intent.setPackage("com.android.vending");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void setStateListener(final FeatureActionsView.StateListener listener) {
        // Replaces any earlier delegate.
        mStateListenerDelegate = listener;
    }

    /**
     * setup a menuItem specific to the activity
     */
    @Override
    public void setupActionItem(final MenuItem menuItem, final View view) {
    }

    @Override
    public DialogProvider getDialogs() {
        return dialogs;
    }

    @Override
    @Nullable
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void setDialogs(final DialogProvider dialogs) {
        this.dialogs = dialogs;
        // The new provider is attached to this activity at once.
        dialogs.setActivity(this);
    }

    /**
     * Attached only in the drawer frame and only when no support action bar exists.
     */
    private class DrawerListener extends DrawerLayout.SimpleDrawerListener {
        @Override
        public void onDrawerClosed(final View v) {
        }

        @Override
        public void onDrawerOpened(final View v) {
        }
    }

    /**
     * Retrieve reference to the collapsing toolbar layout.
     */
    protected void setupCollapsingToolbar() {
        // These ids come from action_view_base; the pinned toolbar becomes the support action bar.
        mParallaxView = (ViewGroup) findViewById(R.id.parallax_view);
        mCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mPinnedToolbar = (Toolbar) findViewById(R.id.pinned_toolbar);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        setSupportActionBar(mPinnedToolbar);
    }

    /**
     * Handle the default back press.
     */
    protected void onUpPressed() {
        // Up navigation behaves exactly like back.
        onBackPressed();
    }

    /**
     * Convenience method to determine if we came from a given activity.
     *
     * @param activity The activity that we believe has come from.
     * @return Whether or not the user came from the supplied activity.
     */
    protected boolean cameFromActivity(@NonNull final Class<? extends Activity> activity) {
        // Compares fully qualified names because startActivity stores getClass().getName(); a null
        // or empty origin never matches.
        return (!(Objects.isNullOrEmpty(mCameFromActivity)) && activity.getName().equals(mCameFromActivity));
    }

    @Override
    public void startActivity(final Intent intent) {
        // Every start through this activity tags the intent, overwriting any existing value under
        // the same key.
        intent.putExtra("com.aa.android.came_from_activity", getClass().getName());

        super.startActivity(intent);
    }

    @Override
    public void setContentView(View view) {
        boolean useActionBar;
        boolean useNavigationDrawer;
        boolean useActionView;
        boolean useCustomToolbar;
        // A theme without useActionBar is rejected, and the attributes are recycled before
        // throwing.
        final TypedArray attributes = obtainStyledAttributes(R.styleable.Theme_American);
        if (!attributes.hasValue(R.styleable.Theme_American_useActionBar)) {
            // Isn't an American theme!
            attributes.recycle();
            throw new IllegalStateException("You need to use a Theme.American theme (or descendant) with this activity.");
        }

        // Any flag the theme omits defaults to false.
        useActionView = attributes.getBoolean(R.styleable.Theme_American_useActionView, false);
        useActionBar = attributes.getBoolean(R.styleable.Theme_American_useActionBar, false);
        useNavigationDrawer = attributes.getBoolean(R.styleable.Theme_American_useNavigationDrawer, false);
        useCustomToolbar = attributes.getBoolean(R.styleable.Theme_American_useCustomToolbar, false);
        attributes.recycle();

        // useActionView takes precedence: the action-bar and drawer flags are ignored in this
        // branch.
        if (useActionView) {
            super.setContentView(R.layout.action_view_base);
            mCoordinatorLayout = (AACoordinatorLayout) findViewById(R.id.content_frame_coordinator);
            mContentFrame = (ViewGroup) findViewById(R.id.content_frame);
            mSwipeLayout = (SwipeRefreshLayout) mContentFrame;
            mContentFrame.addView(view);

            // A single color, so the refresh spinner does not cycle through colors.
            final int[] SWIPE_COLOR_SCHEME = {getResources().getColor(R.color.american_blue)};
            mSwipeLayout.setColorSchemeColors(SWIPE_COLOR_SCHEME);

            mFeatureActionsView = (FeatureActionsView) findViewById(R.id.bottom_nav);

            mTintLayerView = findViewById(R.id.content_tint_layer);

            FeatureActionsManager.setFeatureActionsView(this,
                    mFeatureActionsView,
                    mTintLayerView,
                    this);

            // Starts with the key action whose id is 0 selected.
            FeatureActionsManager.setSelectedKeyActionsById(0);

            setupCollapsingToolbar();
        } else if (useActionBar || useNavigationDrawer) {
            // In the drawer frame pull-to-refresh is disabled and the bottom actions are hidden.
            if (useNavigationDrawer) {
                super.setContentView(R.layout.navigation_drawer);
                mContentFrame = (ViewGroup) findViewById(R.id.content_frame);
                mContentFrame.addView(view);
                mSwipeLayout = (SwipeRefreshLayout) mContentFrame;
                mSwipeLayout.setEnabled(false);
                mFeatureActionsView = (FeatureActionsView) findViewById(R.id.bottom_nav);
                mTintLayerView = findViewById(R.id.content_tint_layer);
                FeatureActionsManager.setFeatureActionsView(this,
                        mFeatureActionsView,
                        mTintLayerView,
                        this);
                // Always true here, since this branch runs only when useActionView is false.
                if (!useActionView) {
                    if (mFeatureActionsView != null) {
                        mFeatureActionsView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without a drawer the caller's view is the whole content, so any toolbar with id
                // toolbar must be in that layout.
                super.setContentView(view);
                mFeatureActionsView = (FeatureActionsView) findViewById(R.id.bottom_nav);
                if (mFeatureActionsView != null) {
                    mFeatureActionsView.setVisibility(View.GONE);
                }
            }

            if (useActionBar) {
                mToolbar = (Toolbar) findViewById(R.id.toolbar);
                // A custom toolbar hides the themed one, but it is still installed as the support
                // action bar.
                if ((useCustomToolbar) && (mToolbar != null)) {
                    mToolbar.setVisibility(View.GONE);
                }

                setSupportActionBar(mToolbar);
            }

            if (useNavigationDrawer) {
                mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                final DrawerListener listener = new DrawerListener();
                final ActionBar ab = getSupportActionBar();
                // With an action bar the up arrow is shown; without one, the empty DrawerListener
                // is attached.
                if (ab == null) {
                    mDrawerLayout.setDrawerListener(listener);
                } else {
                    ab.setDisplayHomeAsUpEnabled(true);
                }
            }
        } else {
            // With no flags set the view is used as is, and any bottom actions view in it is
            // hidden.
            super.setContentView(view);
            mFeatureActionsView = (FeatureActionsView) findViewById(R.id.bottom_nav);
            if (mFeatureActionsView != null) {
                mFeatureActionsView.setVisibility(View.GONE);
            }
        }
    }

}
