/*
 * Holds slider state between the activity and its model: parseExtras copies intent extras into the
 * observable SliderModel and keeps the action for fragment lookup, and the other methods pass
 * through to the model.
 */
package com.aa.android.ui.american.slider.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.Objects;
import com.aa.android.ui.american.slider.SliderConstants;
import com.aa.android.ui.american.slider.model.SliderModel;

public class SliderViewModel extends ViewModel {

    private static final String TAG = "SliderViewModel";
    String action;
    SliderModel mSliderModel = new SliderModel();

    public SliderViewModel() {
    }

    public void setModel(SliderModel sliderModel) {
        this.mSliderModel = sliderModel;
    }

    /**
     * Method to parse extras and set them to model
     *
     * @param bundle - extras bundle
     */
    public void parseExtras(Bundle bundle) {
        // Title and action change only when their keys are present; the close-button flag is
        // always written, falling back to false when its key is missing.
        if (bundle.containsKey(SliderConstants.SLIDER_TITLE)) {
            mSliderModel.setTitle(bundle.getString(SliderConstants.SLIDER_TITLE));
        }
        mSliderModel.setIsCloseButtonVisible(bundle.getBoolean(SliderConstants.CLOSE_BUTTON));
        if (bundle.containsKey(SliderConstants.SLIDER_ACTION)) {
            action = bundle.getString(SliderConstants.SLIDER_ACTION);
        }
    }

    public SliderModel getModel() {
        return mSliderModel;
    }

    public void setTitle(String title) {
        // Titles that Objects.isNullOrEmpty rejects are skipped, so the existing title stays.
        if (Objects.isNullOrEmpty(title)) {
            return;
        }
        mSliderModel.setTitle(title);
    }

    public void setIsCloseButtonVisible(boolean isCloseButtonVisible) {
        mSliderModel.setIsCloseButtonVisible(isCloseButtonVisible);
    }

    public String getTitle() {
        return mSliderModel.getTitle();
    }

    /**
     * Null until parseExtras finds the action key.
     */
    public String getAction() { return action; }

    public boolean isCloseButtonVisible() {
        return mSliderModel.isIsCloseButtonVisible();
    }

    public void setIsTitleVisible(boolean isTitleVisible) {
        mSliderModel.setIsTitleVisible(isTitleVisible);
    }

}
