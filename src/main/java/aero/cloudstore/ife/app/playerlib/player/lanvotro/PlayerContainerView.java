/*
 * RelativeLayout that tells registered listeners when it is shown or hidden, and treats detaching
 * from the window as hidden. Listeners are kept in insertion order and called in that order from
 * both hooks.
 */
package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Layout view capable of listen to visibility changes, this used to manage
 * player resources.
 */
public class PlayerContainerView extends RelativeLayout {

    /**
     * Not synchronized; a listener that adds or removes listeners during a callback makes the loop
     * throw ConcurrentModificationException.
     */
    private final List<VisibilityListener> visibilityListenerList = new LinkedList<>();

    public PlayerContainerView(Context context) {
        super(context);
    }

    public PlayerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor changes, so only this view's own changes
        // are forwarded; INVISIBLE and GONE both report false.
        if (changedView == this) {
            for (VisibilityListener visibilityListener : visibilityListenerList) {
                visibilityListener.onVisibilityChanged(visibility == VISIBLE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reports false even if the view was already hidden, so listeners can receive false twice
        // in a row.
        for (VisibilityListener visibilityListener : visibilityListenerList) {
            visibilityListener.onVisibilityChanged(false);
        }
    }

    /**
     * The same listener can be added twice and is then called twice; remove drops only one
     * occurrence.
     */
    public void addVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListenerList.add(visibilityListener);
    }

    public void removeVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListenerList.remove(visibilityListener);
    }

    interface VisibilityListener {

        public void onVisibilityChanged(boolean visible);

    }

}
