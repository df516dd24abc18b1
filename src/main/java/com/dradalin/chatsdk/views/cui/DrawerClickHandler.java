/*
 * Routes a click to one of two static handlers on ASAPPDrawerView, onTitleClick or onCaretClick,
 * chosen by the integer action fixed at construction, so one listener class serves both targets.
 */
package com.dradalin.chatsdk.views.cui;

import android.view.View;

public final class DrawerClickHandler implements View.OnClickListener {

    public final int action;
    public final ASAPPDrawerView drawerView;

    public DrawerClickHandler(ASAPPDrawerView drawerView, int action) {
        this.action = action;
        this.drawerView = drawerView;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ASAPPDrawerView.onTitleClick(drawerView, view);
                return;
            // Any action other than 0, including negative values, goes to the caret handler rather
            // than being rejected.
            default:
                ASAPPDrawerView.onCaretClick(drawerView, view);
                return;
        }
    }
}
