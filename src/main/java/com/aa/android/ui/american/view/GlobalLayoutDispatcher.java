package com.aa.android.ui.american.view;

import android.view.ViewTreeObserver;

import com.dradalin.chatsdk.fragments.BottomSheetConfirmationDialogFragment;
import com.dradalin.chatsdk.views.chat.ChatInsteadBottomSheetFragment;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    
    public final Object target;

    public GlobalLayoutDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        // kind picks the target type: 0 casts to AmericanActivity, 1 to
        // BottomSheetConfirmationDialogFragment, and every other value to
        // ChatInsteadBottomSheetFragment. A mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0: {
                AmericanActivity.updatePeekHeight((AmericanActivity) target);
                break;
            }
            case 1: {
                BottomSheetConfirmationDialogFragment.a((BottomSheetConfirmationDialogFragment) target);
                break;
            }
            default: {
                ChatInsteadBottomSheetFragment.a((ChatInsteadBottomSheetFragment) target);
                break;
            }
        }
    }
}
