/*
 * String keys for the pop-up flows; RESTRICTION_SLIDER_TIMER_KEY is the preferences key holding
 * the slider timer map.
 */
package com.aa.android.basiceconomyrestrictions.util;

public interface BasicEconomyConstants {

    String IS_TAB_POPUP="tabPopup";
    String IS_CHECKIN_POPUP="checkinPopup";
    String IS_AUTO_POPUP="autoPopup";

    String RESTRICTION_SLIDER_TIMER_KEY = "setRestrictionSliderTime";
    String SLIDER_POPUP_KEY="sliderFlow";

}
