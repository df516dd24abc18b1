/*
 * Observable state for an upgrade request screen: it counts requested items and visible checkboxes
 * and derives a visibility value for a continue control. Every mutator recomputes showContinue and
 * notifies observers, so bound layouts refresh without manual calls.
 */
package com.aa.android.upgrades.model;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.upgrades.BR;

public class UpgradeRequestModel extends BaseObservable {
    private int requestedCount = 0;
    private int showContinue;
    private boolean canRequest = false;
    private boolean alwaysShowContinue = false;
    private int visibleCheckboxCount = 0;
    public UpgradeRequestModel() {
        // Both inputs start false and zero, so the initial value is GONE.
        setShowContinue();
    }

    @Bindable
    public int getShowContinue() {
        return showContinue;
    }

    public void setShowContinue () {
        // VISIBLE when forced or when at least one checkbox is visible; for example, zero
        // checkboxes and not forced give GONE, and one addVisibleCheckbox(true) then gives
        // VISIBLE.
        this.showContinue = alwaysShowContinue || visibleCheckboxCount > 0 ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(BR.showContinue);
    }

    @Bindable
    public int getRequestCount() {
        return requestedCount;
    }

    /**
     * No lower bound: each decrement must pair with an earlier increment to keep the count at zero
     * or more.
     */
    public void updateRequestCount(boolean increment) {
        if (increment) {
            this.requestedCount++;
        } else {
            this.requestedCount--;
        }
        notifyPropertyChanged(BR.requestCount);
        setShowContinue();
    }

    public void setCanRequest(boolean canRequest) {
        this.canRequest = canRequest;
        setShowContinue();
    }

    public void setAlwaysShowContinue(boolean alwaysShowContinue) {
        this.alwaysShowContinue = alwaysShowContinue;
        setShowContinue();
    }

    public void addVisibleCheckbox (boolean visibility) {
        if (visibility) {
            this.visibleCheckboxCount++;
        } else {
            this.visibleCheckboxCount--;
        }
        setShowContinue();
    }
}
