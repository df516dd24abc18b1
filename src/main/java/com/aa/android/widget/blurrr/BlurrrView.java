package com.aa.android.widget.blurrr;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.drawable.AABackgroundDrawable;

import java.lang.ref.WeakReference;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.Semaphore;

/**
 * Draws a downscaled copy of its root view, tinted with the background color
 */
@SuppressWarnings("unused") // SDK
public class BlurrrView extends View {

    private static final String TAG = "BlurrrView";

    /**
     * Default background color of black at alpha 200
     */
    public static final int DEFAULT_BACKGROUND_COLOR = Color.argb(200, 0, 0, 0);
    /**
     * Our color drawable for our backing
     */
    private final ColorDrawable mColorDrawable = new ColorDrawable();

    /**
     * Our shared Matrix between UI and background
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Background color of this view.
     * Default background color is {@link #DEFAULT_BACKGROUND_COLOR}
     * Note this color is also used for initial state
     */
    private int mBackgroundColor = DEFAULT_BACKGROUND_COLOR;
    /**
     * Our holders of Drawables
     */
    private volatile BlurrrHolder mBlurrr;
    /**
     * The three holders rotate. mDraw is shown by the UI thread, mBlurrr is processed by the
     * background thread, and mRefresh is repainted by the UI thread on scroll or layout.
     * References are swapped only in barrier actions.
     */
    private volatile BlurrrHolder mDraw;
    private volatile BlurrrHolder mRefresh;

    /**
     * Our drawing flag
     */
    boolean mDrawEnabled = true;

    /**
     * The background thread flag
     */
    private volatile boolean mRunning;
    /**
     * The parent of this view that is used as the parent to blurrr
     */
    private View mRoot;
    /**
     * Our initialization flag
     */
    private boolean mInitialized;
    /**
     * Our background thread
     */
    private volatile Thread mThread;
    /**
     * Lets only one background thread use the barriers at a time
     */
    private final Semaphore mWorkerLock = new Semaphore(1);
    /**
     * Our view change listener to listen to scroll or global layout events
     */
    private final OnViewChangedListener mViewChangedListener = new OnViewChangedListener();
    /**
     * When already draw the blurrr, refresh and also ask background to blurr
     */
    private final CyclicBarrier mDrawBlurrrBarrrier = new CyclicBarrier(2, new Runnable() {
        // A barrier action runs in the last thread to arrive, before either thread is released, so
        // both threads are parked while the swap happens.
        @Override
        public void run() {
            // swap dom and blurrr
            final BlurrrHolder tomb = mDraw;
            mDraw = mBlurrr;
            mBlurrr = tomb;

            // re-bind a new refresh from UI thread if not set on UI thread
            if (mRefresh != null && mRefresh.refreshed && !mRefresh.blurrred) {
                // If a newer snapshot was painted meanwhile, it becomes the next mBlurrr, so the
                // background loop processes it instead of an older bitmap.
                final BlurrrHolder ping = mRefresh;
                mRefresh = mBlurrr;
                mBlurrr = ping;
            }
        }
    });
    /**
     * The runnable for invalidate and draw the blurrr UI from UI thread
     */
    private final Runnable mDrawBlurrrRunnable = new Runnable() {
        @Override
        public void run() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("run must be called on UI thread!");
            }

