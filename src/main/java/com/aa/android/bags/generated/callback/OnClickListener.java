/*
 * Lets many clickable views share one Listener. Each instance carries a source id, and onClick
 * forwards that id together with the clicked view, so a single _internalCallbackOnClick can tell
 * which view fired.
 */
package com.aa.android.bags.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View arg0) {
        mListener._internalCallbackOnClick(mSourceId, arg0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
