package com.aa.android.util;

import com.aa.android.travelinfo.viewmodel.TerminalMapPresenter;

/**
 * Bridge interface for gaining access to Travel Info features.
 */
public interface TravelInfoBridgeInterface {
    /**
     * Lets Travel Info supply dependencies to a terminal map presenter.
     */
    void inject(TerminalMapPresenter terminalMapPresenter);
}
