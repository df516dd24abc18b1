package com.aa.android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.listener.ActionItemListener;
import com.aa.android.model.FeatureActionMenu;
import com.aa.android.ui.general.R;
import com.aa.android.util.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Represent a view that contains a list of actions of the feature the user is viewing.
 */
public class FeatureActionsView extends NestedScrollView {

    private static final String TAG = FeatureActionsView.class.getSimpleName();
    /**
     * Fraction of the peek height used by isCollapsed while dragging.
     */
    private static final float COLLAPSED_FUDGE_FACTOR = .1f;
    private ViewGroup vgKeyActions;
    private ViewGroup vgGeneralActions;
    private LayoutInflater mInflater;
    private Menu actionsMenuCopy;
    private Menu actionsMenu;
    private ActionItemListener mActionItemListener = null;
    /**
     * Stays -1 until initViews reads the dimension.
     */
    private int mPeekHeight = -1;
    private boolean isReadyForPeeking = false;
    private boolean hasVisibleItems;
    private View vGeneralTopBreak;
    private View vGeneralBottomBreak;
    private ImageView ivActionViewHandle;
    private View tintLayerView;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = null;
    private Boolean mIconsAnimating = Boolean.FALSE;
    private int mLastBehaviorState = 0;
    private Integer mCurrentStatusBarColor = null;
    private int mSelectedResId = 0;
    private boolean mSeparatorOverride = false;

    public FeatureActionsView(Context context) {
        super(context);
        initViews(context);
    }

    public FeatureActionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FeatureActionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Return number of actions in the given action menu
     *
     * @param menu the action menu
     * @return the number of actions
     */
    private int getLogicalMenuCount(Menu menu) {
        return (menu != null) ? menu.size() : 0;
    }

