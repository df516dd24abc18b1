package com.aa.android.ui.american.slider.util;

import android.app.Activity;

import com.aa.android.ui.american.R;

public class SliderUtils {

    /**
     * Applies the slide-down animation used when the slider closes.
     */
    public static void addOnCloseSliderAnimations(Activity context) {
       // Must run straight after finish(). The 0 gives the returning activity no enter animation;
       // only the slider slides down.
       context.overridePendingTransition(0, R.anim.slider_slide_down_out);
    }

}
