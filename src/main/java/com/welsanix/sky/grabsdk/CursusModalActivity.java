package com.welsanix.sky.grabsdk;

import android.app.Activity;

/**
 * Declares no behavior beyond android.app.Activity.
 */
public class CursusModalActivity extends Activity {
}
