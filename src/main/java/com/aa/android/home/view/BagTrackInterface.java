/*
 * Host hooks for showing bag-track errors and detecting a finishing host.
 */
package com.aa.android.home.view;

import com.aa.android.widget.DialogProvider;

public interface BagTrackInterface {

    DialogProvider getDialogs();

    boolean isFinishing();
}
