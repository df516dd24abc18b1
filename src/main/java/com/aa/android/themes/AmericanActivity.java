/*
 * Base activity that chooses the layout wrapped around a screen's content from Theme.American
 * attributes: an action view with swipe refresh and a collapsing toolbar, a navigation drawer, a
 * plain action bar, or the bare content. A feature actions menu is built once in onCreate through
 * onCreateActionsMenu, refreshed through onPrepareActionsMenu on every onResume, and then handed
 * to FeatureActionsManager with the bottom navigation view. The dialog provider is bound to this
 * activity while it is resumed and unbound in onPause. Each intent sent through startActivity
 * carries this class name, which the receiving activity reads back for cameFromActivity.
 */
package com.aa.android.themes;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aa.android.aabase.Objects;
import com.aa.android.common.themes.R;
import com.aa.android.listener.ActionItemListener;
import com.aa.android.model.FeatureActionMenu;
import com.aa.android.util.ActivityRefreshListener;
import com.aa.android.util.DialogProviderOwner;
import com.aa.android.util.EventBusOwner;
import com.aa.android.util.FeatureActionsManager;
import com.aa.android.util.StandardVisualsOwner;
import com.aa.android.ui.american.util.ThemesUtils;
import com.aa.android.util.ToolbarOwner;
import com.aa.android.widget.AACoordinatorLayout;
import com.aa.android.widget.DialogProvider;
import com.aa.android.widget.FeatureActionsView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class AmericanActivity extends AppCompatActivity
        implements
        ActionItemListener,
        ActivityRefreshListener,
        DialogProviderOwner,
        EventBusOwner,
        StandardVisualsOwner,
        ToolbarOwner,
        FeatureActionsView.StateListener,
        FeatureActionsView.StateListenerOwner {

    /**
     * Bound to this activity in onCreate, onResume and setDialogs, and set back to null in onPause
     * so it holds no paused activity.
     */
    private DialogProvider dialogs;
    
    private Toolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    
    protected AACoordinatorLayout mCoordinatorLayout;
    protected AppBarLayout mAppBarLayout;
    
    protected FeatureActionsView mFeatureActionsView;
    protected View mTintLayerView;

    protected ViewGroup mParallaxView;
    protected CollapsingToolbarLayout mCollapsingToolbar;
    protected Toolbar mPinnedToolbar;

    protected Menu mActionsMenu;

    protected ViewGroup mContentFrame;
    protected SwipeRefreshLayout mSwipeLayout = null;

    /**
     * Receives every feature actions state change forwarded by onFeatureActionsViewStateChanged;
     * null means changes are dropped.
     */
    protected FeatureActionsView.StateListener mStateListenerDelegate = null;

    /**
     * Fully qualified class name of the starting activity, read from the extra that startActivity
     * writes.
     */
    private String mCameFromActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launcher MAIN intent reaching an activity that is not the task root means the app's
        // task already exists, so this copy finishes and returns before any other setup runs.
        if(!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                finish();
                return;
            }
        }

        if (dialogs != null) {
            dialogs.setActivity(this);
        }

        final MenuInflater menuInflater = new MenuInflater(this);
        // Created before the hook so subclasses inflate into a FeatureActionMenu; onResume depends
        // on this type when it casts the menu.
        mActionsMenu = new FeatureActionMenu();
        onCreateActionsMenu(mActionsMenu, menuInflater);

        // Clears the actions the manager holds until onResume publishes this activity's prepared
        // menu.
        FeatureActionsManager.setFeatureActions(null);

        mCameFromActivity = getIntent().getStringExtra("com.aa.android.came_from_activity");
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (dialogs != null) {
            dialogs.setActivity(this);
        }

        onPrepareActionsMenu(mActionsMenu);

        FeatureActionsManager.setFeatureActions((FeatureActionMenu) mActionsMenu);
        FeatureActionsManager.setFeatureActionsView(this, mFeatureActionsView, mTintLayerView, this);
        FeatureActionsManager.refresh();
    }

    @Override
    protected void onPause() {
        // Unbinding before super.onPause means the provider never points at an activity that is no
        // longer in the foreground.
        if (dialogs != null) {
            dialogs.setActivity(null);
        }

        super.onPause();
    }

    @Override
    public void setDialogs(DialogProvider dialogs) {
        this.dialogs = dialogs;
        // Binds at once, so the provider must not be null here.
        this.dialogs.setActivity(this);
    }

    @Override
    public DialogProvider getDialogs() {
        return dialogs;
    }

    @Override
    public void setContentView(@LayoutRes int layout) {
        // Inflating with no parent and passing the view on makes layout IDs go through the same
        // theme-based wrapping as views.
        setContentView(getLayoutInflater().inflate(layout, null, false));
    }

    @Override
    public void setContentView(View view) {
        @StyleableRes int useActionViewIndex =
            R.styleable.Theme_American_useActionView;
        @StyleableRes int useActionBarIndex =
                R.styleable.Theme_American_useActionBar;

        // Only the presence of useActionBar is checked to accept the theme; without it the else
        // branch throws, and both branches recycle the array before doing anything else.
        TypedArray styles = obtainStyledAttributes(R.styleable.Theme_American);

        if (styles.hasValue(useActionBarIndex)) {
            boolean isActionView = styles.getBoolean(useActionViewIndex, false);
            boolean useActionBar = styles.getBoolean(useActionBarIndex, false);
            boolean useNavigationDrawer =
					styles.getBoolean(R.styleable.Theme_American_useNavigationDrawer, false);
            boolean hasCustomToolbar =
                    styles.getBoolean(R.styleable.Theme_American_useCustomToolbar, false);

            styles.recycle();

            // The action view layout's content_frame is a SwipeRefreshLayout, so the same view
            // group serves both as the content parent and as the swipe layout, and the first
            // feature action is selected.
            if (isActionView) {
                super.setContentView(R.layout.action_view_base);

                mCoordinatorLayout = (AACoordinatorLayout) findViewById(R.id.content_frame_coordinator);
                mContentFrame = (ViewGroup) findViewById(R.id.content_frame);
                mSwipeLayout = (SwipeRefreshLayout) mContentFrame;
                mContentFrame.addView(view);

                int[] swipeColors = {getResources().getColor(R.color.american_blue)};
                mSwipeLayout.setColorSchemeColors(swipeColors);

                mFeatureActionsView = (FeatureActionsView) findViewById(R.id.bottom_nav);
                mTintLayerView = findViewById(R.id.content_tint_layer);
                FeatureActionsManager.setFeatureActionsView(this, mFeatureActionsView, mTintLayerView, this);
                FeatureActionsManager.setSelectedKeyActionsById(0);

                setupCollapsingToolbar();

            } else {
                // A drawer is used when either flag is set; with the drawer, swipe refresh is
                // turned off and bottom navigation is hidden, since isActionView is always false
                // in this branch.
                if (useActionBar || useNavigationDrawer) {
                    if (useNavigationDrawer) {
                        super.setContentView(R.layout.navigation_drawer);

                        mContentFrame = (ViewGroup) findViewById(R.id.content_frame);
                        mContentFrame.addView(view);
                        mSwipeLayout = (SwipeRefreshLayout) mContentFrame;
                        mSwipeLayout.setEnabled(false);
                        mFeatureActionsView = (FeatureActionsView) findViewById(R.id.bottom_nav);
                        mTintLayerView = findViewById(R.id.content_tint_layer);
                        FeatureActionsManager.setFeatureActionsView(this, mFeatureActionsView, mTintLayerView, this);

                        if (!isActionView && (mFeatureActionsView != null)) {
                            mFeatureActionsView.setVisibility(View.GONE);
                        }
                    } else { // Else use Action Bar without Navigation Drawer
                        super.setContentView(view);

                        mFeatureActionsView = (FeatureActionsView) findViewById(R.id.bottom_nav);
                        if (mFeatureActionsView != null) {
                            mFeatureActionsView.setVisibility(View.GONE);
                        }
                    }

                    // With a custom toolbar the stock toolbar is hidden but still becomes the
                    // support action bar.
                    if (useActionBar) {
                        mToolbar = (Toolbar) findViewById(R.id.toolbar);
                        if (hasCustomToolbar) {
                            if (mToolbar != null) {
                                mToolbar.setVisibility(View.GONE);
                            }
                        }

                        setSupportActionBar(mToolbar);
                    }

                    // Only the drawer case needs the remaining setup.
                    if (!useNavigationDrawer) {
                        return;
                    }

                    mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                    DrawerListener drawerListener = new DrawerListener();

                    // The drawer listener is registered only when no support action bar exists;
                    // otherwise the home button shows as up instead.
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar == null) {
                        mDrawerLayout.setDrawerListener(drawerListener);
                    } else {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }
                } else { // Use the ole' setContentView logic
                    // Neither flag set: the content becomes the whole window and any bottom
                    // navigation found in it is hidden.
                    super.setContentView(view);
                    mFeatureActionsView = (FeatureActionsView)findViewById(R.id.bottom_nav);
                    if (mFeatureActionsView != null) {
                        mFeatureActionsView.setVisibility(View.GONE);
                    }
                }
            } // END: YES Action Bar and/or Navigation Drawer
        } else {
            styles.recycle();

            String message = "You need to use a Theme.American theme (or descendant) with this activity.";
            throw new IllegalStateException(message);
        }
    }

    /**
     * Used only by the action view layout, where the pinned toolbar becomes the support action
     * bar; mToolbar stays null in that path, so getToolbar returns null.
     */
    protected void setupCollapsingToolbar() {
        mParallaxView = (ViewGroup) findViewById(R.id.parallax_view);
        mCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mPinnedToolbar = (Toolbar) findViewById(R.id.pinned_toolbar);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        setSupportActionBar(mPinnedToolbar);
    }


    /**
     * Both callbacks are empty, so registering it changes no behaviour beyond what
     * SimpleDrawerListener already does.
     */
    private class DrawerListener extends DrawerLayout.SimpleDrawerListener {
        @Override
        public void onDrawerOpened(View drawerView) {
            // Nothing to do when the drawer opens
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // Nothing to do when the drawer closes
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, routed to onUpPressed; every other item returns false
        // without calling super.
        boolean onOptionsItemSelected = true;

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onUpPressed();
        } else {
            onOptionsItemSelected = false;
        }

        return onOptionsItemSelected;
    }

    /**
     * Defaults to back navigation; subclasses can override to go somewhere else.
     */
    protected void onUpPressed() {
        onBackPressed();
    }
    
    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public boolean needsTranslucentStatusBar() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The themes bridge gets the result first, and super runs only when the bridge returns
        // false.
        if(!ThemesUtils.getInstance().getThemesBridge()
                .onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onActionItemSelected(MenuItem item) {
        // Reports every action item as handled; subclasses override to act on specific items.
        return true;
    }

    @Override
    public void setupActionItem(MenuItem item, View view) {

    }

    /**
     * Called once in onCreate with an empty FeatureActionMenu; subclasses inflate their actions
     * here.
     */
    public void onCreateActionsMenu(Menu menu, MenuInflater inflater) {

    }

    /**
     * Called on every onResume before the menu is given to FeatureActionsManager, so per-visit
     * item state belongs here.
     */
    public void onPrepareActionsMenu(Menu menu) {
        
    }

    @Override
    public void doRefresh() {
        
    }

    /**
     * Forwards to the delegate set through setStateListener.
     */
    @Override
    public void onFeatureActionsViewStateChanged(@NonNull FeatureActionsView actionsView, int state) {
        // Call state listener if not null
        if(mStateListenerDelegate != null) {
            mStateListenerDelegate.onFeatureActionsViewStateChanged(actionsView, state);
        }
    }

    /**
     * Allows your activity to listen to the StateListener callback.
     *
     * Be sure to unset this listener in onPause and re-set in onResume of the activity that
     * is setting this listener!
     */
    @Override
    public void setStateListener(FeatureActionsView.StateListener listener) {
        this.mStateListenerDelegate = listener;
    }

    /**
     * Returns whether this activity was started by an activity of the given class.
     * */
    protected boolean cameFromActivity(@NonNull Class<? extends Activity> activityClass) {
    	// A missing or empty extra gives false; otherwise the given class's fully qualified name
    	// must match exactly, for example a stored extra equal to SomeActivity.class.getName().
    	return (!Objects.isNullOrEmpty(mCameFromActivity) && activityClass.getName().equals(mCameFromActivity));
    }
    
    /*
     *  Given an invocation of this method, it sets in the intent its own class name, in order for the receiver to know which activity started it.
     * */
    @Override
    public void startActivity(Intent intent) {
    	// Any same-named extra already in the intent is overwritten with this activity's class
    	// name.
    	intent.putExtra("com.aa.android.came_from_activity", getClass().getName());
    	super.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super dispatches the result to fragments and registered launchers. The themes bridge
        // also handles permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The bridge is called after super for every result, whether or not super handled it.
        ThemesUtils.getInstance().getThemesBridge()
                .onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
