package com.aa.android.ui.american.view;

import android.view.ViewTreeObserver;


public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    
    public final Object target;

    public GlobalLayoutDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        // Only kind 0 (the themed activity's peek-height update) dispatches here; the chat SDK's
        // bottom sheets register their own layout listeners, so other kinds do nothing.
        if (this.kind == 0) {
            AmericanActivity.updatePeekHeight((AmericanActivity) target);
        }
    }
}
