/*
 * Shows a view-sized panel painted from a downscaled, tinted snapshot of a root view, with a plain
 * color fill until a processed snapshot is ready. Three BlurrrHolder buffers rotate roles. The UI
 * thread repaints mRefresh on every scroll or layout, a worker thread started on attach marks
 * mBlurrr processed, and draw() paints mDraw. The worker swaps roles by posting a runnable to the
 * main looper and meeting it at a two-party CyclicBarrier, whose barrier action does the swap.
 * Buffers are captured on the first draw and again after a configuration change or detach.
 */
package com.aa.android.view.widget.blurrr;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.aa.android.util.DebugLog;
import com.aa.android.view.drawable.AABackgroundDrawable;

import java.lang.ref.WeakReference;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

public class BlurrrView extends View
{
    /**
     * Alpha 200 of 255 over black, so the tint is about 78% opaque.
     */
    public static final int DEFAULT_BACKGROUND_COLOR = Color.argb(200, 0, 0, 0);

    private static final String TAG = BlurrrView.class.getSimpleName();

    private final ColorDrawable mColorDrawable = new ColorDrawable();
    private final Matrix mDrawMatrix = new Matrix();
    private final OnViewChangedListener mViewChangedListener = new OnViewChangedListener();

    /**
     * The action runs only while both the worker and mDrawBlurrrRunnable on the UI thread are
     * parked at the barrier, so draw() and refresh() never see a half-done swap. It makes the
     * buffer the worker just processed the new mDraw.
     */
    private final CyclicBarrier mDrawBlurrrBarrrier = new CyclicBarrier(2, new Runnable()
    {
        @Override
        public void run()
        {
            final BlurrrHolder temp = mDraw;
            mDraw = mBlurrr;
            mBlurrr = temp;

            // Example at start: all three holders are refreshed and not blurrred, so the untouched
            // mRefresh becomes the next work buffer and the worker's inner loop continues without
            // waiting at mBlurrrRefreshBarrier.
            if (mRefresh != null && mRefresh.refreshed && !mRefresh.blurrred)
            {
                // Swap a refreshed, not yet blurrred buffer in for blurrring
                final BlurrrHolder temp_refresh = mRefresh;
                mRefresh = mBlurrr;
                mBlurrr = temp_refresh;
            }
        }
    });

    /**
     * Posted by the worker after each processed buffer; the UI thread blocks here until the worker
     * reaches the same barrier, then invalidate() schedules a draw of the new mDraw.
     */
    private final Runnable mDrawBlurrrRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (Looper.myLooper() != Looper.getMainLooper())
            {
                throw new IllegalStateException("run must be called on UI thread!");
            }

            // swap double buffer
            await(mDrawBlurrrBarrrier);

