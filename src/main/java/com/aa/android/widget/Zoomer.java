package com.aa.android.widget;

import android.content.Context;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Runs an animated zoom: {@link #startZoom(float)} sets the total amount to add, and each
 * {@link #computeZoom()} call advances it along a decelerating curve. Callers apply the step
 * {@code getCurrZoom() - getLastZoom()} on every frame until computeZoom returns false.
 */
public class Zoomer {

    private final Interpolator mInterpolator = new DecelerateInterpolator();
    private final long mAnimationDurationMillis;

    private boolean mFinished = true;
    private float mEndZoom;
    private float mCurrZoom;
    private float mLastZoom;
    private long mStartRTC;

    public Zoomer(Context context) {
        mAnimationDurationMillis = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /** Stops the running zoom; with finished set, the zoom jumps to its end amount. */
    public void forceFinished(boolean finished) {
        mFinished = finished;
    }

    /** Starts a zoom that adds {@code endZoom} in total, from 0. */
    public void startZoom(float endZoom) {
        mStartRTC = SystemClock.elapsedRealtime();
        mEndZoom = endZoom;
        mFinished = false;
        mCurrZoom = 0f;
        mLastZoom = 0f;
    }

    /** Advances the zoom; returns false when no zoom is running (anymore). */
    public boolean computeZoom() {
        if (mFinished) {
            return false;
        }
        mLastZoom = mCurrZoom;
        long elapsed = SystemClock.elapsedRealtime() - mStartRTC;
        if (elapsed >= mAnimationDurationMillis) {
            mFinished = true;
            mCurrZoom = mEndZoom;
            return true;
        }
        float t = elapsed * 1f / mAnimationDurationMillis;
        mCurrZoom = mEndZoom * mInterpolator.getInterpolation(t);
        return true;
    }

    public float getCurrZoom() {
        return mCurrZoom;
    }

    public float getLastZoom() {
        return mLastZoom;
    }
}
