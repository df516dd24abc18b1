/*
 * A standalone MenuItem that keeps all menu state in its own fields, without belonging to a real
 * Menu, so that code can build or copy items and pass them wherever a MenuItem is expected. The
 * title, the icon and the action view can each be held either as a direct value or as a resource
 * id. The getters resolve resource ids lazily through the application context from AALibUtils. The
 * icon drawable is cached against its id, so repeated getIcon calls reuse it. The item reports no
 * sub-menu, no menu info and no action view expansion, and two items are equal when their item and
 * group ids match.
 */
package com.aa.android.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.appcompat.widget.AppCompatDrawableManager;

import com.aa.android.aabase.AALibUtils;

public class FeatureActionMenuItem implements MenuItem {
    private static final String TAG = FeatureActionMenuItem.class.getSimpleName();
    private int mItemId = 0;
    private int mGroupId = 0;
    private int mOrder = 0;
    /**
     * Direct title text; when this is non-null, getTitle returns it and ignores iTitle.
     */
    private CharSequence sTitle = null;
    /**
     * Title string resource id, where 0 means none; setting either title form clears the other.
     */
    private int iTitle = 0;
    private CharSequence sCondensedTitle = null;
    private Drawable dIcon = null;
    /**
     * Icon drawable resource id, where 0 means none; dIcon takes precedence whenever it is
     * non-null.
     */
    private int iIcon = 0;
    private Intent mIntent = null;
    private char mNumericChar;
    private char mAlphaChar;
    private boolean mCheckable;
    private boolean mChecked;
    private boolean mVisible;
    /**
     * mEnabled starts false in every constructor and stays false until setEnabled(true) is called;
     * mVisible is set only by the copy constructor and setVisible.
     */
    private boolean mEnabled;
    private OnMenuItemClickListener mMenuItemClickListener = null;
    private int mActionEnum = 0;

    private View mActionView = null;
    private int mActionViewId = 0;
    private ActionProvider mActionProvider = null;

    private OnActionExpandListener mOnActionExpandListener = null;

    /**
     * Id and drawable from the last time getIcon resolved iIcon, so asking again for the same id
     * skips the reload.
     */
    private int mLastIconId = 0;
    private Drawable mLastIcon = null;
    /**
     * Created on the first getActionView call that needs to inflate, then reused for later calls.
     */
    private LayoutInflater mInflater = null;

    public FeatureActionMenuItem() {
    }

    public FeatureActionMenuItem(int groupId, int itemId, int order, int title) {
        mGroupId = groupId;
        mItemId = itemId;
        mOrder = order;
        sTitle = null;
        iTitle = title;
    }

    public FeatureActionMenuItem(int groupId, int itemId, int order, CharSequence title) {
        mGroupId = groupId;
        mItemId = itemId;
        mOrder = order;
        sTitle = title;
        iTitle = 0;
    }

    /**
     * Copies only the ids, the order, the title as resolved text, and the visibility; the icon,
     * intent, enabled and checked state, and listeners keep their defaults.
     */
    public FeatureActionMenuItem(MenuItem item) {
        mGroupId = item.getGroupId();
        mItemId = item.getItemId();
        mOrder = item.getOrder();
        sTitle = item.getTitle();
        iTitle = 0;
        mVisible = item.isVisible();
    }

    @Override
    public int getItemId() {
        return mItemId;
    }

    @Override
    public int getGroupId() {
        return mGroupId;
    }

    @Override
    public int getOrder() {
        return mOrder;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        sTitle = title;
        iTitle = 0;
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        iTitle = title;
        sTitle = null;
        return this;
    }

    @Override
    public CharSequence getTitle() {
        if (sTitle != null) {
            return sTitle;
        }
        // The resource is looked up again on every call, because the title, unlike the icon, has
        // no cache.
        if (iTitle != 0) {
            AALibUtils aaLibUtils = AALibUtils.get();
            return aaLibUtils.getContext().getResources().getString(iTitle);
        }
        return null;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        sCondensedTitle = title;
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return sCondensedTitle;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        dIcon = icon;
        iIcon = 0;
        // The icon is now a direct drawable, so any cached resource drawable must be dropped.
        mLastIconId = 0;
        mLastIcon = null;
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        iIcon = iconRes;
        dIcon = null;
        // Setting the same id again keeps the cache, while a new id drops it: if 5 was last
        // resolved, setIcon(5) keeps the cache and setIcon(7) clears it.
        if (iconRes != mLastIconId) {
            mLastIconId = 0;
            mLastIcon = null;
        }
        return this;
    }

    @Override
    public Drawable getIcon() {
        if (dIcon != null) {
            return dIcon;
        } else {
            if (iIcon != 0) {
                // Cache hit, meaning the same resource was resolved before and has not been
                // replaced since.
                if (mLastIconId == iIcon && mLastIcon != null) {
                    return mLastIcon;
                }
                AALibUtils aaLibUtils = AALibUtils.get();
                // Loads the drawable through AppCompat's drawable manager using the application
                // context, then stores the id and the result for later calls.
                Drawable returnDrawable = AppCompatDrawableManager.get().getDrawable(aaLibUtils.getContext(), iIcon);
                mLastIconId = iIcon;
                mLastIcon = returnDrawable;
                return returnDrawable;
            } else {
                return null;
            }
        }
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        mIntent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return mIntent;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        // Stores neither character; only setNumericShortcut and setAlphabeticShortcut record
        // shortcuts.
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        mNumericChar = numericChar;
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return mNumericChar;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        mAlphaChar = alphaChar;
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return mAlphaChar;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        mCheckable = checkable;
        return this;
    }

    @Override
    public boolean isCheckable() {
        return mCheckable;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        mChecked = checked;
        return this;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        mVisible = visible;
        return this;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        mEnabled = enabled;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    @Override
    public SubMenu getSubMenu() {
        return null;
    }

    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        mMenuItemClickListener = menuItemClickListener;
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
        mActionEnum = actionEnum;
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        // Stores nothing; only setShowAsAction records the action flags.
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
        mActionView = view;
        mActionViewId = 0;
        return this;
    }

    @Override
    public MenuItem setActionView(int resId) {
        // Leaves mActionView unchanged, so a View that was set earlier still takes precedence in
        // getActionView.
        mActionViewId = resId;
        return this;
    }

    @Override
    public View getActionView() {
        if (mActionView != null) {
            return mActionView;
        } else {
            if (mActionViewId != 0) {
                if (mInflater == null) {
                    mInflater = LayoutInflater.from(AALibUtils.get().getContext());
                }
                // Inflates a new View with no parent on each call, so each caller gets a separate
                // instance.
                return mInflater.inflate(mActionViewId, null, false);
            }
        }
        return null;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        mActionProvider = actionProvider;
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return mActionProvider;
    }

    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        mOnActionExpandListener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeatureActionMenuItem)) return false;

        FeatureActionMenuItem that = (FeatureActionMenuItem) o;

        // Equality uses only the item and group ids; the title, icon and other state are ignored.
        return mItemId == that.mItemId && mGroupId == that.mGroupId;
    }

    @Override
    public int hashCode() {
        // Mixes the same two ids that equals compares; for example, item 3 in group 2 hashes to
        // 31*3+2 = 95.
        int result = mItemId;
        result = 31 * result + mGroupId;
        return result;
    }
}
