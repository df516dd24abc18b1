/*
 * Holds the observable state that a data-bound card layout reads: titles, action names, toolbar
 * icon, visibility flags and container height. setCardViewType is the main entry point. It stores
 * the type, pushes a preset group of icon, visibility and height values through the ordinary
 * setters, and then re-runs setTitle so the toolbar title follows the new type. Each setter raises
 * a change notification for its own bindable property, so a bound layout refreshes only that
 * field. setTitle and setToolbarIcon read cardViewType, so their results depend on whether the
 * type was set before them.
 */
package com.aa.android.ui.american.cardview.model;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.ui.american.BR;
import com.aa.android.ui.american.R;

public class CardviewModel extends BaseObservable {
    private String title;
    private String toolbarTitle;
    private int toolbarIcon;
    private String action;
    private String secondaryAction;
    /**
     * Defaults to 0, which is TITLEBAR, until setCardViewType is called.
     */
    private int cardViewType;
    private int toolbarVisibility = View.VISIBLE;
    private int logoVisibility = View.VISIBLE;
    private int titleBarVisibility = View.VISIBLE;
    private int titleBarCloseVisibility = View.VISIBLE;
    private boolean contentOnly = false;
    private boolean containerIsFullHeight = true;

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public void setTitle(String title) {
        this.title = title;
        // Only the two toolbar types mirror the title into the toolbar. For the others
        // toolbarTitle is cleared to null, so switching to a non-toolbar type hides it.
        if (cardViewType == CardViewType.PUSHDOWN_TOOLBAR || cardViewType == CardViewType.TOOLBAR_LIST) {
            toolbarTitle = title;
        } else {
            toolbarTitle = null;
        }
        // Both properties are notified because a single call can change both.
        notifyPropertyChanged(BR.title);
        notifyPropertyChanged(BR.toolbarTitle);
    }

    @Bindable
    public int getToolbarIcon() {
        return toolbarIcon;
    }

    public void setToolbarIcon(int toolbarIcon) {
        // For non-toolbar types the given icon is ignored and replaced with an empty drawable. For
        // example, the TITLEBAR case passes 0, but the stored icon becomes R.drawable.empty.
        if (cardViewType == CardViewType.PUSHDOWN_TOOLBAR || cardViewType == CardViewType.TOOLBAR_LIST) {
            this.toolbarIcon = toolbarIcon;
        } else {
            this.toolbarIcon = R.drawable.empty;
        }
        notifyPropertyChanged(BR.toolbarIcon);
    }

    @Bindable
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
        notifyPropertyChanged(BR.action);
    }

    @Bindable
    public String getSecondaryAction() {
        return secondaryAction;
    }

    public void setSecondaryAction(String secondaryAction) {
        this.secondaryAction = secondaryAction;
        notifyPropertyChanged(BR.secondaryAction);
    }

    @Bindable
    @CardViewType.Rank
    public int getCardViewType() {
        return cardViewType;
    }

    @Bindable
    public int getTitleBarVisibility() {
        return titleBarVisibility;
    }

    public void setTitleBarVisibility(int titleBarVisibility) {
        this.titleBarVisibility = titleBarVisibility;
        notifyPropertyChanged(BR.titleBarVisibility);
    }

    @Bindable
    public int getTitleBarCloseVisibility() {
        return titleBarCloseVisibility;
    }

    public void setTitleBarCloseVisibility(int titleBarCloseVisibility) {
        this.titleBarCloseVisibility = titleBarCloseVisibility;
        notifyPropertyChanged(BR.titleBarCloseVisibility);
    }

    @Bindable
    public boolean getContentOnly() {
        return contentOnly;
    }

    public void setContentOnly(boolean contentOnly) {
        this.contentOnly = contentOnly;
        notifyPropertyChanged(BR.contentOnly);
    }

    @Bindable
    public int getToolbarVisibility() {
        return toolbarVisibility;
    }

    public void setToolbarVisibility(int toolbarVisibility) {
        this.toolbarVisibility = toolbarVisibility;
        notifyPropertyChanged(BR.toolbarVisibility);
    }

    public void setLogoVisibility(int logoVisibility) {
        this.logoVisibility = logoVisibility;
        notifyPropertyChanged(BR.logoVisibility);
    }

    @Bindable
    public int getLogoVisibility() {
        return logoVisibility;
    }

    /**
     * An int outside the four codes matches no case. In that case only the type field and the
     * title are updated, and the flags from the earlier type stay as they were.
     */
    public void setCardViewType(@CardViewType.Rank int cardViewType) {
        // Stored before the switch because setToolbarIcon and setTitle, called below, read it to
        // pick their result.
        this.cardViewType = cardViewType;

        switch (cardViewType) {
            case CardViewType.PUSHDOWN_TOOLBAR:
                setToolbarIcon(R.drawable.aa_logo_small);
                setTitleBarVisibility(View.GONE);
                setTitleBarCloseVisibility(View.GONE);
                setContentOnly(true);
                setToolbarVisibility(View.VISIBLE);
                setLogoVisibility(View.GONE);
                setContainerIsFullHeight(true);
                break;
            case CardViewType.TITLEBAR:
                setToolbarIcon(0);
                setTitleBarVisibility(View.VISIBLE);
                setTitleBarCloseVisibility(View.VISIBLE);
                setContentOnly(false);
                setToolbarVisibility(View.GONE);
                setLogoVisibility(View.GONE);
                setContainerIsFullHeight(true);
                break;
            case CardViewType.LOGO_TOOLBAR:
                setToolbarIcon(0);
                setTitleBarVisibility(View.VISIBLE);
                setTitleBarCloseVisibility(View.GONE);
                setContentOnly(false);
                setToolbarVisibility(View.VISIBLE);
                setLogoVisibility(View.VISIBLE);
                setContainerIsFullHeight(true);
                break;
            case CardViewType.TOOLBAR_LIST:
                setToolbarIcon(R.drawable.aa_logo_small);
                setTitleBarVisibility(View.GONE);
                setTitleBarCloseVisibility(View.GONE);
                setContentOnly(true);
                setToolbarVisibility(View.VISIBLE);
                setLogoVisibility(View.GONE);
                // This is the only value in which TOOLBAR_LIST differs from PUSHDOWN_TOOLBAR: the
                // container does not take the full height.
                setContainerIsFullHeight(false);
                break;
            default:
                break;
        }

        // Re-applies the current title so toolbarTitle is recomputed for the new type. For
        // example, switching from PUSHDOWN_TOOLBAR to TITLEBAR sets toolbarTitle to null.
        setTitle(title);

        // Notified last, after every property that depends on the type has already been updated.
        notifyPropertyChanged(BR.cardViewType);
    }

    @Bindable
    public boolean getContainerIsFullHeight() {
        return containerIsFullHeight;
    }

    public void setContainerIsFullHeight(boolean containerIsFullHeight) {
        this.containerIsFullHeight = containerIsFullHeight;
        notifyPropertyChanged(BR.containerIsFullHeight);
    }
}
