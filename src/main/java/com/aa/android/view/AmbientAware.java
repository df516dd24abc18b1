package com.aa.android.view;

import android.os.Bundle;

/**
 * A view that changes its look in the watch's ambient (low-power) mode. The bundle carries the
 * ambient details, such as low-bit and burn-in protection (see {@link AmbientDelegate}).
 */
public interface AmbientAware {
    boolean isAmbient();

    void enterAmbient(Bundle bundle);

    void exitAmbient();
}
