package com.aa.android.slider.util;

import androidx.fragment.app.Fragment;

/**
 * Determines which fragment should be shown based on an action string.
 */
public interface SliderFragmentFactoryBridgeInterface {

    /**
     * This interface has a single abstract method, so implementations may be supplied as lambdas.
     */
    Fragment getFragmentForAction(final String action);
}
