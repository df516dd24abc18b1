/*
 * Observable slider header state for data binding: each setter stores a value and notifies its
 * binding id, so bound views refresh.
 */
package com.aa.android.ui.american.slider.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aa.android.ui.american.BR;

public class SliderModel extends BaseObservable {

    /**
     * These public fields can be written directly, but such writes raise no change notification;
     * only the setters notify bound views.
     */
    public String mTitle;
    public boolean isCloseButtonVisible;
    public boolean isTitleVisible;


    public void setTitle(String title) {
        mTitle = title;
        notifyPropertyChanged(BR.title);
    }

    public void setIsCloseButtonVisible(boolean isCloseButtonVisible) {
        this.isCloseButtonVisible = isCloseButtonVisible;
        notifyPropertyChanged(BR.isCloseButtonVisible);
    }


    public void setIsTitleVisible(boolean isTitleVisible) {
        this.isTitleVisible = isTitleVisible;
        notifyPropertyChanged(BR.titleVisible);
    }

    @Bindable
    public String getTitle() {
        return mTitle;
    }

    @Bindable
    public boolean isIsCloseButtonVisible() {
        return isCloseButtonVisible;
    }


    @Bindable
    public boolean isTitleVisible() {
        return isTitleVisible;
    }
}
