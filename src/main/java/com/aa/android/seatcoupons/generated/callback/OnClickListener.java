/*
 * Turns a View click into a call to Listener._internalCallbackOnClick with a fixed source id. One
 * binding can then route several buttons through a single method that switches on that id.
 */
package com.aa.android.seatcoupons.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener aListener, int sourceId) {
        mListener = aListener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int __internalCallbackSourceId, android.view.View view);
    }
}