            // The background thread posts this and then awaits, so the wait here is short.
            // invalidate then shows the swapped-in mDraw.
            await(mDrawBlurrrBarrrier);
            invalidate();
        }
    };
    /**
     * When already refresh and waiting for the background thread to blurr
     */
    private final CyclicBarrier mBlurrrRefreshBarrier = new CyclicBarrier(2, new Runnable() {
        @Override
        public void run() {
            // swap refresh and blurrr
            final BlurrrHolder pong = mRefresh;
            // The fresh snapshot goes to the background thread, and the old mBlurrr bitmap becomes
            // the next refresh target.
            mRefresh = mBlurrr;
            mBlurrr = pong;
        }
    });
    /**
     * The runnable for refresh the blurrr UI from UI thread
     */
    private final Runnable mBlurrrRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("run must be called on UI thread!");
            }

            await(mBlurrrRefreshBarrier);
        }
    };

    public BlurrrView(Context context) {
        super(context);
    }

    public BlurrrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurrrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Await on cyclic barrier and trap errors
     */
    private static void await(CyclicBarrier barrier) {
        try {
            // An interrupted or broken barrier is swallowed. The caller continues as if released,
            // but that barrier's swap does not run.
            barrier.await();
        } catch (InterruptedException | BrokenBarrierException shouldNotHappen) {
            // background thread operation will not be affected
        }
    }

    /**
     * Get the current background color
     */
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    public void setRoot(View root) {
        mRoot = root;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forces a new snapshot and new holders on the next draw.
        mInitialized = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        final ViewTreeObserver vto = getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnScrollChangedListener(mViewChangedListener);
            vto.addOnGlobalLayoutListener(mViewChangedListener);
        }

        // trigger the background thread only when attached
        mRunning = true;
        // A new thread is started on every attach. Detach only clears mRunning, and the thread
        // stops at its next check. The weak reference keeps the thread from holding the view.
        mThread = new Thread(new BlurrrRunnable(this));
        mThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final ViewTreeObserver vto = getViewTreeObserver();
        if (vto.isAlive()) {
            vto.removeOnScrollChangedListener(mViewChangedListener);
            vto.removeOnGlobalLayoutListener(mViewChangedListener);
        }
        mRunning = false;
        mThread = null;
        mInitialized = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mColorDrawable.setBounds(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void draw(Canvas canvas) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on UI thread!");
        }

        // The snapshot is taken lazily on the first draw. A null drawing cache still marks this
        // view initialized, so there is no retry until a configuration change or detach.
        if (!mInitialized) {
            initializeBlurrr();
        }

        if (mDrawEnabled) {
            // The background color is shown until the displayed holder has been processed.
            if (mDraw == null || !mDraw.blurrred) {
                mColorDrawable.setColor(mBackgroundColor);
                mColorDrawable.draw(canvas);
            } else {
                mDraw.drawable.draw(canvas);
            }
        }

        // Re-enables drawing after a pass that was skipped during a snapshot.
        mDrawEnabled = true;
    }

    private void initializeBlurrr() {
        if (mRoot == null) {
            mInitialized = true;
            return;
        }

        // While false, this view and BlurrrFrame skip drawing, so they stay out of the root's
        // cache.
        mDrawEnabled = false;
        mInitialized = true;

        mRoot.buildDrawingCache();
        final Bitmap cache = mRoot.getDrawingCache();

        if (cache != null) {
            DebugLog.d(TAG, "blur not null");

            // Quarter size with truncation: 1081 x 1920 becomes 270 x 480. Bounds are set to the
            // full cache size, so the drawables scale back up, and mDrawMatrix uses the same 0.25.
            final Bitmap bitmap = Bitmap.createScaledBitmap(cache, (int) (cache.getWidth() / 4.0f),
                (int) (cache.getHeight() / 4.0f), true);

            // Separate copies let each holder be written by one thread without touching the
            // others.
            final Bitmap blurrr = bitmap.copy(bitmap.getConfig(), true);
            final Bitmap refresh = bitmap.copy(bitmap.getConfig(), true);
            mDrawMatrix.setScale(0.25f, 0.25f);

            // dom
            final AABackgroundDrawable domDrawable = new AABackgroundDrawable(getResources(), bitmap);
            domDrawable.setBounds(0, 0, cache.getWidth(), cache.getHeight());
            final AABackgroundDrawable blurrrDrawable = new AABackgroundDrawable(getResources(), blurrr);
            blurrrDrawable.setBounds(0, 0, cache.getWidth(), cache.getHeight());
            // refresh
            final AABackgroundDrawable refreshDrawable = new AABackgroundDrawable(getResources(), refresh);
            refreshDrawable.setBounds(0, 0, cache.getWidth(), cache.getHeight());

            mDraw = new BlurrrHolder(domDrawable, mBackgroundColor);
            mBlurrr = new BlurrrHolder(blurrrDrawable, mBackgroundColor);
            mRefresh = new BlurrrHolder(refreshDrawable, mBackgroundColor);
        } else {
            DebugLog.d(TAG, "blur is null");
        }

        mRoot.destroyDrawingCache();
        mDrawEnabled = true;
    }

    /**
     * Keeps track of the bitmap canvas with the layer drawable
     */
    private static class BlurrrHolder {
        private final AABackgroundDrawable drawable;
        private final Canvas canvas;
        private final Bitmap bitmap;
        /**
         * Flag that refresh is set; default refreshed for the first time
         */
        private volatile boolean refreshed = true;
        /**
         * Flag that blurrr is set
         */
        private volatile boolean blurrred;

        private BlurrrHolder(AABackgroundDrawable drawable, int backgroundColor) {
            this.drawable = drawable;
            this.bitmap = drawable.getBitmap();
            // The canvas writes into the drawable's own bitmap, so drawing here changes what the
            // drawable shows.
            canvas = new Canvas(this.bitmap);
            canvas.drawColor(backgroundColor);
        }
    }

    /**
     * Main runnable to blurrr the background image
     */
    private static class BlurrrRunnable implements Runnable {
        private final WeakReference<BlurrrView> mViewRef;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final Semaphore mWorkerLock;

        private BlurrrRunnable(BlurrrView view) {
            mViewRef = new WeakReference<BlurrrView>(view);
            mWorkerLock = view.mWorkerLock;
        }

        private static void doBlurrr(BlurrrView view, BlurrrHolder holder) {
            holder.refreshed = false;
            holder.blurrred = true;
            // TODO blurrr magic
            final Bitmap bitmap = holder.bitmap;
        }

        @Override
        public void run() {
            // Running on the main thread would deadlock, because this loop posts to the main
            // looper and then blocks on the same barrier.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("must NOT be called on UI thread!");
            }

            mWorkerLock.acquireUninterruptibly();
            BlurrrView view;

            do {
                view = mViewRef.get();

                // check weak ref and pseudo-stop
                if (view == null || !view.mRunning || view.mThread != Thread.currentThread()) {
                    break;
                }

                // Loops until initializeBlurrr has created the holders.
                if (view.mBlurrr == null) {
                    continue;
                }

                // start UI refresh and blurrr
                boolean hasAnotherFuture;
                do {
                    // pseudo-stop
                    if (!view.mRunning || view.mThread != Thread.currentThread() || view.mBlurrr == null) {
                        break;
                    }

                    // Processes mBlurrr while it holds an unprocessed snapshot. Each pass hands
                    // the result to the UI through the draw barrier.
                    hasAnotherFuture = view.mBlurrr.refreshed && !view.mBlurrr.blurrred;
                    if (hasAnotherFuture) {
                        // blurrr if need
                        doBlurrr(view, view.mBlurrr);
                        mHandler.post(view.mDrawBlurrrRunnable);
                        await(view.mDrawBlurrrBarrrier);
                    }
                } while (hasAnotherFuture);

                // start UI refresh
                hasAnotherFuture = true;
                do {
                    // pseudo-stop
                    if (!view.mRunning || view.mThread != Thread.currentThread()) {
                        break;
                    }

                    // Waits for the UI to paint a new snapshot into mRefresh, then swaps it in
                    // through the refresh barrier.
                    if (view.mRefresh != null && !view.mRefresh.blurrred && view.mRefresh.refreshed) {
                        mHandler.post(view.mBlurrrRefreshRunnable);
                        await(view.mBlurrrRefreshBarrier);
                        hasAnotherFuture = false;
                    }
                } while (hasAnotherFuture);
            } while (true);
            mWorkerLock.release();
        }
    }

    /**
     * Listener - scroll change or global layout change
     */
    private class OnViewChangedListener implements
        ViewTreeObserver.OnScrollChangedListener,
        ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Refresh the blurrr on UI thread
         */
        private void refresh() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("must be called on UI thread!");
            }

            // Does nothing until initializeBlurrr has created the holders.
            if (mRoot == null || mRefresh == null) {
                return;
            }

            final Canvas canvas = mRefresh.canvas;
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            // draw the root scaled down into the refresh bitmap
            final int saveCount = canvas.save();
            // Draws the root at quarter scale into the quarter-size bitmap.
            canvas.concat(mDrawMatrix);

            // Keeps this view and its frame out of the snapshot.
            mDrawEnabled = false;
            mRoot.draw(canvas);
            mDrawEnabled = true;

            // The tint goes over the root content, before the matrix is restored.
            canvas.drawColor(mBackgroundColor);
            canvas.restoreToCount(saveCount);

            // marked
            mRefresh.refreshed = true;
            mRefresh.blurrred = false;
        }

        @Override
        public void onGlobalLayout() {
            refresh();
        }

        @Override
        public void onScrollChanged() {
            refresh();
        }
    }

    @SuppressWarnings("unused") // SDK
    public static class Builder {

        private int mBackgroundColor = BlurrrView.DEFAULT_BACKGROUND_COLOR;
        private View mRoot;

        public BlurrrView build(Context context) {
            final BlurrrView blurrr = new BlurrrView(context);
            blurrr.setBackgroundColor(mBackgroundColor);
            blurrr.setRoot(mRoot);
            return blurrr;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }

        public Builder setRoot(View root) {
            mRoot = root;
            return this;
        }
    }
}