            invalidate();
        }
    };

    /**
     * Moves the freshly painted mRefresh into mBlurrr for the worker and gives the old mBlurrr to
     * refresh(), which clears and repaints it on the next scroll or layout.
     */
    private final CyclicBarrier mBlurrrRefreshBarrier = new CyclicBarrier(2, new Runnable()
    {
        @Override
        public void run()
        {
            // swap double buffer
            final BlurrrHolder temp = mRefresh;
            mRefresh = mBlurrr;
            mBlurrr = temp;
        }
    });

    private final Runnable mBlurrrRefreshRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (Looper.myLooper() != Looper.getMainLooper())
            {
                throw new IllegalStateException("run must be called on UI thread!");
            }

            // swap double buffer
            await(mBlurrrRefreshBarrier);
        }
    };

    /**
     * Volatile because the worker reads mRunning and mThread in its loop conditions; it exits once
     * mRunning is false or mThread no longer points at it, so a later attach that starts a new
     * thread retires the old one.
     */
    private volatile boolean mRunning;

    private volatile BlurrrHolder mDraw;
    private volatile BlurrrHolder mBlurrr;

    private volatile BlurrrHolder mRefresh;

    private volatile Thread mThread;
    private View mRoot;
    private boolean mInitialized;
    private int mBackgroundColor = DEFAULT_BACKGROUND_COLOR;


    /**
     * Cleared while the root is drawn into a buffer, so that if this view is drawn as part of
     * mRoot it paints nothing into the snapshot.
     */
    boolean mDrawEnabled = true;

    public BlurrrView(Context context)
    {
        super(context);
    }

    public BlurrrView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BlurrrView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Interruption and a broken barrier are swallowed, so the caller continues as if the
     * rendezvous had happened; the barrier action still runs only when both parties arrive.
     */
    private static void await(CyclicBarrier barrier)
    {
        try
        {
            barrier.await();
        }
        catch (InterruptedException e)
        {
            // intentionally ignored
        }
        catch (BrokenBarrierException e)
        {
            // intentionally ignored
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        mColorDrawable.setBounds(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Forces the buffers to be captured again from the root on the next draw().
        mInitialized = false;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Add view-change listener
        final ViewTreeObserver vto = getViewTreeObserver();
        // Adding a listener to an observer that is no longer alive throws, so registration is
        // skipped then.
        if (vto.isAlive())
        {
            vto.addOnScrollChangedListener(mViewChangedListener);
            vto.addOnGlobalLayoutListener(mViewChangedListener);
        }

        // launch background drawer
        mRunning = true;
        mThread = new Thread(new BlurrrRunnable(this));
        mThread.start();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // Remove view-change listener
        final ViewTreeObserver vto = getViewTreeObserver();
        if (vto.isAlive())
        {
            vto.removeOnScrollChangedListener(mViewChangedListener);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                vto.removeOnGlobalLayoutListener(mViewChangedListener);
            }
            else
            {
                vto.removeGlobalOnLayoutListener(mViewChangedListener);
            }
        }

        // Stop background drawer
        mRunning = false;
        // With mRunning false and mThread cleared, the worker's loop conditions fail at its next
        // check and the thread ends.
        mThread = null;

        // Reset state
        mInitialized = false;
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            throw new IllegalStateException("must be called on UI thread!");
        }

        if (!mInitialized)
        {
            initializeBlurrr();
        }

        if (mDrawEnabled)
        {
            // Only a buffer the worker has marked blurrred is shown; until the first swap the view
            // shows the color fill.
            if (mDraw != null && mDraw.blurrred)
            {
                mDraw.drawable.draw(canvas);
            }
            else
            {
                mColorDrawable.setColor(mBackgroundColor);
                mColorDrawable.draw(canvas);
            }
        }
        // Reset after every call so a draw skipped during snapshotting does not leave drawing
        // disabled.
        mDrawEnabled = true;
    }

    @Override
    public void setBackgroundColor(int color)
    {
        // Only stored: it tints new holders and refresh() snapshots and fills draw() before a
        // buffer is ready; the View's own background is left untouched.
        mBackgroundColor = color;
    }

    public int getBackgroundColor()
    {
        return mBackgroundColor;
    }

    public void setRoot(View root)
    {
        mRoot = root;
    }

    private void initializeBlurrr()
    {
        // Without a root there is nothing to capture; marking initialized stops retries, so draw()
        // keeps the color fill.
        if (mRoot == null)
        {
            mInitialized = true;
        }
        else
        {
            mDrawEnabled = false;

            mInitialized = true;

            // Copy contents from root view and create 3 background drawables
            mRoot.buildDrawingCache();
            final Bitmap bmp = mRoot.getDrawingCache();

            // When the cache is null no holders are made, and because mInitialized is already true
            // there is no retry until a configuration change or detach.
            if (bmp != null)
            {
                DebugLog.d(TAG, "blur not null");
                // Quarter size in each dimension with integer truncation, e.g. a 1080x1921 root
                // gives 270x480.
                Bitmap copy = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() / 4.0f), (int) (bmp.getHeight() / 4.0f), true);
                // Mutable copies, because each holder draws into its bitmap through its own
                // Canvas.
                Bitmap copy2 = copy.copy(copy.getConfig(), true);
                Bitmap copy3 = copy.copy(copy.getConfig(), true);

                // Scale for canvas so 1 pixel in source bitmap = 4 pixels on view
                mDrawMatrix.setScale(1.0f / 4.0f, 1.0f / 4.0f);

                AABackgroundDrawable blurrrBackgroundDrawable = new AABackgroundDrawable(getResources(), copy);
                blurrrBackgroundDrawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());

                AABackgroundDrawable blurrrBackgroundDrawable2 = new AABackgroundDrawable(getResources(), copy2);
                blurrrBackgroundDrawable2.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());

                AABackgroundDrawable blurrrBackgroundDrawable3 = new AABackgroundDrawable(getResources(), copy3);
                blurrrBackgroundDrawable3.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());

                // Each holder starts filled with the tint and flagged refreshed and not blurrred,
                // so the worker processes every one.
                mDraw = new BlurrrHolder(blurrrBackgroundDrawable, mBackgroundColor);
                mBlurrr = new BlurrrHolder(blurrrBackgroundDrawable2, mBackgroundColor);
                mRefresh = new BlurrrHolder(blurrrBackgroundDrawable3, mBackgroundColor);
            }
            else
            {
                DebugLog.d(TAG, "blur is null");
            }

            mRoot.destroyDrawingCache();
            mDrawEnabled = true;
        }
    }

    /**
     * Any scroll or global layout in the tree repaints mRefresh from the root.
     */
    private class OnViewChangedListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener
    {
        @Override
        public void onScrollChanged()
        {
            refresh();
        }

        @Override
        public void onGlobalLayout()
        {
            refresh();
        }

        private void refresh()
        {
            if (Looper.myLooper() != Looper.getMainLooper())
            {
                throw new IllegalStateException("must be called on UI thread!");
            }

            // Does nothing until initializeBlurrr has created the buffers.
            if (mRoot != null && mRefresh != null)
            {
                final Canvas refreshCanvas = mRefresh.canvas;

                // Clear refresh Canvas
                refreshCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

                // Scale the root view into the refresh canvas
                final int saveCount = refreshCanvas.save();
                refreshCanvas.concat(mDrawMatrix);

                // Draw root view
                mDrawEnabled = false;
                mRoot.draw(refreshCanvas);
                mDrawEnabled = true;

                // Draw blurrr color
                refreshCanvas.drawColor(mBackgroundColor);

                // Restore refresh Canvas
                refreshCanvas.restoreToCount(saveCount);

                // Mark as refreshed
                mRefresh.refreshed = true;
                // Refreshed and not blurrred is the state the worker and the draw barrier action
                // look for before taking this buffer.
                mRefresh.blurrred = false;
            }
        }
    }

    /**
     * One buffer: the drawable draw() paints, its bitmap, and a Canvas writing into that bitmap.
     * refresh() leaves it refreshed and not blurrred; doBlurrr flips both flags.
     */
    private static class BlurrrHolder
    {
        private final AABackgroundDrawable drawable;
        private final Bitmap bitmap;
        private final Canvas canvas;

        private volatile boolean refreshed = true;
        private volatile boolean blurrred;

        private BlurrrHolder(AABackgroundDrawable drawable, int backgroundColor)
        {
            this.drawable = drawable;
            this.bitmap = drawable.getBitmap();
            // The Canvas writes into the bitmap the drawable shows, so repainting through it
            // changes what draw() displays.
            this.canvas = new Canvas(bitmap);

            canvas.drawColor(backgroundColor);
        }
    }

    public static class Builder
    {
        private int mBackgroundColor = DEFAULT_BACKGROUND_COLOR;
        private View mRoot;

        public Builder setBackgroundColor(int color)
        {
            mBackgroundColor = color;
            return this;
        }

        public Builder setRoot(View root)
        {
            mRoot = root;
            return this;
        }

        public BlurrrView build(Context context)
        {
            BlurrrView view = new BlurrrView(context);
            view.setBackgroundColor(mBackgroundColor);
            view.setRoot(mRoot);
            return view;
        }
    }

    private static class BlurrrRunnable implements Runnable
    {
        /**
         * A weak reference so the worker does not keep a discarded view alive; it is re-read each
         * pass and the loop ends once it is cleared.
         */
        private final WeakReference<BlurrrView> mViewRef;
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        private BlurrrRunnable(BlurrrView view)
        {
            mViewRef = new WeakReference<BlurrrView>(view);
        }

        @Override
        public void run()
        {
            // The barriers need the UI thread as the second party, so running this on it would
            // block it forever.
            if (Looper.myLooper() == Looper.getMainLooper())
            {
                throw new IllegalStateException("must NOT be called on UI thread!");
            }

            // Thread-loop
            for (BlurrrView view = mViewRef.get();
                 view != null && view.mRunning && view.mThread == Thread.currentThread();
                 view = mViewRef.get())
            {
                // Do blurrr
                if (view.mBlurrr != null)
                {
                    // Blurrr double-buffer until nothing is left to blurrr
                    // or the thread should exit
                    while (view.mRunning && view.mThread == Thread.currentThread() && view.mBlurrr != null && view.mBlurrr.refreshed && !view.mBlurrr.blurrred)
                    {
                        // Marks the buffer, asks the UI thread to swap, then waits at the barrier
                        // until the swap is done before re-testing the new mBlurrr.
                        doBlurrr(view, view.mBlurrr);
                        mHandler.post(view.mDrawBlurrrRunnable);
                        await(view.mDrawBlurrrBarrrier);
                    }

                    // Wait for a refreshed buffer and swap it in,
                    // unless the thread should exit
                    boolean dirty = true;
                    // Polls without sleeping until refresh() has produced a new snapshot, then
                    // swaps it in through the UI thread.
                    while (view.mRunning && view.mThread == Thread.currentThread() && dirty)
                    {
                        if (view.mRefresh != null && !view.mRefresh.blurrred && view.mRefresh.refreshed)
                        {
                            mHandler.post(view.mBlurrrRefreshRunnable);
                            await(view.mBlurrrRefreshBarrier);
                            dirty = false;
                        }
                    }
                }
            }
        }

        /**
         * Setting refreshed false keeps the inner loop from picking this buffer again, and
         * blurrred true lets draw() show it once it becomes mDraw.
         */
        private static void doBlurrr(BlurrrView view, BlurrrHolder holder)
        {
            holder.refreshed = false;
            holder.blurrred = true;

            final Bitmap bmp = holder.bitmap;
            // todo: apply blurr algorithm here
        }
    }
}
