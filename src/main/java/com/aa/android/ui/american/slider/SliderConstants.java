/*
 * Bundle keys shared by the slider's argument builder and its view model.
 */
package com.aa.android.ui.american.slider;

public interface SliderConstants {
    String SLIDER_TITLE = "sliderTitle";
    String CLOSE_BUTTON = "closeButton";
    String SLIDER_ACTION = "slideraction";
}
