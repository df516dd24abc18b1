package com.tl.uic.webkit;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * Chrome client of a recorded web view, bound to the activity that shows it.
 */
public class UICWebChromeClient extends WebChromeClient {
    private final Activity activity;

    public UICWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