    /**
     * @see View#onLayout(boolean, int, int, int, int)
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Done on layout rather than in the constructor because layout params, and with them the
        // behavior, are not attached at construction time.
        setupBottomSheetCallbacks();
    }

    private OnClickListener getOnClickListener(final MenuItem item) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEnabled()) {
                    return;
                } else if (mActionItemListener.onActionItemSelected(item)) {
                    collapse();
                }
            }
        };
    }

    private void setupBottomSheetCallbacks() {
        BottomSheetBehavior bsb = BottomSheetBehavior.from(this);
        if (bsb != null && bottomSheetCallback != null) {
            bsb.addBottomSheetCallback(bottomSheetCallback);
        }
    }

    /**
     * Inflate the popup's contents and apply styling.
     *
     * @param context the context
     */
    private void initViews(Context context) {
        //Ensure that we can safely be drawn on top of a given view.
        setBackgroundColor(Color.TRANSPARENT);
        mInflater = LayoutInflater.from(getContext());
        // Inflated without attaching and then added, giving NestedScrollView its single child.
        View v = mInflater.inflate(R.layout.feature_actions_view, this, false);
        addView(v);
        ViewGroup vgTop = (ViewGroup) findViewById(R.id.feature_actions_view_container);
        vgKeyActions = (ViewGroup) findViewById(R.id.key_actions);
        vgGeneralActions = (ViewGroup) findViewById(R.id.general_actions);
        vGeneralTopBreak = findViewById(R.id.feature_actions_view_top);
        vGeneralBottomBreak = findViewById(R.id.feature_actions_view_bottom);
        mPeekHeight = getResources().getDimensionPixelSize(R.dimen.action_view_peek_height);
        ivActionViewHandle = (ImageView) findViewById(R.id.action_view_handle);
        // The handle toggles between collapsed and expanded. Taps on the container or on this view
        // itself only expand.
        ivActionViewHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEnabled()) {
                    return;
                } else if (isCollapsed()) {
                    expand();
                } else if (isExpanded()) {
                    collapse();
                }
            }
        });
        OnClickListener rootAction = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEnabled()) {
                    return;
                } else {
                    expand();
                }
            }
        };

        vgTop.setOnClickListener(rootAction);
        setOnClickListener(rootAction);
    }

    private void setHandleImage(boolean up) {
        // Flips the handle drawable vertically instead of swapping images.
        ivActionViewHandle.setScaleY(up ? -1f : 1f);
    }

    private int getSeparatorViewId(int groupId) {
        return groupId;//the group id doubles as the separator's view id
    }

    private void addGeneralSection(final int groupId, final int separatorVisibility) {
        int separatorViewId = getSeparatorViewId(groupId);
        View section = mInflater.inflate(R.layout.feature_general_action_section,
                vgGeneralActions, false);
        section.setId(separatorViewId);
        section.setVisibility(separatorVisibility);
        vgGeneralActions.addView(section);
    }

    /**
     * An item counts as last when it ends the menu. It also counts as last when the next item is a
     * hidden, non-key item with a non-zero id. A following key action, a zero-id item or a visible
     * item keeps it from being last. Group ids are not compared here.
     */
    private boolean lastInGroup(int index) {
        boolean last = index == actionsMenu.size() - 1;
        if (!last) {
            MenuItem next = actionsMenu.getItem(index + 1);
            last = !(next.getGroupId() == R.id.key_actions || next.getItemId() == 0 || next.isVisible());
        }
        return last;
    }

    /**
     * Inflates and adds a view for a general (non key) item
     *
     * @param item The actual item this view represents
     */
    private void addGeneralAction(MenuItem item, boolean isLastInGroup) {
        View customActionView = item.getActionView();
        if (customActionView != null) {
            customActionView.setOnClickListener(getOnClickListener(item));
            customActionView.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
            customActionView.setEnabled(item.isEnabled());
            // Custom action views also need the listener set before refresh builds the menu.
            mActionItemListener.setupActionItem(item, customActionView);
            vgGeneralActions.addView(customActionView);
        } else {
            TextView generalItem = (TextView) mInflater.inflate(R.layout.feature_general_action_item,
                    this, false);
            generalItem.setId(item.getItemId());
            generalItem.setText(item.getTitle());
            generalItem.setOnClickListener(getOnClickListener(item));
            if (isLastInGroup) {
                // The last item in a group drops the underline so it does not double up with the
                // section separator.
                generalItem.setBackground(null);
            } else {
                generalItem.setBackgroundResource(R.drawable.action_view_underline);
            }
            generalItem.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
            generalItem.setEnabled(item.isEnabled());
            vgGeneralActions.addView(generalItem);
        }
    }

    /**
     * Inflates and adds a view for a key action item
     *
     * @param item The actual item this view represents
     */
    private void addKeyAction(MenuItem item) {
        ViewGroup keyItem = (ViewGroup) mInflater.inflate(R.layout.feature_key_action_item,
                vgKeyActions, false);
        // The tag holds the item id for updateSelectedKeyAction. The text view also takes the item
        // id so invalidateDrawer can find it and reach this container through its parent.
        keyItem.setTag(item.getItemId());
        keyItem.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);

        TextView actionText = (TextView) keyItem.findViewById(R.id.action_item);
        actionText.setId(item.getItemId());
        actionText.setText(item.getTitle());
        actionText.setEnabled(item.isEnabled());
        actionText.setOnClickListener(getOnClickListener(item));

        ImageView actionIcon = (ImageView) keyItem.findViewById(R.id.action_icon);
        actionIcon.setImageDrawable(item.getIcon());
        actionIcon.setOnClickListener(getOnClickListener(item));

        TextView actionBadge = (TextView) keyItem.findViewById(R.id.action_badge);
        if (item.getTitleCondensed() == null) {
            actionBadge.setVisibility(View.GONE);
        } else {
            actionBadge.setText(item.getTitleCondensed());
            actionBadge.setVisibility(View.VISIBLE);
        }

        // The selected action indicator (the line underneath the text and icon)
        // is shown only for the selected key action.
        View selectedLineIndicator = keyItem.findViewById(R.id.selected_action);
        // mSelectedResId of 0 means nothing is selected.
        if (mSelectedResId != 0) { //if someone has set a selected key action.
            //Set whether the selected key action indicator is visible.
            if (mSelectedResId == item.getItemId()) {
                selectedLineIndicator.setVisibility(View.VISIBLE);
            } else {
                selectedLineIndicator.setVisibility(View.INVISIBLE);
            }
        } else {
            selectedLineIndicator.setVisibility(View.INVISIBLE);
        }
        if (!item.isVisible()) {
            ((LinearLayout.LayoutParams) keyItem.getLayoutParams()).weight = 0;
            keyItem.requestLayout();
        }
        vgKeyActions.addView(keyItem);
    }

    /**
     * Has no effect.
     *
     * @param hasSeparators ignored
     */
    public void setSeparatorOverride(boolean hasSeparators) {
    }


    /**
     * Refresh the view with an updated action menu.
     *
     * @param actionsMenu The menu of actions to display in this view
     */
    public void refresh(Menu actionsMenu, boolean keyActionsOnly) {
        // Compares against the FeatureActionMenu snapshot taken on the previous refresh, not the
        // previous Menu reference. When the menu is unchanged, invalidateDrawer updates the views
        // already built by populateMenus, finding them by item id. It updates only those views and
        // adds none.
        final boolean menuChanged = !Objects.equal(actionsMenu, actionsMenuCopy);
        DebugLog.d(TAG, "menu changed? %s", menuChanged);

        this.actionsMenu = actionsMenu;

        // Copying this just for the purposes of comparing on the next refresh
        this.actionsMenuCopy = actionsMenu == null ? null : new FeatureActionMenu(actionsMenu);

        //If we're not ready for peeking, force a reset to hidden state.
        if (!isReadyForPeeking) {
            updateState(BottomSheetBehavior.STATE_HIDDEN);
        }
        //and then build and set our items.
        if (menuChanged) {
            populateMenus();
        } else {
            invalidateDrawer(keyActionsOnly);
        }
    }

    /**
     * Updates the existing action views in place;
     * called when refresh finds the menu unchanged.
     *
     * @param keyActionsOnly whether to update only the key actions
     */

    private void invalidateDrawer(boolean keyActionsOnly) {
        // Recomputed from scratch. With keyActionsOnly set, general items do not count toward it.
        hasVisibleItems = false;
        if (actionsMenu == null) {
            return;
        }
        HashMap<Integer, ArrayList<View>> generalSections = new HashMap<>();
        boolean hasGeneral = false;
        for (int i = 0; i < actionsMenu.size(); i++) {
            final MenuItem item = actionsMenu.getItem(i);
            if (item.getGroupId() == R.id.key_actions) {
                hasVisibleItems |= item.isVisible();
                //make it be populated with stuff
                TextView keyText = (TextView) vgKeyActions.findViewById(item.getItemId());
                if (keyText != null) {
                    if (item.isVisible()) {
                        keyText.setText(item.getTitle());
                        keyText.setEnabled(item.isEnabled());
                        ViewGroup parent = (ViewGroup) keyText.getParent();
                        ImageView icon = (ImageView) parent.findViewById(R.id.action_icon);
                        icon.setImageDrawable(item.getIcon());
                        TextView actionBadge = (TextView) parent.findViewById(R.id.action_badge);
                        if (item.getTitleCondensed() == null) {
                            actionBadge.setVisibility(View.GONE);
                        } else {
                            actionBadge.setText(item.getTitleCondensed());
                            actionBadge.setVisibility(View.VISIBLE);
                            //Set width absolutely so we can get back to it during multiple menu refreshes
                            ViewGroup.LayoutParams badgeParams = actionBadge.getLayoutParams();
                            ViewGroup iconParent = (ViewGroup) parent.findViewById(R.id.action_icon_frame_layout);
                            // A condensed title longer than one character gets the wider badge.
                            // Both branches set an absolute width, so the badge can switch back
                            // and forth across refreshes.
                            if (item.getTitleCondensed().length() > 1) {
                                badgeParams.width = (int) getResources().getDimension(R.dimen.expanded_badge_width);
                                iconParent.setMinimumWidth((int) getResources().getDimension(R.dimen.expanded_badge_min_width));
                            } else {
                                badgeParams.width = (int) getResources().getDimension(R.dimen.badge_width);
                                iconParent.setMinimumWidth((int) getResources().getDimension(R.dimen.badge_width));
                            }
                            actionBadge.setLayoutParams(badgeParams);
                        }
                    }
                    //show or hide the containing group
                    ViewGroup parent = (ViewGroup) keyText.getParent();
                    parent.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
                    ((LinearLayout.LayoutParams) parent.getLayoutParams()).weight = item.isVisible() ? 1 : 0;
                    parent.requestLayout();
                }

            } else if (!keyActionsOnly) {
                hasVisibleItems |= item.isVisible();
                //this collects the views associated with an item in the section
                ArrayList<View> hideList;
                // Collects, per group, only items that are visible and have no custom action view.
                // Underline and separator updates below apply to those items only. A group whose
                // items are all hidden gets no entry, so its separator keeps its previous
                // visibility.
                if (generalSections.containsKey(item.getGroupId())) {
                    hideList = generalSections.get(item.getGroupId());
                } else {
                    hideList = new ArrayList<>();
                }
                // A custom action view is found here only if its own id equals the item id. This
                // code never assigns an id to it.
                View generalItem = vgGeneralActions.findViewById(item.getItemId());
                if (generalItem != null) {
                    if (item.isVisible() && item.getActionView() == null) {
                        //add the generalItem to the list of views associated with this ItemGroup.
                        hideList.add(generalItem);
                        generalSections.put(item.getGroupId(), hideList);
                    }
                    if (generalItem instanceof TextView) {
                        ((TextView) generalItem).setText(item.getTitle());
                    }
                    generalItem.setEnabled(item.isEnabled());
                    generalItem.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
                }
                hasGeneral |= true;
            }
        }
        // Selection indicators are refreshed only when something is visible and an id is selected.
        // Otherwise they keep their previous state.
        if (hasVisibleItems && mSelectedResId != 0) {
            updateSelectedKeyAction(); //Takes care of visibility flags of the individual items.
        }
        if (!keyActionsOnly) {
            //for all the groups
            for (Map.Entry<Integer, ArrayList<View>> section : generalSections.entrySet()) {
                Integer sectionid = section.getKey();
                // The separator is looked up by the same id addGeneralSection gave it, so both
                // must go through getSeparatorViewId.
                View sectionSeparator = vgGeneralActions.findViewById(getSeparatorViewId(sectionid));
                //for all items in the group
                for (int j = 0; j < section.getValue().size(); j++) {
                    //toggle the underline for the view with the appropriate position
                    View item = section.getValue().get(j);
                    // Every visible plain item but the last in its group keeps the underline. With
                    // three items, the first two are underlined.
                    if (j < section.getValue().size() - 1) {
                        item.setBackgroundResource(R.drawable.action_view_underline);
                    } else {
                        item.setBackground(null);
                    }
                }
                //upate section divider visibility
                if (sectionSeparator != null) {
                    if (mSeparatorOverride) {
                        //We have an underline on our buttons,
                        // so if there's none or only one, hide the separator.
                        sectionSeparator.setVisibility((section.getValue().size() < 2) ? View.GONE : View.VISIBLE);
                    } else {
                        sectionSeparator.setVisibility(section.getValue().size() == 0 ? View.GONE : View.VISIBLE);
                    }
                }
            }
            vGeneralTopBreak.setVisibility(hasGeneral ? VISIBLE : GONE);
        }
    }

    /**
     * builds action items in the view, given the menu.  Should be called only on menu identity change
     *
     */

    private void populateMenus() {
        // Every action view is rebuilt. Views handed out earlier by findViewById no longer belong
        // to this layout.
        vgKeyActions.removeAllViews();
        vgGeneralActions.removeAllViews();
        hasVisibleItems = false;
        // Reapplies the stored peek height before the rows are rebuilt.
        setPeekHeight(mPeekHeight);
        if (actionsMenu != null && actionsMenu.size() > 0) {
            int itemsInSection = 0;
            int lastseen = 0;
            boolean hasGeneral = false;
            for (int i = 0; i < actionsMenu.size(); i++) {
                MenuItem item = actionsMenu.getItem(i);
                // Categorize the menu item into key action and general
                if (item.getGroupId() == R.id.key_actions) {
                    hasVisibleItems |= item.isVisible();
                    addKeyAction(item);
                    lastseen = 0;
                    itemsInSection = 0;
                } else {
                    hasVisibleItems |= item.isVisible();
                    boolean last = lastInGroup(i);
                    itemsInSection++;
                    //a new group starts after a previous general group
                    boolean drawsep = item.getGroupId() != lastseen && lastseen != 0;
                    if (drawsep) {
                        //If this is the last item in the group,
                        // we don't need a separator since there are no more items.
                        if (last) {
                            itemsInSection = 0;
                        }
                        if (itemsInSection > 0) {
                            //add a section separator if the old section has items in it
                            addGeneralSection(lastseen, View.VISIBLE);
                        }
                        itemsInSection = 1;
                    }
                    addGeneralAction(item, last);
                    lastseen = item.getGroupId();
                    hasGeneral = true;
                }
            }
            if (hasVisibleItems && mSelectedResId != 0) {
                updateSelectedKeyAction(); //Takes care of visibility flags of the individual items.
            }
            vGeneralTopBreak.setVisibility(hasGeneral ? VISIBLE : GONE);
        }
    }


    private void updateState(int state) {

        // BottomSheetBehavior.from throws unless this view is a CoordinatorLayout child with a
        // BottomSheetBehavior. The cast further requires an AABottomSheetBehavior.
        BottomSheetBehavior bsb = (AABottomSheetBehavior) BottomSheetBehavior.from(this);
        if (bsb != null) {
            synchronized (this) {
                mIconsAnimating = Boolean.FALSE;
            }
            vgKeyActions.setTranslationY(0); //translation becomes invalid on state changes, so we reset the state here.
            // The behavior must be hideable for STATE_HIDDEN to apply. The COLLAPSED callback
            // turns hideable off again, so once collapsed the sheet cannot be swiped away.
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                ((AABottomSheetBehavior) bsb).setHideable(true);
            }
            bsb.setState(state);
            mLastBehaviorState = state;
        }
    }

    /**
     * Expands the sheet and flips the handle up.
     */
    private void expand() {
        setHandleImage(true);
        updateState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Collapses the sheet and flips the handle down.
     */
    public void collapse() {
        //partially compensate for drift here.
        //the slide handler should not respond to changes to scrollY,
        //so this shouldn't be reentrant.
        scrollTo(0, 0);
        setHandleImage(false);
        updateState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Provide a callback that will be notified by this view.
     *
     * @param listener The listener to notify
     */
    public void setActionsListener(ActionItemListener listener) {
        mActionItemListener = listener;
    }

    /**
     * This is to signal the end of a drag or fling from us or another
     */
    public void settle() {
        vgKeyActions.setTranslationY(0);
        // An empty or null menu hides the sheet. Otherwise it collapses only after notifyReady.
        if (actionsMenu == null || actionsMenu.size() < 1) {
            updateState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (isReadyForPeeking) {
            collapse();
        }
    }

    /**
     * do the rest of the intro animation.
     */
    public void notifyReady() {
        isReadyForPeeking = true;
        animateUp();
    }

    /**
     * Sets the bottom sheet peek height if it differs from the current one.
     *
     * @param peekHeight the new peek height to set.
     */

    public void setPeekHeight(int peekHeight) {
        BottomSheetBehavior bsb = (AABottomSheetBehavior) BottomSheetBehavior.from(this);
        // mPeekHeight changes only when the value differs. The call in populateMenus therefore
        // reapplies the stored height only if the behavior's height has drifted.
        if (bsb != null && bsb.getPeekHeight() != peekHeight) {
            mPeekHeight = peekHeight;
            bsb.setPeekHeight(peekHeight);
        }
    }

    /**
     * Hides the sheet.
     */
    public void hide() {
        updateState(BottomSheetBehavior.STATE_HIDDEN);
    }


    /**
     * getter for bottom sheet peek height.
     * the peek height is a value in pixels ranging from 0 to the total height
     * of the app.
     *
     * @return peek height or 0 if there is no bottom sheet behavior.
     */
    public int getPeekHeight() {
        int peekHeight = 0;
        BottomSheetBehavior bsb = (AABottomSheetBehavior) BottomSheetBehavior.from(this);
        if (bsb != null) {
            peekHeight = bsb.getPeekHeight();
        }
        return peekHeight;
    }

    /**
     * Indicate if this view is currently collapsed
     *
     * @return True if the view is collapsed, else false
     */
    public boolean isCollapsed() {
        BottomSheetBehavior bsb = (AABottomSheetBehavior) BottomSheetBehavior.from(this);
        if (bsb != null) {
            if (bsb.getState() == BottomSheetBehavior.STATE_COLLAPSED) return true;
            else if (bsb.getState() == BottomSheetBehavior.STATE_DRAGGING) {
                float peekheight = bsb.getPeekHeight();
                // While dragging, the sheet counts as collapsed within 10% of the peek height.
                // With peek 200, any visible height from just above 180 to just below 220 qualifies.
                float peekdiff = Math.abs(peekheight - (((View) getParent()).getHeight() - getY()));
                if (peekdiff < COLLAPSED_FUDGE_FACTOR * peekheight) {
                    return true; //fudge factored collapsed state, prevents leaving actions partially visible here.
                }
            }
        }
        return false;
    }

    /**
     * Indicate if this view is currently expanded
     *
     * @return True if the view is expanded, else false
     */
    public boolean isExpanded() {
        BottomSheetBehavior bsb = (AABottomSheetBehavior) BottomSheetBehavior.from(this);
        return (bsb != null && bsb.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Provides a tint layer to be displayed when the bsv is open.
     *
     * @param tintLayerView The view which is shown behind bsv
     */
    public void setTintLayer(View tintLayerView, final Activity activity) {
        this.tintLayerView = tintLayerView;
        // The callback is built once. Later calls replace tintLayerView, which the callback reads
        // on each event, but the activity captured on the first call stays.
        if (bottomSheetCallback == null) {
            //noinspection Convert2Diamond
            bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                // Held weakly so the behavior's callback list does not keep the activity alive.
                private final WeakReference<Activity> mActivityRef;

                {
                    //noinspection Convert2Diamond
                    mActivityRef = new WeakReference<Activity>(activity);
                }

                private void notifyNewState(Activity listener, int newState) {
                    // Only an activity implementing StateListener is told. Only COLLAPSED maps to
                    // STATE_CLOSED and EXPANDED maps to STATE_OPEN; dragging, settling and hidden
                    // send nothing.
                    if (!(listener instanceof FeatureActionsView.StateListener)) return;
                    FeatureActionsView.StateListener stateListener = (FeatureActionsView.StateListener) listener;

                    int fState = FeatureActionsView.StateListener.STATE_UNKNOWN;

                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            break; //don't send an extra callback for swiping.
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            fState = FeatureActionsView.StateListener.STATE_CLOSED;
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            fState = FeatureActionsView.StateListener.STATE_OPEN;
                            break;
                    }

                    if (fState != FeatureActionsView.StateListener.STATE_UNKNOWN) {
                        stateListener.onFeatureActionsViewStateChanged(FeatureActionsView.this, fState);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    if (FeatureActionsView.this.tintLayerView != null) {
                        FeatureActionsView.this.tintLayerView.setAlpha(slideOffset);
                        Activity act = mActivityRef.get();
                        if (act != null) {
                            int initColor = act.getResources().getColor(R.color.tint_layer_color, act.getTheme());
                            // slideOffset is negative between collapsed and hidden, hence the
                            // clamp at 0. At offset 0.5 the alpha is 77; full expansion reaches
                            // 154 of 255.
                            int finalColor = ColorUtils.setAlphaComponent(initColor, Math.max(0, (int) (154f * slideOffset)));
                            // With a custom status bar color, the factor passed to darken grows
                            // with the slide and reaches 0.6 at full expansion.
                            ViewUtils.setTranslucentStatusBarColor(act, mCurrentStatusBarColor != null ? (com.aa.android.util.ColorUtils.darken(mCurrentStatusBarColor, slideOffset * 0.6f)) : finalColor);
                        }
                        if (slideOffset > 0) {
                            FeatureActionsView.this.tintLayerView.setVisibility(View.VISIBLE);
                        } else {
                            FeatureActionsView.this.tintLayerView.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // State changes are tracked only while the sheet is visible. Otherwise only
                    // the tint is hidden.
                    if (bottomSheet.getVisibility() == View.VISIBLE) {
                        mLastBehaviorState = newState;
                        Activity activity = mActivityRef.get();
                        notifyNewState(activity, newState);
                        switch (newState) {
                            case BottomSheetBehavior.STATE_EXPANDED:
                                if (FeatureActionsView.this.tintLayerView != null) {
                                    FeatureActionsView.this.tintLayerView.setVisibility(View.VISIBLE);
                                }
                                if (activity != null) {
                                    int initColor = activity.getResources().getColor(R.color.tint_layer_color);
                                    ViewUtils.setTranslucentStatusBarColor(activity, mCurrentStatusBarColor != null ? com.aa.android.util.ColorUtils.darken(mCurrentStatusBarColor) : initColor);
                                }

                                setHandleImage(true);
                                break;
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                ((AABottomSheetBehavior) BottomSheetBehavior.from(FeatureActionsView.this)).setHideable(false);
                                if (activity != null) {
                                    // Restores the caller's status bar color, or transparent when
                                    // none was set.
                                    ViewUtils.setTranslucentStatusBarColor(activity, mCurrentStatusBarColor != null ? mCurrentStatusBarColor : Color.TRANSPARENT);
                                }
                                if (FeatureActionsView.this.tintLayerView != null) {
                                    FeatureActionsView.this.tintLayerView.setVisibility(View.GONE);
                                }
                                setHandleImage(false);
                                break;
                            case BottomSheetBehavior.STATE_HIDDEN:
                                if (FeatureActionsView.this.tintLayerView != null) {
                                    FeatureActionsView.this.tintLayerView.setVisibility(View.GONE);
                                }
                                break;
                            case BottomSheetBehavior.STATE_DRAGGING:
                                break;
                            case BottomSheetBehavior.STATE_SETTLING:
                            default:
                                break;
                        }
                    } else {
                        if (FeatureActionsView.this.tintLayerView != null) {
                            FeatureActionsView.this.tintLayerView.setVisibility(View.GONE);
                        }
                    }
                }

            };
        }
        setupBottomSheetCallbacks();
    }

    /**
     * Owner that accepts a StateListener.
     */
    public interface StateListenerOwner {
        void setStateListener(StateListener listener);
    }

    /**
     * This will immediately set the key actions item height based on the percent value
     * if it is greater than 0 and less than 1
     *
     * @param percent 0-1 based on how far you want that item moved up.
     * @return true if it translates the key actions, false if no operation occured.
     */
    public boolean setKeyActionsPosition(float percent) {
        BottomSheetBehavior bsb = (AABottomSheetBehavior) BottomSheetBehavior.from(this);
        if (bsb != null && bsb.getState() == BottomSheetBehavior.STATE_COLLAPSED && bsb.getPeekHeight() >= 1) {
            //if animating
            synchronized (this) {
                if (mIconsAnimating) {
                    return true;
                }
            }
            if (actionsMenu == null || actionsMenu.size() < 1) {
                settle();
                return true;
            }
            // With peek height 200, a key-row top of 40 and percent 0.25: (200 - 40) * 0.25 * 2 =
            // 80 px down. At percent 0.5 the row has moved the full 160 px.
            float fraction = (bsb.getPeekHeight() - vgKeyActions.getTop()) * percent * 2;
            // Up to the halfway point the icons track percent directly. Past it, if they are still
            // displaced, they animate back from fraction to 0. The method returns true while an
            // animation runs, for an empty menu, or when that animation starts. A direct
            // translation returns false.
            if (percent <= .5f) {
                vgKeyActions.setTranslationY(fraction);
            } else if (vgKeyActions.getTranslationY() != 0) {
                animateIconsUp(fraction);
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Block further interaction if animating icon in/out of position
     * <p>
     * attempt to animate the icons up to the given distance.
     *
     * @param yTrans the translation to apply to the icons.
     */
    public void animateIconsUp(final float yTrans) {
        synchronized (this) {
            mIconsAnimating = Boolean.TRUE;
        }
        final float initY = vgKeyActions.getTranslationY();
        if (initY == yTrans) {
            synchronized (this) {
                mIconsAnimating = Boolean.FALSE;
            }
            return;
        }
        Animation iconPop = new Animation() {
            Interpolator mInterpolator = null;

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (mInterpolator == null) {
                    // Chosen lazily on the first frame. Accelerate is used when the target is
                    // above the current translation, overshoot otherwise.
                    if (yTrans < initY) {
                        mInterpolator = new AccelerateInterpolator();
                    } else {
                        mInterpolator = new OvershootInterpolator();
                    }
                }
                float animationFraction = mInterpolator.getInterpolation(interpolatedTime);
                // Translation runs from yTrans at the start to 0 at the end. initY only picks the
                // interpolator and short-circuits when nothing would move.
                vgKeyActions.setTranslationY(yTrans * (1 - animationFraction));
                // Releases the flag once 98% of the duration has passed, so setKeyActionsPosition
                // accepts input again just before the last frame.
                if (interpolatedTime >= .98f) {
                    synchronized (this) {
                        mIconsAnimating = Boolean.FALSE;
                    }
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // 1250 ms per return animation.
        iconPop.setDuration(1250);
        startAnimation(iconPop);
    }


    /**
     * animate the button up to indicate that the drawer is available.
     * only has an effect if the menu has actual items,
     * Make sure that you dont' animate more than once, or reenter from
     * an animation callback.
     */
    public void animateUp() {
        // collapse runs only when the menu has items, so a ready but empty view stays in its
        // current state.
        if (actionsMenu != null && actionsMenu.size() > 0) {
            collapse();
        }
    }

    /**
     * Listener notified when the view opens or closes.
     */
    public interface StateListener {
        int STATE_UNKNOWN = 0;
        int STATE_CLOSED = 1;
        int STATE_OPEN = 2;

        /**
         * Callback to listen for state changes.
         *
         * @param featureActionsView The view for which this listener is registered.
         * @param state              @State int for one of the three possible  states
         */
        void onFeatureActionsViewStateChanged(@NonNull FeatureActionsView featureActionsView, @State
                int state);

        /**
         * A no-op listener to pass where a StateListener is required but no notifications are
         * wanted.
         */
        StateListener Disabled = new StateListener() {
            @Override
            public void onFeatureActionsViewStateChanged(@NonNull FeatureActionsView featureActionsView, int state) {
            }
        };
    }

    /**
     * Restricts State-annotated ints to the three StateListener constants; the check exists only
     * at source level.
     */
    @IntDef({StateListener.STATE_UNKNOWN,
            StateListener.STATE_CLOSED,
            StateListener.STATE_OPEN,})

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * set which key action should be show as selected
     *
     * @param rId id of the menu item to mark as selected.
     */
    public void setSelectedKeyActionsById(@IdRes int rId) {
        mSelectedResId = rId;
        updateSelectedKeyAction();
    }

    /**
     * Shows the selected indicator under the selected key action only.
     */
    public void updateSelectedKeyAction() {
        for (int i = 0; i < vgKeyActions.getChildCount(); i++) {
            ViewGroup keyItem = (ViewGroup) vgKeyActions.getChildAt(i);
            Integer tag = (Integer) keyItem.getTag();
            View selectedLineIndicator = keyItem.findViewById(R.id.selected_action);
            // The int operand unboxes the tag, so ids compare by value. Every child must carry an
            // Integer tag, which addKeyAction sets.
            if (tag == mSelectedResId) {
                selectedLineIndicator.setVisibility(View.VISIBLE);
            } else {
                selectedLineIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setStatusBarColor(Integer statusBarColor) {
        mCurrentStatusBarColor = statusBarColor;
    }
}
