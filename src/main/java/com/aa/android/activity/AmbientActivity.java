package com.aa.android.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * A watch screen that can stay visible in ambient (low-power) mode. Once the screen enables it,
 * the watch reports entering and leaving ambient mode, and each ambient update (about once a
 * minute), through the on...Ambient callbacks; subclasses call through to these.
 */
public abstract class AmbientActivity extends Activity {
    private boolean ambientEnabled;
    private boolean ambient;

    /**
     * Asks the watch for ambient mode instead of leaving to the watch face.
     */
    public void setAmbientEnabled() {
        ambientEnabled = true;
    }

    public boolean isAmbient() {
        return ambient;
    }

    /**
     * @param ambientDetails low-bit and burn-in protection details of the screen
     */
    public void onEnterAmbient(final Bundle ambientDetails) {
        ambient = ambientEnabled;
    }

    public void onUpdateAmbient() {
    }

    public void onExitAmbient() {
        ambient = false;
    }
}
